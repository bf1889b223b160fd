/*
 * Sends the user to the system's usage-access settings screen when a dialog button is pressed,
 * without checking which button was pressed.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/** Kind 4: opens the system's usage-access settings. */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public ClickAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Neither which nor kind is read, so any button wired to this listener opens the screen.
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
