/*
 * Adds the saved widgets to the widget page by passing each one to the fragment's addWidgetView,
 * in list order.
 */
package unnamed;

import java.util.List;

/** Puts the saved widgets back on the widget page (posted by showSavedWidgets). */
public final class UpdateRunnable implements Runnable {
    public final FragmentWidgetBinding binding;
    public final List<SavedWidgetEntity> widgets;
    public final WidgetFragment fragment;
    public final int kind;

    public UpdateRunnable(FragmentWidgetBinding binding, List<SavedWidgetEntity> widgets, WidgetFragment fragment, int kind) {
        this.binding = binding;
        this.widgets = widgets;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // An empty list adds nothing, and addWidgetView skips ids that are no longer bound.
        for (SavedWidgetEntity widget : widgets) {
            fragment.addWidgetView(widget);
        }
    }
}
