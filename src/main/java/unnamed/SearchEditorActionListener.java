/*
 * Submits the search view's query on any editor action, whatever the action id or key event, and
 * returns true to mark the action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.github.creativecodecat.components.views.FontSearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener
{
	public final FontSearchView searchView;
	
	public SearchEditorActionListener(FontSearchView searchView) {
		this.searchView = searchView;
	}
	
	@Override
	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		searchView.submitQuery();
		return true;
	}
}
