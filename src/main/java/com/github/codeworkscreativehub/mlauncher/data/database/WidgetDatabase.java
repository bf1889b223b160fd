package com.github.codeworkscreativehub.mlauncher.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.SavedWidgetEntity;

/** The Room database of the widget page; Room's processor generates WidgetDatabase_Impl. */
@Database(entities = {SavedWidgetEntity.class}, version = 1, exportSchema = false)
public abstract class WidgetDatabase extends RoomDatabase {
    private static WidgetDatabase instance;
    private static Context owner;

    public abstract WidgetDao widgetDao();

    /** One database per application (a new Application, as in each Robolectric test, opens its own). */
    public static synchronized WidgetDatabase getDatabase(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            instance = Room.databaseBuilder(app, WidgetDatabase.class, "widget_database").build();
            owner = app;
        }
        return instance;
    }
}
