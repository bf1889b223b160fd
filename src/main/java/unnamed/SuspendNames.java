/*
 * Holds the kotlin.suspend package name; the static block builds a ClassReference for suspend in
 * the kotlin package without keeping it.
 */
package unnamed;

public abstract class SuspendNames {
   public static final QualifiedName SUSPEND_PACKAGE = new QualifiedName("kotlin.suspend");

   static {
      new ClassReference(StandardPackages.KOTLIN_PACKAGE, SimpleName.of("suspend"));
   }
}
