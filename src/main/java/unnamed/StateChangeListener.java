/*
 * Single-method callback that receives a StateSource together with a boolean enabled flag.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(StateSource source, boolean enabled);
}
