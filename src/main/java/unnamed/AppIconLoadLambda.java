/*
 * Loads the app-list icon for one item inside a coroutine, shows it in the item's view and returns
 * the drawable shown. For a shortcut item, invokeSuspend first asks ShortcutHelper for an icon and
 * falls back to IconCache when that gives nothing. It then passes the icon through IconOverlay and
 * sets the result on the view, which must be an ImageView. invoke builds a fresh instance bound to
 * the given continuation and runs it with Unit as the resumed value.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppIconLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppItem appItem;
    public final View view;
    public final String packageName;
    public final AppInfo appInfo;

    public AppIconLoadLambda(AppItem appItem, View view, String packageName, AppInfo appInfo, Continuation continuation) {
        super(2, continuation);
        this.appItem = appItem;
        this.view = view;
        this.packageName = packageName;
        this.appInfo = appInfo;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new AppIconLoadLambda(appItem, view, packageName, appInfo, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any icon work is done.
        ResultKt.throwOnFailure(result);
        Drawable icon = null;
        if (appItem.isShortcut()) {
            Context context = view.getContext();
            icon = ShortcutHelper.getShortcutIcon(context, appItem);
        }

        // Reached for non-shortcut items and for shortcuts whose icon lookup returned null.
        if (icon == null) {
            Context context = view.getContext();
            // The custom pack is used only when a pack package is set and its type is Custom; an
            // empty package name gives false even when the type is Custom.
            boolean useCustomIconPack = appInfo.getIconPackPackage().length() > 0
                    && appInfo.getIconPackType() == IconSource.Custom;
            icon = IconCache.loadAppInfoIcon(context, packageName, useCustomIconPack, IconType.APP_LIST);
        }

        Context context = view.getContext();
        Drawable overlaid = IconOverlay.apply(context, appInfo, IconType.APP_LIST, icon);
        // When no overlay is produced, the plain icon is shown.
        Drawable shown = overlaid != null ? overlaid : icon;
        ((ImageView) view).setImageDrawable(shown);
        return shown;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AppIconLoadLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
