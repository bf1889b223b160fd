/*
 * Installed as the default uncaught-exception handler by Mlauncher.onCreate. The crashing thread's
 * name and stack trace are written to crash/crash_log.txt under the app's files directory. The
 * file is shared as a FileProvider content URI string in the "crash_log_uri" extra.
 * CrashReportActivity is then started in a fresh task, and the process is killed.
 */
package com.github.codeworkscreativehub.mlauncher;

import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Catches an uncaught exception: saves its log, opens the crash report screen and ends the process. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // NEW_TASK is needed because Mlauncher passes the Application, which is not an activity.
        // CLEAR_TASK drops whatever task stack the crashed app had.
        Intent intent = new Intent(context, CrashReportActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        File log = new File(context.getFilesDir(), "crash/crash_log.txt");
        // Creates the crash folder on the first crash. Without it, FileWriter throws and the log
        // is lost.
        log.getParentFile().mkdirs();
        // FileWriter truncates the file, so only the latest crash is kept.
        try (FileWriter writer = new FileWriter(log)) {
            writer.write("Thread: " + thread.getName() + "\n" + Log.getStackTraceString(throwable));
            // Runs only if the write succeeded, so the extra never points at a missing log. The
            // authority is the package name plus ".fileprovider".
            intent.putExtra("crash_log_uri",
                    FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", log).toString());
        } catch (IOException e) {
            // the report is sent without its log
        }
        context.startActivity(intent);
        // Called right after the start request, so the crashed process never resumes.
        Process.killProcess(Process.myPid());
    }
}
