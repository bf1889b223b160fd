package unnamed;

import android.view.View;

/** Kind 3: once a device-info row is laid out, gives its two columns the taller one's height. */
public final class ViewTask implements Runnable {
    public final View first;
    public final View second;
    public final View row;
    public final int kind;

    public ViewTask(View first, View second, View row, int kind) {
        this.first = first;
        this.second = second;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void run() {
        int height = Math.max(first.getHeight(), second.getHeight());
        first.getLayoutParams().height = height;
        second.getLayoutParams().height = height;
        row.requestLayout();
    }
}
