/*
 * Keeps one animation's running state: the current value and an is-running flag in state holders,
 * plus the target vector and the start and last-frame times.
 */
package unnamed;

public final class AnimationRun {
    public final StateHolder currentValue;
    public final AnimationHost host;
    public final Object key;
    public final long id;
    public final Task content;
    public final StateHolder isRunning;
    public long lastFrameTime;
    public long startTime;
    public FloatVector targetState;

    public AnimationRun(Object startState, AnimationHost host, FloatVector targetState, long start, Object key, long id, Task content) {
        this.host = host;
        this.key = key;
        this.id = id;
        this.content = content;
        this.currentValue = StateFactory.create(startState);
        // The target passes through VectorOps.copy rather than being kept as given.
        this.targetState = VectorOps.copy(targetState);
        this.startTime = start;
        // Long.MIN_VALUE stands for "no frame time recorded yet" when the run is built.
        this.lastFrameTime = Long.MIN_VALUE;
        this.isRunning = StateFactory.create(Boolean.TRUE);
    }
}
