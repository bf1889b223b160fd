/*
 * Wraps a type parameter so it can sit in another declaration. isCopy always returns true,
 * getIndex adds indexOffset and getContainingDeclaration returns the given container. toString
 * appends a marker, and the other methods forward to the delegate.
 */
package unnamed;

import java.util.List;

public final class TypeParameterCopy implements TypeParameterInfo {
   public final TypeParameterInfo delegate;
   /**
    * Reported by getContainingDeclaration in place of anything from the delegate.
    */
   public final DeclarationInfo container;
   /**
    * Added to the delegate's index; zero leaves the index unchanged.
    */
   public final int indexOffset;

   public TypeParameterCopy(TypeParameterInfo delegate, DeclarationInfo container, int indexOffset) {
      this.delegate = delegate;
      this.container = container;
      this.indexOffset = indexOffset;
   }

   @Override
   public final boolean isCopy() {
      return true;
   }

   @Override
   public final boolean isMarkedNullable() {
      return this.delegate.isMarkedNullable();
   }

   @Override
   public final TypeBound getVisibility() {
      return this.delegate.getVisibility();
   }

   @Override
   public final int getVarianceOrdinal() {
      return this.delegate.getVarianceOrdinal();
   }

   @Override
   public final Object accept(DescriptorVisitor visitor, Object data) {
      return this.delegate.accept(visitor, data);
   }

   @Override
   public final TypeInfo getTypeInfo() {
      return this.delegate.getTypeInfo();
   }

   @Override
   public final AnnotationList getAnnotations() {
      return this.delegate.getAnnotations();
   }

   @Override
   public final int getIndex() {
      // Example: a delegate at index 1 with an offset of 2 reports index 3.
      return this.delegate.getIndex() + this.indexOffset;
   }

   @Override
   public final SimpleName getName() {
      return this.delegate.getName();
   }

   @Override
   public final List getUpperBounds() {
      return this.delegate.getUpperBounds();
   }

   @Override
   public final DeclarationInfo getContainingDeclaration() {
      return this.container;
   }

   @Override
   public final String toString() {
      return this.delegate + "[inner-copy]";
   }

   @Override
   public final TypeReference getUpperBound() {
      return this.delegate.getUpperBound();
   }

   @Override
   public final DescriptorContainer getContainer() {
      // Unlike getContainingDeclaration, this comes from the delegate, not from the container
      // passed in.
      return this.delegate.getContainer();
   }

   @Override
   public final TypeParameterInfo getOriginal() {
      return this.delegate.getOriginal();
   }
}
