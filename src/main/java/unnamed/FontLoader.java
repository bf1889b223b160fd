package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/** The launcher's fonts: the settings font (LAUNCHER_FONT) and the custom home / app-list fonts. */
public final class FontLoader {
    public static final Map<FontTarget, Typeface> typefaces = new EnumMap<>(FontTarget.class);

    /** Loads the custom font file for the home screen or the app list; a file that is not there is skipped. */
    public static void apply(Context context, String font, FontTarget target) {
        if (new File(font).exists()) typefaces.put(target, Typeface.createFromFile(font));
    }

    /** The typeface of LAUNCHER_FONT, or null for the system font. */
    public static Typeface loadTypeface(Context context) {
        switch (LauncherFont.valueOf(new AppInfo(context).preferences.getString("LAUNCHER_FONT", LauncherFont.System.name()))) {
            case SansSerif: return Typeface.SANS_SERIF;
            case Serif: return Typeface.SERIF;
            case Monospace: return Typeface.MONOSPACE;
            case Custom: return customFontFile(context).exists() ? Typeface.createFromFile(customFontFile(context)) : null;
            default: return null;
        }
    }

    /** Where MainActivity keeps the font file the user picked. */
    public static File customFontFile(Context context) {
        return new File(context.getFilesDir(), "custom_font");
    }
}
