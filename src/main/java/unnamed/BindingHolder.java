package unnamed;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** A screen's view binding: primary is the root view; for a Compose screen secondary is its ComposeView. */
public final class BindingHolder {
    public final int kind;
    public Object primary;
    public Object secondary;

    public BindingHolder(Object first, Object second, int kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
    }

    public final View getRoot() {
        // Kind 24 holds a ConstraintLayout; every other kind is cast to ComposeView.
        switch (kind) {
            case 24:
                return (ConstraintLayout) primary;
            default:
                return (ComposeView) primary;
        }
    }
}
