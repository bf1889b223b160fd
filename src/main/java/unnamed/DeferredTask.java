/*
 * Shows a toast or a dialog chosen by kind, using the stored context both to build the widgets and
 * to look up their strings.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.mlauncher.R;

/**
 * Work chosen by kind and run on the caller's thread: 1 and 2 tell that device admin was turned
 * off or on, 3 asks for usage access.
 */
public final class DeferredTask implements Runnable {
    /**
     * Only 1, 2 and 3 do anything; for any other kind, run returns without effect.
     */
    public final int kind;
    public final Context context;

    public DeferredTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 1: {
                // The toast text is a literal here, while the dialog in kind 3 takes its strings
                // from resources.
                Toast.makeText(context, "Device Admin Disabled", Toast.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                Toast.makeText(context, "Device Admin Enabled", Toast.LENGTH_SHORT).show();
                return;
            }
            case 3:
                DebugLog.log("Show Usage Permission Dialog");
                // AppCompat's AlertDialog.Builder needs a context with an AppCompat theme, so the
                // stored context must carry one.
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(context.getString(R.string.permission_required));
                dialog.setMessage(context.getString(R.string.access_usage_data_permission));
                // Go to settings hands the work to ClickAction with code 4; cancel uses
                // DismissClickListener.
                dialog.setPositiveButton(context.getString(R.string.goto_settings), new ClickAction(context, 4));
                dialog.setNegativeButton(context.getString(R.string.cancel), new DismissClickListener());
                // The dialog is built and shown at once, and no reference to it is kept.
                dialog.create().show();
                return;
        }
    }
}
