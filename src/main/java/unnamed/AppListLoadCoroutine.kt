package unnamed

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Builds the app list. It collects recent apps and starts one loader task per user profile, then
 * awaits those tasks in order. After loading, it prunes stored keys that no loaded app claimed,
 * stores per-profile counts, moves tags to per-user keys and sorts. hiddenOnly asks for the hidden
 * apps only; withShortcuts adds the pinned shortcuts.
 */
class AppListLoadCoroutine(
  val appContext: Context,
  val  includeRecent: Boolean,
  val  settings: SettingsViewModel,
  val  hiddenOnly: Boolean,
  val  withShortcuts: Boolean,
) {

  /** Loads the list in scope and posts it to target. */
  fun start(scope: CoroutineScope, target: MutableLiveData<List<AppItem>>): Job =
    scope.launch { target.value = load() }

  suspend fun load(): List<AppItem> = coroutineScope {
    val prefs = AppInfo(appContext)
    val hiddenKeys = prefs.getHiddenApps()

    val recentKeys = ConcurrentHashMap.newKeySet<String>()

    val userManager = appContext.getSystemService(Context.USER_SERVICE) as UserManager
    val profiles: Iterable<UserHandle> = userManager.userProfiles.toList()

    val appList = ArrayList<AppEntry>()

    if (prefs.isRecentAppsDisplayed() && includeRecent) {
      // A failure while reading recent apps is logged, and loading continues with the profile
      // apps only.
      runCatching {
        var source = RecentApps.instance
        if (source == null) {
          source = RecentApps(appContext.applicationContext)
          RecentApps.instance = source
        }

        for (entry in source.getRecentApps(appContext) as List<Triple<*, *, *>>) {
          val packageName = entry.first as String
          val appLabel = entry.second as String
          val className = entry.third as String

          // recentKeys drops duplicates. makeKey(0, "a.b", "Main") gives "a.b|Main|0".
          if (recentKeys.add(makeKey(0, packageName, className))) {
            val handle = Process.myUserHandle()

            appList.add(AppEntry(packageName, className, appLabel, handle, "SYSTEM", AppCategory.RECENT))
          }
        }
      }.exceptionOrNull()?.let { e ->
        Log.e("AppListDebug", "Failed to add recent apps: " + e.message, e)
      }
    }

    val addedKeys = ConcurrentHashMap.newKeySet<String>()
    val active = AtomicBoolean(true)

    val launcherApps = appContext.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps

    // One background load per user profile
    val tasks = profiles.map { handle ->
      async { loadProfileApps(handle, active, launcherApps, addedKeys) }
    }

    for (task in tasks) {
      appList.addAll(task.await())
    }

    val isActive = active.get()

    // Stored keys are pruned only while active is still true after every task has finished.
    if (isActive) {
      val keys = LinkedHashSet<Any?>()

      for (key in prefs.preferences.all.keys) {
        val match = ShortcutActions.shortcutSuffixPattern.find(key)
        if (match != null) {
          keys.add(match.groupValues.get(1))
        }
      }

      val iterator = prefs.getPinnedShortcutKeys().plus(prefs.getLockedApps()).iterator()
      while (iterator.hasNext()) {
        val key = iterator.next()
        // Case-sensitive prefix match. Only shortcut keys are taken from the pinned-shortcut
        // and locked-app sets.
        if (key.startsWith("shortcut:", false)) {
          keys.add(key)
        }
      }

      for (key in prefs.getHiddenApps()) {
        val entryKey = AppInfo.keyFromEntry(key)
        if (entryKey != null) {
          keys.add(entryKey)
        }
      }

      for (slot in 0 until prefs.homeAppsCount) {
        val itemKey = prefs.getHomeApp(slot).takeIf { it.activityPackage.isNotEmpty() }?.key()
        if (itemKey != null) {
          keys.add(itemKey)
        }
      }

      // Stored keys that no loaded app claimed
      val stale = keys.minus(addedKeys)
      if (stale.isNotEmpty()) {
        prefs.removeKeys(stale)
        // The prune time is recorded only when something was actually removed.
        settings.prunedAt.set(System.currentTimeMillis())
      }
    }

    val prefsStore = prefs.preferences

    // Stores one count per profile type, keyed by the type name. Entries of any other profile
    // type are not counted.
    for (profile in listOf("SYSTEM", "PRIVATE", "WORK", "USER")) {
      val count = appList.count { it.profileType == profile }
      val editor = prefsStore.edit()
      editor.putInt(profile, count)
      editor.apply()
    }

    val appItems = appList.map { entry ->
      val baseKey = KeyBuilder.buildKey(entry.packageName, entry.className)
      val user = entry.user
      val tagKey = baseKey + "_TAG"
      // Per-user key. If baseKey is "k" and user.hashCode() is 10, the key is "k_TAG_10".
      val userTagKey = if (user != null) tagKey + "_" + user.hashCode() else null

      var tag = prefsStore.getString(userTagKey ?: tagKey, "")
      if (tag != null) {
        // When the per-user key already exists, its value wins and the shared key is just
        // dropped. Otherwise the shared value is copied over first.
        if (user != null && prefsStore.contains(tagKey)) {
          // Move a tag kept under the shared key over to the per-user key
          if (!prefsStore.contains(userTagKey)) {
            tag = prefsStore.getString(tagKey, "") ?: ""
          }
          val editor = prefsStore.edit()
          editor.remove(tagKey)
          editor.putString(userTagKey, tag)
          editor.apply()
        }
      } else {
        tag = ""
      }

      AppItem(entry.label, entry.packageName, entry.className, entry.user, entry.profileType, tag, entry.source)
    }

    // Recent apps first, in their order; the others by their shown name (alias or label).
    val comparator = compareBy<AppItem> { it.category != AppCategory.RECENT }
      .thenBy { if (it.category == AppCategory.RECENT) "" else settings.normalizeForSort(prefs.getAppAlias(it.key()).ifBlank { it.label }) }
    val sorted = appItems.sortedWith(comparator)
    val list = ArrayList(sorted)

    withContext(Dispatchers.Default) { buildAppList(list, hiddenKeys, prefs) }
  }

  /**
   * The launchable activities of one profile, plus its pinned shortcuts when withShortcuts. Each app's
   * key goes into addedKeys; a profile that fails is logged and turns active off.
   */
  private fun loadProfileApps(handle: UserHandle, active: AtomicBoolean, launcherApps: LauncherApps, addedKeys: MutableSet<String>): List<AppEntry> = try {
    val profileType = if (handle == Process.myUserHandle()) "SYSTEM" else "WORK"
    val apps = launcherApps.getActivityList(null, handle).map { info ->
      addedKeys.add(info.componentName.packageName + "/" + info.componentName.className)
      AppEntry(info.componentName.packageName, info.componentName.className, info.label.toString(), handle, profileType, AppCategory.REGULAR)
    }
    // Shortcuts that could not be read (null) are not "none": active goes off so that nothing is pruned.
    val pinned = if (withShortcuts) ShortcutHelper.getPinnedShortcuts(appContext, handle) ?: emptyList<Any>().also { active.set(false) } else emptyList<Any>()
    apps + pinned.map { shortcut ->
      shortcut as ShortcutInfo
      addedKeys.add(shortcut.`package` + "/shortcut:" + shortcut.id)
      AppEntry(shortcut.`package`, "shortcut:" + shortcut.id, shortcut.shortLabel.toString(), handle, profileType, AppCategory.REGULAR)
    }
  } catch (e: Exception) {
    active.set(false)
    Log.e("AppListDebug", "Failed to load the apps of $handle: " + e.message, e)
    emptyList()
  }

  /**
   * The final list: with hiddenOnly the hidden apps only; else the recent apps, then the favourites
   * (the home-screen apps, marked FAVORITE), then every other app that is not hidden.
   */
  private fun buildAppList(list: List<AppItem>, hiddenKeys: Set<String>, prefs: AppInfo): List<AppItem> {
    val isHidden = { app: AppItem ->
      val userHash = app.user.hashCode()
      hiddenKeys.contains(app.activityPackage) || hiddenKeys.contains(app.activityPackage + "|" + userHash) ||
        hiddenKeys.contains(app.activityPackage + "|" + app.activityClass + "|" + userHash)
    }
    if (hiddenOnly) return list.filter { it.category == AppCategory.REGULAR && isHidden(it) }
    val shown = list.filter { !isHidden(it) }
    val favoriteKeys = (0 until prefs.homeAppsCount).map { prefs.getHomeApp(it).key() }.toSet()
    val favorites = shown.filter { it.category == AppCategory.REGULAR && FavoriteMapper(favoriteKeys, 0).invoke(it) as Boolean }
      .map { AppItem(it.label, it.activityPackage, it.activityClass, it.user, it.profileType, it.tag, AppCategory.FAVORITE) }
    return shown.filter { it.category == AppCategory.RECENT } + favorites + shown.filter { it.category == AppCategory.REGULAR }
  }

  companion object {

    @JvmStatic
    public fun makeKey(
      user: Int,
      packageName: String,
      className: String,
    ): String = buildString {
      append(packageName)
      append("|")
      append(className)
      append("|")
      append(user)
    }

    /**
     * Matches by package name, by class name, or by package name joined to the class name's hash.
     * For "a.b" and "X" the last form is "a.b|88".
     */
    @JvmStatic
    fun containsAppKey(appKeys: Set<String>, packageName: String, className: String): Boolean = listOf(
      packageName,
      className,
      packageName + "|" + className.hashCode()
    ).any { appKeys.contains(it) }
  }
}
