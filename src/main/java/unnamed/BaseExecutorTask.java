/*
 * Abstract Dispatcher that can be closed, with each subclass supplying an Executor.
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class BaseExecutorTask extends Dispatcher implements Closeable, AutoCloseable {
    public abstract Executor getExecutor();
}
