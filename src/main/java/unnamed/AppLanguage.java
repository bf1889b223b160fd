package unnamed;

import java.util.Locale;

/** The launcher's UI language, stored by name() under APP_LANGUAGE; System follows the device. */
public enum AppLanguage {
    System, English, German, Spanish, French, Italian;

    public Locale toLocale() {
        switch (this) {
            case English: return Locale.ENGLISH;
            case German: return Locale.GERMAN;
            case Spanish: return new Locale("es");
            case French: return Locale.FRENCH;
            case Italian: return Locale.ITALIAN;
            default: return Locale.getDefault();
        }
    }
}
