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
import java.util.Locale;

/** The launcher's only activity: hosts the navigation graph, which starts on the home screen. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first-time user goes through onboarding, which starts this activity again at its end.
        if (!new AppInfo(this).getOnboardingPrefs().getBoolean("ONBOARDING_COMPLETED", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        WordOfTheDayKt.scheduleWordOfTheDay(this);
        applyCustomFonts(new AppInfo(this));
    }

    // Settings: language, fonts
    /** The font file picker of the font setting (Custom); the picked file becomes the launcher font. */
    public ActivityResultLauncher<String[]> pickCustomFont =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), this::onCustomFontPicked);

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(applyLocale(newBase));
    }

    private void onCustomFontPicked(Uri uri) {
        if (uri == null) return;
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(FontLoader.customFontFile(this))) {
            in.transferTo(out);
        } catch (IOException e) {
            return;
        }
        new AppInfo(this).preferences.edit().putString("LAUNCHER_FONT", LauncherFont.Custom.name()).apply();
        recreate();
    }

    /** Custom home and app-list fonts apply at start. */
    static void applyCustomFonts(AppInfo prefs) {
        FontMode homeFontMode = prefs.getHomeFontMode();
        FontMode customMode = FontMode.Custom;
        if (homeFontMode == customMode) {
            Context context = Mlauncher.appContext;
            FontLoader.apply(context, prefs.getHomeFont(), FontTarget.HOME);
        }
        if (prefs.getAppListFontMode() == customMode) {
            Context context = Mlauncher.appContext;
            FontLoader.apply(context, prefs.getAppListFont(), FontTarget.APP_LIST);
            return;
        }
        return;
    }

    static Context applyLocale(Context context) {
        SharedPreferences preferences = new AppInfo(context).preferences;

        String language = preferences.getString("APP_LANGUAGE", AppLanguage.System.name());

        // valueOf throws IllegalArgumentException on unknown names
        AppLanguage languageEnum;
        try {
            // Unknown stored names fall back to System instead of throwing.
            languageEnum = AppLanguage.valueOf(language !=
                null ? language : AppLanguage.System.name());
        } catch (IllegalArgumentException e) {
            languageEnum = AppLanguage.System;
        }
        // For System the context is returned unchanged, and the default locale is not touched.
        if (languageEnum == AppLanguage.System) {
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

        // Locale.setDefault changes the locale for the whole process, not just the returned
        // context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        context = context.createConfigurationContext(configuration);
        return context;
    }
}
