package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * One listener class for several callbacks. kind selects the branch in invoke and decides what
 * first, second and third hold.
 */
public final class ScrollAnimationTask implements Function1<Object, Object> {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ScrollAnimationTask(Object _1, Object _2, Object _3, byte _k) {
        kind = _k;
        first = _1;
        second = _2;
        third = _3;
    }

    @Override
    public final Object invoke(Object _arg1) {
        Unit _r = Unit.INSTANCE;

        switch (kind) {
            case 4: {
                State layoutState = (MutableState)first;
                AnnotatedString _as = (AnnotatedString)second;
                Context _ctx = (Context)third;
                TextLayoutResult layoutResult = (TextLayoutResult)layoutState.getValue();

                if (layoutResult != null) {
                    // The caller turns the tap position into a character offset
                    // (TextLayoutResult.getOffsetForPosition).
                    int _offset = (Integer)_arg1;

                    // Only the first "URL" annotation at the tapped offset opens a VIEW intent.
                    AnnotatedString.Range _a = (AnnotatedString.Range)CollectionsKt.firstOrNull(_as.getStringAnnotations("URL", _offset, _offset));

                    if (_a != null) {
                        _ctx.startActivity(new Intent(
                                "android.intent.action.VIEW",
                                Objects.requireNonNull(Uri.parse((String)_a.getItem()))
                        ));
                    }
                }

                return _r;
            }
        }
        return _r;
    }
}
