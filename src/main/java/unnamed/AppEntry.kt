package unnamed

import android.os.UserHandle

/** One app (or pinned shortcut) as a profile loader found it, before its tag is read. */
data class AppEntry(
  val packageName: String,
  val className: String,
  val label: String,
  val user: UserHandle?,
  val profileType: String,
  val source: AppCategory,
)
