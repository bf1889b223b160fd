/*
 * Immutable value for a relative arc path command: two ellipse radii, theta, two arc flags and the
 * arcStartDx/arcStartDy offsets, with 3 passed to PathSegment. Equality, hashing and text output
 * all cover the same seven fields in declaration order.
 */
package unnamed;

public final class RelativeArcSegment extends PathSegment {
   public final float horizontalEllipseRadius;
   public final float verticalEllipseRadius;
   public final float theta;
   public final boolean isMoreThanHalf;
   public final boolean isPositiveArc;
   public final float arcStartDx;
   public final float arcStartDy;

   public RelativeArcSegment(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartDx, float arcStartDy) {
      super(3);
      this.horizontalEllipseRadius = horizontalEllipseRadius;
      this.verticalEllipseRadius = verticalEllipseRadius;
      this.theta = theta;
      this.isMoreThanHalf = isMoreThanHalf;
      this.isPositiveArc = isPositiveArc;
      this.arcStartDx = arcStartDx;
      this.arcStartDy = arcStartDy;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once; anything that is not a RelativeArcSegment, null
      // included, fails the instanceof check and returns false.
      if (this != other) {
         if (other instanceof RelativeArcSegment) {
            RelativeArcSegment arc = (RelativeArcSegment) other;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, matching how Float.hashCode separates those values.
            if (Float.compare(this.horizontalEllipseRadius, arc.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arc.verticalEllipseRadius) == 0 && Float.compare(this.theta, arc.theta) == 0
                  && this.isMoreThanHalf == arc.isMoreThanHalf && this.isPositiveArc == arc.isPositiveArc && Float.compare(this.arcStartDx, arc.arcStartDx) == 0 && Float.compare(this.arcStartDy, arc.arcStartDy) == 0) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Fields are folded in one at a time with multiplier 31, from horizontalEllipseRadius
      // through arcStartDy, and the last one is added without a further multiply.
      int result = CommonHelpers.mixFloatHash(CommonHelpers.mixFloatHash(Float.hashCode(this.horizontalEllipseRadius) * 31, this.verticalEllipseRadius, 31), this.theta, 31);
      int withHalf = (Boolean.hashCode(this.isMoreThanHalf) + result) * 31;
      int withDx = CommonHelpers.mixFloatHash((Boolean.hashCode(this.isPositiveArc) + withHalf) * 31, this.arcStartDx, 31);
      return Float.hashCode(this.arcStartDy) + withDx;
   }

   @Override
   public final String toString() {
      // The last float and the closing parenthesis are handed to appendFloatAndClose rather than
      // appended here.
      return CommonHelpers.appendFloatAndClose(new StringBuilder("RelativeArcTo(horizontalEllipseRadius=").append(this.horizontalEllipseRadius)
            .append(", verticalEllipseRadius=").append(this.verticalEllipseRadius).append(", theta=").append(this.theta).append(", isMoreThanHalf=")
            .append(this.isMoreThanHalf).append(", isPositiveArc=").append(this.isPositiveArc).append(", arcStartDx=").append(this.arcStartDx)
            .append(", arcStartDy="), this.arcStartDy, ')');
   }
}
