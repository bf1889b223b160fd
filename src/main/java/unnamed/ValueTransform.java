/*
 * Function that stores each incoming value into the target MutableState as it is and returns Unit.
 * The result is the same for every mode given to the constructor.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueTransform implements Function1<Object, Object> {
    public final int mode;

    public final MutableState target;

    public ValueTransform(MutableState target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        // Mode 2 keeps the text layout of the last layout pass.
        target.setValue(value);

        return Unit.INSTANCE;
    }
}
