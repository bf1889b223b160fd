/*
 * Runnable that passes its stored Event to the EmojiLoader's handleEvent on the first run and does
 * nothing on later runs.
 */
package unnamed;

public final class OnceRunnable implements Runnable {
    public final Event argument;
    public boolean done;
    public final EmojiLoader target;

    public OnceRunnable(EmojiLoader emojiLoader, Event event) {
        this.target = emojiLoader;
        this.argument = event;
    }

    @Override
    public final void run() {
        if (!this.done) {
            this.target.handleEvent(this.argument);
            // done is set only after handleEvent returns, so if that call throws, a later run
            // tries again.
            this.done = true;
        }
    }
}
