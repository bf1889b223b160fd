package unnamed;

/**
 * The two constructors store different types in key and executor. The dispatch methods only work
 * with the first constructor and resolve only with the second, or a cast throws
 * ClassCastException.
 */
public final class ActionDispatcher implements ActionResolver {
    public final Object key;
    public final Object executor;

    public ActionDispatcher(DispatchTarget _data, ExecutorHolder _executor) {
        key = _data;
        executor = _executor;
    }

    // Runs the action on the executor, reporting to the callback
    public final void dispatchAsync(ActionItem _action, ActionCallback callback) {
        ((SerialExecutor) ((ExecutorHolder)executor).runner).execute(
            new ActionRunnable(this, _action, callback, (byte) 9)
        );
    }

    // Runs the action on the executor with the given id
    public final void dispatchWithId(ActionItem _action, int _id) {
        ((SerialExecutor) ((ExecutorHolder)executor).runner).execute(
            new ActionIdRunnable((DispatchTarget)key, _action, false, _id)
        );
    }

    // Looks up the action and resolves the match, or returns null
    @Override
    public final ResolvedAction resolve(ActionKey action) {
        LookupSource local = (LookupSource)key;
        ResolverContext context = (ResolverContext)executor;
        // getClass() is used here only to throw NullPointerException when options is null.
        context.getEnvironment().options.getClass();
        LookupResult tmp = LookupHelpers.find(local, action, LookupMode.DEFAULT);

        if (tmp != null) {
            KeyMapper.keyOf(tmp.entry).equals(action);
            return context.resolveResult(tmp);
        } else {
            return null;
        }
    }

    public ActionDispatcher(ResolverContext context, LookupSource source) {
        key = source;
        executor = context;
    }
}
