/*
 * Inflates the notes-manager layout and looks up its input, its two autocomplete fields and its
 * list once by id. The views are kept in final fields, so callers reach each one without searching
 * the tree again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.mlauncher.R;

import com.github.creativecodecat.components.views.FontAutoCompleteTextView;
import com.github.creativecodecat.components.views.FontEditText;
import com.github.creativecodecat.components.views.FontRecyclerView;

/** The views of fragment_notes_manager: the note input, its category and priority fields, and the notes list. */
public final class LayoutBinding {
    public final View root;
    public final FontEditText input;
    public final FontAutoCompleteTextView firstAutoComplete;
    public final FontAutoCompleteTextView secondAutoComplete;
    public final FontRecyclerView list;

    /**
     * Private, so inflate is the only way to build one, and the root always comes from
     * fragment_notes_manager.
     */
    private LayoutBinding(View root) {
        this.root = root;
        input = root.findViewById(R.id.input);
        firstAutoComplete = root.findViewById(R.id.firstAutoComplete);
        secondAutoComplete = root.findViewById(R.id.secondAutoComplete);
        list = root.findViewById(R.id.list);
    }

    public static LayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false uses the parent only for layout parameters, so the caller must add root to
        // a container itself.
        return new LayoutBinding(inflater.inflate(R.layout.fragment_notes_manager, parent, false));
    }
}
