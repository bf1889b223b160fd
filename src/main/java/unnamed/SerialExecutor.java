/*
 * Queues runnables and passes them one at a time to a delegate executor. execute wraps each
 * runnable in a Task that refers back to this executor, and hands the head of the queue to the
 * delegate only when no task is active. Both the queue and active are changed under lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

	public static final String TAG = Logging.tagFor( "SerialExecutorImpl" );
	public final Executor delegate;
	public final ArrayDeque tasks;
	public final Object lock;
	public Runnable active;

	public SerialExecutor( Executor delegate ) {
		super();
		this.delegate = delegate;
		this.tasks = new ArrayDeque();
		this.lock = new Object();
	}

	public final void scheduleNext() {
		Runnable next = (Runnable)this.tasks.poll();
		// active is null once the queue is empty, which lets the next execute start work at once.
		this.active = next;
		if( next != null ) {
			try {
				this.delegate.execute( next );
			} catch( Throwable e ) {
				Logging.get().error( TAG, "Delegate executor failed to execute", e );
				// Clearing active lets a later execute try the delegate again; the error is still
				// rethrown to the caller.
				this.active = null;
				throw e;
			}
		}

	}

	@Override
	public final void execute( Runnable runnable ) {
		// scheduleNext takes no lock of its own; here it runs while lock is held.
		synchronized( this.lock ) {
			this.tasks.add( new Task( this, runnable, (byte)8, false ) );
			if( this.active == null ) {
				this.scheduleNext();
			}
		}
	}

}
