/*
 * Runs when the app process starts: it opens the private "User" preferences, applies the stored
 * night-mode choice to AppCompat, and publishes itself through the static instance so screens can
 * reach the same preferences.
 */
package com.zalbevia.android;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class CustomApplication extends Application {
    /**
     * Stays null until onCreate below has finished its setup, so code reading it earlier gets
     * null.
     */
    public static CustomApplication instance = null;
    public SharedPreferences preferences;

    // 重写Application的onCreate

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("User",
                MODE_PRIVATE);
        // A stored theme of 0, 1 or 2 passes -1, 1 or 2 to setDefaultNightMode. Any other value
        // makes no call at all.
        int theme = preferences.getInt("theme", 0);
        switch (theme) {
            case 0:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case 1:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case 2:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
        // Set last, so any code that reaches the application through instance finds preferences
        // already opened.
        instance = this;
    }
}
