package unnamed;

import android.content.Context;

/** What the search score needs from the screen that searches: its context (for the aliases). */
public final class SearchHost {
    public final Context context;

    public SearchHost(Context context) {
        this.context = context;
    }
}
