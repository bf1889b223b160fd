/*
 * Compose callback that stores a property target, a name, an option function, a scale, a start
 * time and a duration. Each time it is invoked, it forwards these, along with the supplied
 * Composer, to the target's setProperty.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PropertySetAction implements Function2<Object, Object, Object> {
    public final PropertyTarget target;

    public final String name;

    public final Function0 option;

    public final float scale;

    public final long startTime;

    public final long duration;

    public PropertySetAction(PropertyTarget target, String name, Function0 option, float scale, long startTime, long duration, int flags) {
        this.target = target;
        this.name = name;
        this.option = option;
        this.scale = scale;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public Object invoke(Object context, Object changed) {
        // The first argument must be a Composer. The changed-flags value comes from
        // updateChangedFlags applied to a fixed constant, not from the second argument.
        target.setProperty(name, option, scale, startTime, duration, (Composer) context, RecomposeScopeImplKt.updateChangedFlags(1573249));
        return Unit.INSTANCE;
    }
}
