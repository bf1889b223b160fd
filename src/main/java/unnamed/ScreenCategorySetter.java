/*
 * Switches a Compose MutableState to a settings screen name chosen by a fixed mode, or, in mode 0,
 * returns the current value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenCategorySetter implements Function0<Object> {
    /**
     * Mode is set once per instance, so each instance always performs the same switch.
     */
    public final int mode;
    public final MutableState selection;

    public ScreenCategorySetter(MutableState selection, int mode) {
        this.mode = mode;
        this.selection = selection;
    }

    // Mode 0 reads the current list; every other mode selects a settings screen.
    @Override
    public Object invoke() {
        
        // Screen modes are 1 gestures, 3 notes, 8 advanced, 10 expert, 15 about and 18 features.
        // The listed modes 2, 4–7, 9, 11–14, 16, 17, 19 and 20 all set "main".
        switch (this.mode) {
            case 16:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 17:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 18:
                this.selection.setValue("features");
                return Unit.INSTANCE;
            case 19:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 20:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 0:
                // Only mode 0 tolerates a null state and returns null; every other mode calls
                // setValue on it directly.
                if (this.selection != null) {
                    return this.selection.getValue();
                }
                return null;
            case 1:
                this.selection.setValue("gestures");
                return Unit.INSTANCE;
            case 2:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 3:
                this.selection.setValue("notes");
                return Unit.INSTANCE;
            case 4:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 5:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 6:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 7:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 8:
                this.selection.setValue("advanced");
                return Unit.INSTANCE;
            case 9:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 10:
                this.selection.setValue("expert");
                return Unit.INSTANCE;
            case 11:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 12:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 13:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 14:
                this.selection.setValue("main");
                return Unit.INSTANCE;
            case 15:
                this.selection.setValue("about");
                return Unit.INSTANCE;
        }
        // Reached only by modes outside 0..20, such as 21 or -1, which all select "look_feel".
        this.selection.setValue("look_feel");
        return Unit.INSTANCE;
    }
}
