package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Work chosen by kind and run on the caller's thread: 1 and 2 tell that the device admin was
 * disabled or enabled.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Context context;

    public DeferredTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 1: {
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "Device Admin Disabled", 0).show();
                return;
            }
            case 2: {
                Toast.makeText(context, "Device Admin Enabled", 0).show();
                return;
            }
        }
    }
}
