/*
 * Decides whether a service component is enabled, as a two-argument function over a PackageManager
 * and a ComponentName. An explicit enabled setting gives true and any other explicit setting gives
 * false. Only the default state consults the manifest through getServiceInfo, and that answer is
 * stored in ComponentCache.enabledCache so later default-state calls skip the lookup.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;

public final class IsServiceEnabledFunction extends FunctionReferenceBase implements BinaryOperation {
   public static final IsServiceEnabledFunction INSTANCE = new IsServiceEnabledFunction(2, ComponentCache.class, "isServiceEnabled",
         "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

   @Override
   public final Object invoke(Object first, Object second) {
      PackageManager manager = (PackageManager) first;
      ComponentName name = (ComponentName) second;
      int enabledSetting = manager.getComponentEnabledSetting(name);
      boolean enabled = false;
      lookup: {
         if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            if (enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
               enabled = true;
            }
         } else {
            // default state: answer from the manifest, cached per component
            HashMap cache = ComponentCache.enabledCache;
            // The lock covers only this read; the manifest lookup runs outside it, so two threads
            // can both miss and both query before one stores.
            synchronized (cache) {
               Boolean cached = (Boolean) cache.get(name);
               if (cached != null) {
                  enabled = cached;
                  break lookup;
               }
            }
            try {
               ComponentInfo serviceInfo = manager.getServiceInfo(name, PackageManager.MATCH_DISABLED_COMPONENTS);
               if (serviceInfo != null) {
                  enabled = serviceInfo.enabled;
               }
            } catch (PackageManager.NameNotFoundException e) {
               // A component missing from the manifest is logged and falls through with false,
               // which is then cached, so it is not looked up again.
               WorkLogger.get().error(ComponentCache.TAG, name.getClassName() + " could not be found in manifest", e);
            }
            HashMap updateCache = ComponentCache.enabledCache;
            synchronized (updateCache) {
               updateCache.put(name, enabled);
            }
         }
      }
      return enabled;
   }

   public IsServiceEnabledFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
