/*
 * Click listener for a toolbar wrapper that reports each click as the selection of one menu item
 * built from the host's title.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

public final class MenuItemClickListener implements View.OnClickListener {
   public final ActionItem menuItem;
   public final ToolbarWrapper host;

   public MenuItemClickListener(ToolbarWrapper host) {
      this.host = host;
      Context context = host.toolbar.getContext();
      CharSequence title = host.title;
      // The item uses Ctrl as the modifier for both numeric and alphabetic shortcuts and has no
      // icon tint. It takes the toolbar's context and the title as read at construction.
      ActionItem item = new ActionItem();
      item.numericModifiers = KeyEvent.META_CTRL_ON;
      item.alphabeticModifiers = KeyEvent.META_CTRL_ON;
      item.iconTintList = null;
      item.iconTintMode = null;
      item.hasIconTint = false;
      item.hasIconTintMode = false;
      item.flags = 16;
      item.context = context;
      item.title = title;
      this.menuItem = item;
   }

   @Override
   public final void onClick(View view) {
      // Clicks are ignored until the host has a window callback and its menu is prepared. The item
      // is then sent with feature id 0.
      if (this.host.windowCallback != null && this.host.menuPrepared) {
         this.host.windowCallback.onMenuItemSelected(0, this.menuItem);
      }

   }
}
