package com.zalbevia.android;

import android.app.Application;
import android.content.SharedPreferences;

import b.b.k.j;

public class CustomApplication extends Application {
    public static CustomApplication instance = null;
    public SharedPreferences preferences;

    // 重写Application的onCreate

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("User",
                MODE_PRIVATE);
        // A stored theme of 0, 1 or 2 passes -1, 1 or 2 to j.c. Any other value makes no call at
        // all.
        int theme = preferences.getInt("theme", 0);
        switch (theme) {
            case 0:
                j.c(-1);
                break;
            case 1:
                j.c(1);
                break;
            case 2:
                j.c(2);
                break;
        }
        // Assigned last, after preferences load. instance stays null until this onCreate has run.
        instance = this;
    }
}
