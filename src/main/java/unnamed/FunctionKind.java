/*
 * Enumerates four function type families, each pairing a package name with a class name prefix.
 */
package unnamed;

public enum FunctionKind {
   Function(StandardPackages.KOTLIN_PACKAGE, "Function"),
   SuspendFunction(StandardPackages.COROUTINES_PACKAGE, "SuspendFunction"),
   KFunction(StandardPackages.REFLECT_PACKAGE, "KFunction"),
   KSuspendFunction(StandardPackages.REFLECT_PACKAGE, "KSuspendFunction");

   public static final FunctionKindCompanion companion = new FunctionKindCompanion((byte) 9);
   public final QualifiedName packageName;
   public final String classNamePrefix;

   private FunctionKind(QualifiedName packageName, String classNamePrefix) {
      this.packageName = packageName;
      this.classNamePrefix = classNamePrefix;
   }

   /**
    * Appends the arity to the prefix, so Function with 2 gives Function2 and KSuspendFunction with
    * 0 gives KSuspendFunction0.
    */
   public final SimpleName numberedName(int arity) {
      return SimpleName.of(this.classNamePrefix + arity);
   }
}
