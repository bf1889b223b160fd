/*
 * Checks the daily word job from start to screen. WorkManager is set up with a synchronous
 * executor, so work runs on the test thread. MainActivity is then started past onboarding, and the
 * unique "WordOfTheDay" work must already be enqueued. The test stores a word list and a colour in
 * the launcher's preferences, marks the job's delay as met so it runs, and pauses and resumes the
 * activity so the home screen reads the result again. Removing the list and running the next
 * period must then hide the word view.
 */
package com.github.codeworkscreativehub.mlauncher;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import app.mlauncher.R;
import unnamed.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {
    @Test
    public void dailyJobPicksTheDaysWordForTheHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This must run before MainActivity starts, so the work it enqueues lands in the test
        // WorkManager; the synchronous executor makes each run finish inside the driver call.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MainActivityTest.skipOnboarding();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the first entry of the unique work; an empty list throws here, which means
        // starting the activity enqueued nothing under that name.
        WorkInfo work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("WordOfTheDay").get().get(0);
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());

        SharedPreferences prefs = new AppInfo(context).preferences;
        // The list is stored as a JSON array string, and both values are written before the run so
        // the job sees them.
        prefs.edit().putString("WORD_LIST", "[\"amber\",\"brook\",\"cedar\"]").putInt("DAILY_WORD_COLOR", 0xFFFFC107).apply();
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        // Meeting the initial delay runs the job at once on this thread.
        driver.setInitialDelayMet(work.getId());
        home.pause().resume(); // the user comes back to the home screen
        TextView word = home.get().findViewById(R.id.dailyWord);
        String[] words = {"amber", "brook", "cedar"};
        // The expected word is the epoch day modulo the list size: for epoch day 19723, 19723 % 3
        // = 1 selects "brook".
        assertEquals(words[(int) (LocalDate.now().toEpochDay() % 3)], word.getText().toString());
        assertEquals(0xFFFFC107, word.getCurrentTextColor());
        assertEquals(View.VISIBLE, word.getVisibility());

        // the word list cleared (advanced settings): the next day's run leaves no word, and the home screen shows none
        prefs.edit().remove("WORD_LIST").apply();
        // Runs the periodic work again, as the next day's run would, now with no word list stored.
        driver.setPeriodDelayMet(work.getId());
        home.pause().resume();
        assertEquals(View.GONE, word.getVisibility());
    }
}
