/*
 * onCreate fills the app name and version before the dialog appears. Both buttons share
 * CrashReportMailListener, told apart by its second argument: 0 sends the report and 1 restarts.
 */
package com.github.codeworkscreativehub.mlauncher

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import app.mlauncher.R
import unnamed.CrashReportMailListener

/** The crash report screen: a dialog to e-mail the saved log (extra "crash_log_uri") or restart. */
class CrashReportActivity : Activity() {
    @JvmField var appName = ""
    @JvmField var appVersion = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appName = getString(R.string.app_name)
        // versionName can be null, so it is stored as "" instead.
        appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        AlertDialog.Builder(this)
            .setTitle(R.string.crash_report_title)
            .setMessage(R.string.crash_report_message)
            .setPositiveButton(R.string.crash_report_send, CrashReportMailListener(this, 0))
            .setNegativeButton(R.string.crash_report_restart, CrashReportMailListener(this, 1))
            .show()
    }
}
