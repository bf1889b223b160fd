package unnamed;

import com.github.codeworkscreativehub.mlauncher.ui.HomeFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The home screen's long-press block (kind 0). Its body is not in the first commit: it stands
 * empty until the screen it opens joins the build.
 */
public final class ws0 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public ws0(HomeFragment fragment, Continuation<?> completion, byte kind) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
