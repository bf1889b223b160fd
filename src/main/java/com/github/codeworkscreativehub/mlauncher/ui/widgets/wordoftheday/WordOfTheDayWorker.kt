package com.github.codeworkscreativehub.mlauncher.ui.widgets.wordoftheday

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import org.json.JSONArray
import unnamed.AppInfo
import java.time.LocalDate

/**
 * The daily job (scheduleWordOfTheDay, at midnight): picks the day's word from WORD_LIST, a JSON array
 * of words, going through the list one word a day, and saves it as DAILY_WORD for the home screen.
 * With no words there is no word of the day.
 */
class WordOfTheDayWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val prefs = AppInfo(applicationContext).preferences
        val words = JSONArray(prefs.getString("WORD_LIST", null) ?: "[]")
        if (words.length() == 0) {
            prefs.edit().remove("DAILY_WORD").apply()
        } else {
            prefs.edit().putString("DAILY_WORD", words.getString((LocalDate.now().toEpochDay() % words.length()).toInt())).apply()
        }
        return Result.success()
    }
}
