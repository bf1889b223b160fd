package unnamed;

/**
 * The two constructors store different types in key and executor. The dispatch methods only work
 * with the first constructor and resolve only with the second, or a cast throws
 * ClassCastException.
 */
public final class ActionDispatcher implements ActionResolver {
    public final Object key;
    public final Object executor;

    public ActionDispatcher(DispatchTarget target, ExecutorHolder executor) {
        key = target;
        this.executor = executor;
    }

    // Runs the action on the executor, reporting to the callback
    public final void dispatchAsync(ActionItem action, ActionCallback callback) {
        ((SerialExecutor) ((ExecutorHolder)executor).runner).execute(
            new ActionRunnable(this, action, callback, (byte) 9)
        );
    }

    // Runs the action on the executor with the given id
    public final void dispatchWithId(ActionItem action, int id) {
        ((SerialExecutor) ((ExecutorHolder)executor).runner).execute(
            new ActionIdRunnable((DispatchTarget)key, action, false, id)
        );
    }

    // Looks up the action and resolves the match, or returns null
    @Override
    public final ResolvedAction resolve(ActionKey action) {
        LookupSource source = (LookupSource)key;
        ResolverContext context = (ResolverContext)executor;
        // getClass() is used here only to throw NullPointerException when options is null.
        context.getEnvironment().options.getClass();
        LookupResult found = LookupHelpers.find(source, action, LookupMode.DEFAULT);

        if (found != null) {
            KeyMapper.keyOf(found.entry).equals(action);
            return context.resolveResult(found);
        } else {
            return null;
        }
    }

    public ActionDispatcher(ResolverContext context, LookupSource source) {
        key = source;
        executor = context;
    }
}
