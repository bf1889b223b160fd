/*
 * Builds a plain-text send intent and asks the package manager for the activities that accept it.
 * Each match becomes a ShareChoice whose intent targets that exact component. The choices go to a
 * ShareDialog, and a tap starts the chosen activity and then dismisses the dialog.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** Shares a text through an app the user picks in a ShareDialog; keeps the open dialog. */
public final class ShareUtils {
    public ShareDialog dialog;

    public void share(Context context, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        List<ShareChoice> choices = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(send, 0)) {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is not an
            // activity.
            Intent intent = new Intent(send).setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            choices.add(new ShareChoice(info.loadLabel(context.getPackageManager()), intent));
        }
        // The callback is created before the dialog exists, so it reads the dialog through this
        // holder, which is filled just after construction.
        Ref.ObjectRef<ShareDialog> dialogRef = new Ref.ObjectRef<>();
        Function1<ShareChoice, Unit> onChoice = choice -> {
                context.startActivity(choice.intent);
                ShareDialog controller = dialogRef.element;
                if (controller != null) {
                    controller.dismiss();
                }
                return Unit.INSTANCE;
        };
        dialog = new ShareDialog(context, choices, onChoice);
        dialogRef.element = dialog;
        dialog.show();
    }
}
