package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/** Kind 3: the system screen where the user chooses the default home app. */
public final class ContextCommand {
    public final Context context;
    public final Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    public ContextCommand(Context context, int kind) {
        this.context = context;
    }

    /** Whether some activity shows that screen. */
    public boolean canRun() {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public void execute() {
        context.startActivity(intent);
    }
}
