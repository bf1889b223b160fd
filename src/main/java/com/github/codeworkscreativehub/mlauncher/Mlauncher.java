package com.github.codeworkscreativehub.mlauncher;

import android.app.Application;
import android.content.Context;

/** The application: keeps the application context for helpers that have no other. */
public class Mlauncher extends Application {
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
}
