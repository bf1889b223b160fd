package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/** App helpers: haptic feedback, file text. */
public final class AppUtils {
    private AppUtils() {
    }

    /** A short vibration: a click, or a lighter tick for SELECT. */
    public static void performHaptic(Context context, FeedbackType type) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createPredefined(type == FeedbackType.SELECT ? VibrationEffect.EFFECT_TICK : VibrationEffect.EFFECT_CLICK));
        }
    }

    /** The file's text, or "" when it cannot be read (a device without cpufreq files). */
    public static String readText(File file) {
        try {
            return FilesKt.readText(file, Charsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
