package com.github.codeworkscreativehub.mlauncher.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import unnamed.SavedWidgetEntity;

/** The saved widget placements. Blocking calls: the widget page runs them off the main thread. */
@Dao
public interface WidgetDao {
    @Query("SELECT * FROM saved_widgets")
    List<SavedWidgetEntity> getAll();

    /** A placement is stored again after each resize, so a row with the same id is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SavedWidgetEntity widget);

    @Query("DELETE FROM saved_widgets WHERE appWidgetId = :appWidgetId")
    void delete(int appWidgetId);
}
