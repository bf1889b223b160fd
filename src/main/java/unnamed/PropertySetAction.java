package unnamed;

/**
 * Writes a fixed property setting into the target whenever it is invoked.
 */
public final class PropertySetAction implements BinaryOperation {
    public final PropertyTarget target;

    public final String name;

    public final eo0 option;

    public final float scale;

    public final long startTime;

    public final long duration;

    public PropertySetAction(PropertyTarget target, String name, eo0 option, float scale, long startTime, long duration, int flags) {
        this.target = target;
        this.name = name;
        this.option = option;
        this.scale = scale;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public Object invoke(Object context, Object changed) {
        PropertyContext propertyContext = (PropertyContext)context;
        // The changed argument is ignored. Every call writes the same stored values with the same
        // fixed flag encoding.
        target.setProperty(name, option, scale, startTime, duration, propertyContext, Flags.encode(1573249));
        return sy2.a;
    }
}
