/*
 * A coroutine block that calls the fragment's openSettings when invoked and then returns Unit. It
 * never suspends, so each invocation opens Settings at once, and the continuation passed to invoke
 * goes unused.
 */
package unnamed;

import com.github.codeworkscreativehub.mlauncher.ui.HomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The home screen's long-press block (kind 0): opens Settings. */
public final class OpenSettingsBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeFragment fragment;

    public OpenSettingsBlock(HomeFragment fragment, Continuation<?> completion, int kind) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.openSettings();
        return Unit.INSTANCE;
    }
}
