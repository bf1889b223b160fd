/*
 * State listener that treats each incoming value as a ViewMutator. For modes 0 and 1 it applies
 * the mutator to the stored target, and for mode 2 or any other mode it reverts it, passing 0 for
 * both remaining arguments.
 */
package unnamed;

import kotlin.Unit;

public final class ByteSwitchAction implements StateListener {
    public final byte mode;

    public final ViewTarget target;

    public ByteSwitchAction(ViewTarget target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object accept(Object value) {
        ViewMutator mutator = (ViewMutator)value;
        switch(mode) {
            case 0:
            case 1:
                ViewMutator.apply(mutator, target, 0, 0);
                break;
            case 2:
            default:
                ViewMutator.revert(mutator, target, 0, 0);
        }

        return Unit.INSTANCE;
    }
}
