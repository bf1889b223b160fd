/*
 * Relays an ActionProvider visibility event to a controller. When callback has been set, every
 * event takes the controller held by the callback's target, marks it forced visible and asks it to
 * update. While callback is null, events are dropped.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements android.view.ActionProvider.VisibilityListener {
    public final ActionProvider actionProvider;
    /**
     * Null until something outside this class assigns it, and no event has an effect until then.
     */
    public ShareUtils callback;

    public ActionProviderVisibilityListener(ActionHost actionHost, ActionProvider actionProvider) {
        this.actionProvider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ShareUtils shareUtils = this.callback;
        if (shareUtils != null) {
            // Both true and false events force the controller visible; isVisible is not consulted.
            ActionController actionController = ((ActionHolder) shareUtils.target).controller;
            actionController.forceVisible = true;
            actionController.updateVisibility(true);
        }
    }
}
