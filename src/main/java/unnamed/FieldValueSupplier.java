package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * get ignores branch and always returns the source given at construction.
 */
public final class FieldValueSupplier extends Lambda implements Task {

    public final byte branch;

    public final ValueSource source;

    public FieldValueSupplier(ValueSource source, byte branch) {
        super(0);
        this.branch = branch;
        this.source = source;
    }

    @Override
    public Object get() {
        return this.source;
    }
}
