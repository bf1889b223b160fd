package unnamed

import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * State machine with three states. State 0 collects recent apps and starts one loader task per
 * user profile. State 1 awaits those tasks in order. State 2 has handed the final list build to
 * the background context. After loading, it prunes stored keys that no loaded app claimed, stores
 * per-profile counts, moves tags to per-user keys and sorts.
 */
class AppListLoadCoroutine(
  val appContext: Context,
  val  includeRecent: Boolean,
  val  settings: SettingsHolder,
  val  flagOne: Boolean,
  val  flagTwo: Boolean,
  completion: Continuation<Unit>?,
) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

  var scope : Any? = null
  var prefs : AppPrefs? = null
  var appList : ArrayList<AppEntry>?  = null
  var addedKeys : ConcurrentHashMap.KeySetView<String, Boolean>?      = null
  var iterator: Iterator<*>?           = null

  var active: AtomicBoolean? = null

  var state          : Byte           = 0

  var recentKeys     : Set<String>? = null
  var seenKeys       : Set<String>? = null
  var pendingList    : ArrayList<AppEntry>? = null

  override fun invokeSuspend(result: Any?): Any? {
    val scope1 = scope as CoroutineScope?
    val label = state
    val context1 = appContext
    val iterator1: Iterator<*>
    val active1: AtomicBoolean
    val addedKeys1: ConcurrentHashMap.KeySetView<String, Boolean>
    val seenKeys1: Set<String>
    val recentKeys1: Set<String>
    val prefs1: AppPrefs
    val appList1: ArrayList<AppEntry>

    if (label.toInt() != 0) {
      if (label.toInt() != 1) {
        if (label.toInt() == 2) {
          // State 2: the result is the built list from AppListBuilder and is returned as is.
          return result
        }
        error("call to 'resume' before 'invoke' with coroutine")
      }

      val pending = pendingList!!
      iterator1 = iterator!!
      active1 = active!!
      addedKeys1 = addedKeys!!
      appList1 = appList!!
      seenKeys1 = seenKeys!!
      recentKeys1 = recentKeys!!
      prefs1 = prefs!!

      // State 1: the awaited task's entries arrive here. pendingList is the same list as appList,
      // so they are appended to it.
      pending.addAll(result as Collection<AppEntry>)
    } else {
      prefs1 = AppPrefs(context1)
      recentKeys1 = prefs1.primaryKeys()
      seenKeys1 = CollectionUtils.toSetCopy(prefs1.secondaryKeys())

      val view = ConcurrentHashMap.newKeySet<String>()

      val userManager = context1.getSystemService("user") as UserManager
      val profiles: Iterable<UserHandle> = CollectionUtils.snapshot(userManager.userProfiles)

      val iconSource = ContextCallback(context1, 3)

      appList1 = ArrayList()

      if (prefs1.showsRecent() && includeRecent) {
        // A failure while reading recent apps is logged, and loading continues with the profile
        // apps only.
        runCatching {
          var source = RecentApps.instance
          if (source == null) {
            source = RecentApps(context1.applicationContext)
            RecentApps.instance = source
          }

          for (entry in source.query(context1) as List<AppTriple>) {
            val packageName = entry.first as String
            val appLabel = entry.second as String
            val className = entry.third as String

            // view is shared with every profile loader to drop duplicates. makeKey(0, "a.b",
            // "Main") gives "a.b|Main|0".
            if (view.add(makeKey(0, packageName, className))) {
              val handle = Process.myUserHandle()

              appList1.add(AppEntry(packageName, className, appLabel, handle, "SYSTEM", AppSource.RECENT))
            }
          }
        }.exceptionOrNull()?.let { e ->
          Log.e("AppListDebug", "Failed to add recent apps: " + e.message, e)
        }
      }

      addedKeys1 = ConcurrentHashMap.newKeySet()
      active1 = AtomicBoolean(true)

      val launcherApps = context1.getSystemService("launcherapps") as LauncherApps

      // One background load per user profile
      val tasks = profiles.map { handle ->
        val loader = ProfileAppsLoader(
          iconSource, handle, active1, launcherApps, view, flagOne, flagTwo,
          seenKeys1, recentKeys1, context1, addedKeys1, null
        )
        // Needs scope, which only create sets. By the time state 1 runs, scope is already null,
        // but it is not read again.
        val taskContext = ContextSupport.newContext(scope1!!, EmptyContext.INSTANCE)
        val task: TaskBase = DeferredTask(taskContext, true)
        task.start(StartMode.DEFAULT, task, loader)
        task
      }

      iterator1 = tasks.iterator()
    }

    while (true) {
      if (!iterator1.hasNext()) {
        val isActive = active1.get()
        val settings1 = settings

        // Stored keys are pruned only while active is still true after every task has finished.
        if (isActive) {
          val keys = LinkedHashSet<Any?>()

          for (key in prefs1.preferences.all.keys) {
            val match = KeyPatterns.entryPattern.match(key)
            if (match != null) {
              keys.add((match.groups() as GroupList).get(1))
            }
          }

          val iterator2 = prefs1.extraKeys().plus(prefs1.secondaryKeys()).iterator()
          while (iterator2.hasNext()) {
            val key = iterator2.next()
            // Case-sensitive prefix match. Only shortcut keys are taken from the extra and
            // secondary key sets.
            if (key.startsWith("shortcut:", false)) {
              keys.add(key)
            }
          }

          for (key in prefs1.primaryKeys()) {
            val entryKey = AppPrefs.keyFromEntry(key)
            if (entryKey != null) {
              keys.add(entryKey)
            }
          }

          for (slot in prefs1.slotNames()) {
            val itemKey = prefs1.itemFor(slot).takeIf { it.isPresent() }?.key()
            if (itemKey != null) {
              keys.add(itemKey)
            }
          }

          // Stored keys that no loaded app claimed
          val stale = keys.minus(addedKeys1)
          if (stale.isNotEmpty()) {
            prefs1.removeKeys(stale)
          }
          if (stale.isNotEmpty()) {
            // The prune time is recorded only when something was actually removed.
            settings1.prunedAt.set(System.currentTimeMillis())
          }
        }

        val mode = prefs1.featureMode()
        val prefsStore = prefs1.preferences

        if (mode != FeatureMode.Disabled) {
          val items = (0 until prefs1.itemCount()).map { prefs1.itemAt(it) }
          val presentItems = items.filter { it.isPresent() }
          for (item in presentItems) {
            ItemSync.update(context1, item)
          }
        }

        // Stores one count per profile type, keyed by the type name. Entries of any other profile
        // type are not counted.
        for (profile in listOf("SYSTEM", "PRIVATE", "WORK", "USER")) {
          val count = appList1.count { it.profileType == profile }
          val editor = prefsStore.edit()
          editor.putInt(profile, count)
          editor.apply()
        }

        val appItems = appList1.map { entry ->
          val baseKey = AppKeys.of(entry.packageName, entry.className)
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

        val comparator = AppComparator(KeySelector(23), prefs1, settings1, 1)
        val sorted = appItems.sortedWith(comparator)
        val list2 = ArrayList(sorted)
        val set = LinkedHashSet<String>()
        val listState = settings1.listState
        val predicate1 = ItemPredicate(13)
        val recentPredicate = KeySetPredicate(recentKeys1, 0)
        val seenPredicate = KeySetPredicate(seenKeys1, 1)
        val predicate2 = ItemPredicate(14)
        val prefsPredicate = PrefsPredicate(prefs1, 8)
        val normalize = settings1::normalizeForSort

        // Loader state is released before the hand-off. Resuming in state 2 only returns the
        // result.
        scope = null
        prefs = null
        recentKeys = null
        seenKeys = null
        appList = null
        addedKeys = null
        active = null
        iterator = null
        pendingList = null
        state = 2

        val built = ContextSwitch.switchTo(
          BackgroundContext.INSTANCE,
          AppListBuilder(
            list2, listState, predicate1, set, recentPredicate, flagOne,
            predicate2, seenPredicate, normalize, prefsPredicate, settings1, null
          ),
          this
        )

        return built
      }

      val task = iterator1.next() as PendingResult

      // Everything state 1 restores is saved before awaiting. scope is dropped because the tasks
      // have already started.
      scope = null
      prefs = prefs1
      recentKeys = recentKeys1
      seenKeys = seenKeys1
      appList = appList1
      addedKeys = addedKeys1
      active = active1
      iterator = iterator1
      pendingList = appList1
      state = 1

      val loaded = task.await(this)
      if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

      // Entries from a task that completes without suspending are appended here. Otherwise they
      // are appended on resume.
      appList1.addAll(loaded as Collection<AppEntry>)
    }
  }

  override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
    val coroutine = AppListLoadCoroutine(
      appContext, includeRecent, settings, flagOne, flagTwo, completion = completion as Continuation<Unit>
    )

    coroutine.scope = value

    return coroutine
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
    return this.create(p2, p1).also {
      return@invoke (it as AppListLoadCoroutine).invokeSuspend(Unit)
    }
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
