package unnamed;

import android.content.Intent;

/** An app the share dialog offers: its label and the intent that shares through it. */
public final class ShareChoice {
    public final CharSequence label;
    public final Intent intent;

    public ShareChoice(CharSequence label, Intent intent) {
        this.label = label;
        this.intent = intent;
    }
}
