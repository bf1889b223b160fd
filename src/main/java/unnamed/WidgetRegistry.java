package unnamed;

/** Whoever holds the placed widgets and can take one away (the widget page). */
public interface WidgetRegistry {
    void removeWidget(int appWidgetId);
}
