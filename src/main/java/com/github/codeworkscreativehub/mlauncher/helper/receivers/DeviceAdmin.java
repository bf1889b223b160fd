package com.github.codeworkscreativehub.mlauncher.helper.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DeferredTask;

/** The device admin that lets the launcher lock the screen; tells the user when it is turned on or off. */
public class DeviceAdmin extends DeviceAdminReceiver {
    @Override
    public void onEnabled(Context context, Intent intent) {
        new DeferredTask(context, 2).run();
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        new DeferredTask(context, 1).run();
    }
}
