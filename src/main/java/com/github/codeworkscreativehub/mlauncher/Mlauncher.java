package com.github.codeworkscreativehub.mlauncher;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/** The application: keeps the application context for helpers that have no other. */
public class Mlauncher extends Application implements Configuration.Provider {
    public static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize(this);
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }

    /** WorkManager (the word-of-the-day job) starts on its first use, with this configuration. */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
