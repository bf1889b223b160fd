/*
 * Inflates the drawer layout and looks up its four child views once, so callers reach them through
 * final fields instead of repeated findViewById calls.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import app.mlauncher.R;

/** The views of the app drawer's layout (fragment_app_drawer.xml). */
public final class DrawerBinding {
    public final View root;
    public final EditText search;
    public final AlphabetSideBar sidebar;
    public final ViewFlipper viewFlipper;
    public final RecyclerView recyclerView;

    private DrawerBinding(View root) {
        this.root = root;
        this.search = root.findViewById(R.id.search);
        this.sidebar = root.findViewById(R.id.sidebar);
        this.viewFlipper = root.findViewById(R.id.viewFlipper);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the returned root has
        // no parent yet.
        return new DrawerBinding(inflater.inflate(R.layout.fragment_app_drawer, parent, false));
    }
}
