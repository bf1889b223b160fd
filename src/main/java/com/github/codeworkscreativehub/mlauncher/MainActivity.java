package com.github.codeworkscreativehub.mlauncher;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.mlauncher.R;
import unnamed.AppInfo;
import unnamed.OnboardingActivity;
import unnamed.WordOfTheDayKt;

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
    }
}
