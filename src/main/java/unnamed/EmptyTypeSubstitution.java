/*
 * Type substitution whose only behavior of its own is a fixed description string.
 */
package unnamed;

public final class EmptyTypeSubstitution extends SubstitutionBase {
   @Override
   public final String toString() {
      return "Empty TypeSubstitution";
   }
}
