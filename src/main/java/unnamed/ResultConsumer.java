/*
 * A callback that takes an Event together with an untyped result object.
 */
package unnamed;

public interface ResultConsumer {
    void accept(Event event, Object object);
}
