// The word-of-the-day schedule; MainActivity starts it.
package unnamed

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.github.codeworkscreativehub.mlauncher.ui.widgets.wordoftheday.WordOfTheDayWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

fun scheduleWordOfTheDay(context: Context) {
    val now = Calendar.getInstance()
    val nextRun = Calendar.getInstance()
    nextRun.set(Calendar.HOUR_OF_DAY, 0)
    nextRun.set(Calendar.MINUTE, 0)
    nextRun.set(Calendar.SECOND, 0)
    nextRun.set(Calendar.MILLISECOND, 0)

    nextRun.add(Calendar.DAY_OF_YEAR, 1)

    // Milliseconds until the next local midnight. At 22:30 this is 5,400,000.
    val delayMillis = nextRun.timeInMillis - now.timeInMillis

    // Repeat daily; the flex interval is the full day. build() fails if the current time plus the
    // initial delay does not fit in a Long.
    val request = PeriodicWorkRequest.Builder(WordOfTheDayWorker::class.java, 1, TimeUnit.DAYS)
        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
        .build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("WordOfTheDay", ExistingPeriodicWorkPolicy.UPDATE, request)
}
