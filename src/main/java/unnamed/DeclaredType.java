/*
 * Exposes a declaration's visibility bound, its original declaration and its upper bound type.
 */
package unnamed;

public interface DeclaredType extends DescriptorBase {
   TypeBound getVisibility();

   DeclaredType getOriginal();

   TypeReference getUpperBound();
}
