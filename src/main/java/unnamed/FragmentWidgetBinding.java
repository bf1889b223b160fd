/*
 * Inflates fragment_widget and casts its root to FrameLayout, so the layout's root must be a
 * FrameLayout or inflate throws ClassCastException; attach is passed straight through.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.mlauncher.R;

/** View binding of fragment_widget.xml: its root is the widget grid. */
public final class FragmentWidgetBinding {
    private final FrameLayout root;

    private FragmentWidgetBinding(FrameLayout root) {
        this.root = root;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentWidgetBinding((FrameLayout) inflater.inflate(R.layout.fragment_widget, parent, attach));
    }
}
