package unnamed;

public final class DimensionLambda implements Function0 {
    public final byte axis;
    public final WidgetSizeHolder holder;

    public DimensionLambda(WidgetSizeHolder holder, byte axis) {
        this.axis = axis;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        // The holder is read on each invoke, so later size changes are reflected.
        // 0 selects the width, any other value the height
        float value = this.axis == 0 ? (float) this.holder.sizes.width.getValue() : (float) this.holder.sizes.height.getValue();
        return value;
    }
}
