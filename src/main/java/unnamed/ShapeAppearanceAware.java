package unnamed;

/**
 * Contract for objects that accept a ShapeAppearanceModel through one setter.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
