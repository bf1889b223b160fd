package com.github.codeworkscreativehub.mlauncher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.mlauncher.R;
import unnamed.WordOfTheDayKt;

/** The launcher's only activity: hosts the navigation graph, which starts on the home screen. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WordOfTheDayKt.scheduleWordOfTheDay(this);
    }
}
