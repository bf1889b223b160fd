/*
 * When the dropdown closes, marks the presenter as dismissed, records the dismissal time in uptime
 * milliseconds, and calls updateVisibility with false.
 */
package unnamed;

import android.os.SystemClock;
import android.widget.AutoCompleteTextView;

public final class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener
{
	public final DropdownPresenter owner;
	
	public DropdownDismissListener(DropdownPresenter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss() {
		owner.dismissed = true;
		owner.dismissedAt = SystemClock.uptimeMillis();
		owner.updateVisibility(false);
	}
}
