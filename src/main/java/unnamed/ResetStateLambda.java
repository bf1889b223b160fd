/*
 * Marks the controller's state as stopped and stores the captured start and end times in it, then
 * passes that same state object to the session's current listener, if there is one.
 */
package unnamed;

public final class ResetStateLambda extends Lambda implements Function0 {
    public final PlayerController controller;
    public final long startTime;
    public final long endTime;
    public final Session session;

    public ResetStateLambda(PlayerController controller, long startTime, long endTime, Session session) {
        super(0);
        this.controller = controller;
        this.startTime = startTime;
        this.endTime = endTime;
        this.session = session;
    }

    @Override
    public Object invoke() {
        controller.getState().running = false;
        controller.getState().startTime = startTime;
        controller.getState().endTime = endTime;
        // The listener is read at invoke time; when the holder is empty, no one is notified.
        StateListener listener = session.listenerHolder.get();
        if (listener != null) listener.onStateChanged(controller.getState());

        return Unit.INSTANCE;
    }
}
