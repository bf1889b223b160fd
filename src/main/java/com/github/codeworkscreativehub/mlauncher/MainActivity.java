/*
 * Starts the launcher and carries out the settings actions that need an activity result. On first
 * run it sends the user to onboarding and stops. Otherwise it shows the layout, schedules the
 * word-of-the-day job and applies the custom fonts. attachBaseContext wraps every context in the
 * saved language before onCreate runs. The font picker and the backup and restore pickers each
 * change the AppInfo preferences and then call recreate(). Recreating runs attachBaseContext and
 * onCreate again, so the new language, fonts or settings take effect. Backups are JSON objects
 * that map each key to [type name, value]. restoreJson reads that same shape back.
 */
package com.github.codeworkscreativehub.mlauncher;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatActivity;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.DebugLog;
import unnamed.OnboardingActivity;
import unnamed.WordOfTheDayKt;
import unnamed.AppLanguage;
import unnamed.FontLoader;
import unnamed.FontMode;
import unnamed.FontTarget;
import unnamed.LauncherFont;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The launcher's only activity: hosts the navigation graph, which starts on the home screen. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first-time user goes through onboarding, which starts this activity again at its end.
        if (!new AppInfo(this).getOnboardingPrefs().getBoolean("ONBOARDING_COMPLETED", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            // finish() only schedules the close, so the return below is needed to skip the layout,
            // the job scheduling and the font setup.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        WordOfTheDayKt.scheduleWordOfTheDay(this);
        // The fonts are read on each creation, including after recreate() from the font picker or
        // a restore.
        applyCustomFonts(new AppInfo(this));
    }

    // Settings: language, fonts
    /** The font file picker of the font setting (Custom); the picked file becomes the launcher font. */
    public ActivityResultLauncher<String[]> pickCustomFont =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onCustomFontPicked);

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so resources and layouts already resolve in the
        // chosen language; recreate() passes through here again after a language change.
        super.attachBaseContext(applyLocale(newBase));
    }

    private void onCustomFontPicked(Uri uri) {
        // OpenDocument hands back null when the picker is dismissed; the font setting is then left
        // as it was.
        if (uri == null) return;
        // FileOutputStream truncates, so a newly picked font replaces the previous custom font
        // file rather than appending to it.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(FontLoader.customFontFile(this))) {
            in.transferTo(out);
        } catch (IOException e) {
            // On a read or write failure the preference is not switched to Custom and the activity
            // is not recreated.
            return;
        }
        new AppInfo(this).preferences.edit().putString("LAUNCHER_FONT", LauncherFont.Custom.name()).apply();
        // recreate() rebuilds the activity so the newly stored font preference is read again.
        recreate();
    }

    /** Custom home and app-list fonts apply at start. */
    static void applyCustomFonts(AppInfo prefs) {
        if (prefs.getHomeFontMode() == FontMode.Custom) {
            FontLoader.apply(Mlauncher.appContext, prefs.getHomeFont(), FontTarget.HOME);
        }
        if (prefs.getAppListFontMode() == FontMode.Custom) {
            FontLoader.apply(Mlauncher.appContext, prefs.getAppListFont(), FontTarget.APP_LIST);
        }
    }

    static Context applyLocale(Context context) {
        SharedPreferences preferences = new AppInfo(context).preferences;

        // An unset key yields System, which returns the context unchanged.
        String language = preferences.getString("APP_LANGUAGE", AppLanguage.System.name());

        // valueOf throws IllegalArgumentException on unknown names
        AppLanguage languageEnum;
        try {
            // A stored name that is no enum constant, for example "Xyz", throws here and falls
            // back to System.
            languageEnum = AppLanguage.valueOf(language !=
                null ? language : AppLanguage.System.name());
        } catch (IllegalArgumentException e) {
            languageEnum = AppLanguage.System;
        }
        if (languageEnum == AppLanguage.System) {
            // With System neither the default locale nor the configuration is touched, so the
            // device language applies.
            return context;
        }
        String saved = preferences.getString("APP_LANGUAGE",
            AppLanguage.System.name());

        // valueOf throws IllegalArgumentException on unknown names
        AppLanguage savedLanguage;
        try {
            savedLanguage = AppLanguage.valueOf(saved != null ? saved : AppLanguage.System.name());
        } catch (IllegalArgumentException e) {
            savedLanguage = AppLanguage.System;
        }

        Locale locale = savedLanguage.toLocale();

        // Setting the default locale also affects code that formats text with Locale.getDefault(),
        // not only resource lookup.
        Locale.setDefault(locale);
        // The configuration is copied so the context's own resources are not mutated;
        // createConfigurationContext returns a separate context built from the copy.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The layout direction follows the locale, so right-to-left languages mirror the layout.
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }

    // Advanced settings: backup and restore (DeferredSettingsAction 2, 3, 5, 6 and 9 start these pickers)
    public ActivityResultLauncher<Intent> performThemeBackup = documentLauncher(uri -> writeDocument(uri, backupJson(true)));
    /**
     * registerForActivityResult runs in field initializers, which execute during construction and
     * so before the activity is started, as AndroidX requires. A theme restore merges its keys
     * into the existing settings.
     */
    public ActivityResultLauncher<Intent> performThemeRestore = documentLauncher(uri -> restoreJson(readDocument(uri), false));
    public ActivityResultLauncher<Intent> performFullBackup = documentLauncher(uri -> writeDocument(uri, backupJson(false)));
    /**
     * A full restore passes replaceAll, so keys absent from the backup are removed.
     */
    public ActivityResultLauncher<Intent> performFullRestore = documentLauncher(uri -> restoreJson(readDocument(uri), true));
    /** The words file is a JSON array of words; WORD_LIST keeps its text (WordOfTheDayWorker). */
    public ActivityResultLauncher<Intent> performWordsRestore = documentLauncher(uri -> {
        // Parsing into a JSONArray rejects a file that is not a JSON array with JSONException,
        // which documentLauncher logs; the stored text is the array re-serialized.
        new AppInfo(this).preferences.edit().putString("WORD_LIST", new JSONArray(readDocument(uri)).toString()).apply();
        recreate();
    });

    private interface DocumentAction {
        void run(Uri uri) throws IOException, JSONException;
    }

    /** Runs action on the document the user picked; nothing happens when the picker is cancelled. */
    private ActivityResultLauncher<Intent> documentLauncher(DocumentAction action) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Uri uri = result.getData() != null ? result.getData().getData() : null;
            // A cancelled picker, or a result without a document URI, ends here without running
            // the action.
            if (result.getResultCode() != RESULT_OK || uri == null) return;
            try {
                action.run(uri);
            } catch (IOException | JSONException e) {
                // A failure is only logged. A restore that throws while parsing never reaches
                // editor.apply(), so no settings are changed.
                DebugLog.log("Backup/restore failed: " + e);
            }
        });
    }

    private String readDocument(Uri uri) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // The whole document is read into memory and decoded as UTF-8, matching the encoding
            // writeDocument uses.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void writeDocument(Uri uri, String text) throws IOException {
        try (OutputStream out = getContentResolver().openOutputStream(uri)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The settings as JSON: key -> [type, value]; the theme is the *_COLOR keys. */
    private String backupJson(boolean themeOnly) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> entry : new AppInfo(this).preferences.getAll().entrySet()) {
            Object value = entry.getValue();
            // With themeOnly, for example, APP_COLOR is kept and APP_SIZE_TEXT is skipped.
            if (themeOnly && !entry.getKey().endsWith("_COLOR")) continue;
            // An Integer -1 is written as ["Integer",-1]. A string set is written as its class's
            // simple name with a JSON array of its items, which restoreJson's default branch reads
            // back.
            json.put(entry.getKey(), new JSONArray().put(value.getClass().getSimpleName())
                    .put(value instanceof Set ? new JSONArray((Set<?>) value) : value));
        }
        return json.toString();
    }

    /** Writes back what backupJson wrote (a full restore replaces all settings), then reloads. */
    private void restoreJson(String text, boolean replaceAll) throws JSONException {
        JSONObject json = new JSONObject(text);
        SharedPreferences.Editor editor = new AppInfo(this).preferences.edit();
        // The clear is on the same editor as the puts, and SharedPreferences applies a clear
        // before the puts, so the restored keys survive it.
        if (replaceAll) editor.clear();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONArray entry = json.getJSONArray(key);
            // The case names match the simple class names that backupJson writes for each
            // preference type.
            switch (entry.getString(0)) {
                case "Boolean": editor.putBoolean(key, entry.getBoolean(1)); break;
                case "Integer": editor.putInt(key, entry.getInt(1)); break;
                case "Long": editor.putLong(key, entry.getLong(1)); break;
                // JSON gives numbers back as double, so the value is narrowed to float for
                // putFloat.
                case "Float": editor.putFloat(key, (float) entry.getDouble(1)); break;
                case "String": editor.putString(key, entry.getString(1)); break;
                // Any type name not listed above is treated as a string set; if entry 1 is not an
                // array, getJSONArray throws JSONException and nothing is applied.
                default:
                    Set<String> set = new HashSet<>();
                    JSONArray items = entry.getJSONArray(1);
                    for (int i = 0; i < items.length(); i++) set.add(items.getString(i));
                    editor.putStringSet(key, set);
            }
        }
        // apply() writes asynchronously, and recreate() then rebuilds the activity with the
        // restored values.
        editor.apply();
        recreate();
    }
}
