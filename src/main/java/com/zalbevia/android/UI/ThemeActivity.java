/*
 * Lets the user choose follow-system, light or dark mode with three radio buttons, and stores the
 * choice under "theme" in the "User" preferences as 0, 1 or 2. onCreate checks the stored button
 * before the group listener is attached, so restoring the selection neither reapplies the mode nor
 * vibrates. Each later selection sets AppCompatDelegate's default night mode, commits the new
 * value, and gives a heavy click when "vib" is 1.
 */
package com.zalbevia.android.UI;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.zalbevia.android.R;

public class ThemeActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RadioGroup radioGroup;
    public RadioButton lightRadio;
    public RadioButton darkRadio;
    public RadioButton autoRadio;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_theme);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        radioGroup = findViewById(R.id.rg);
        lightRadio = findViewById(R.id.light);
        darkRadio = findViewById(R.id.dark);
        autoRadio = findViewById(R.id.auto);

        prefs = getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // 0 is the default when nothing is stored, so a fresh install shows follow-system; values
        // outside 0 to 2 leave the buttons as the layout sets them.
        int day = prefs.getInt("theme", 0);
        if (day == 0){
            autoRadio.setChecked(true);
        }
        else if (day == 1){
            lightRadio.setChecked(true);
        }
        else if (day == 2){
            darkRadio.setChecked(true);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Read once when the listener is created, so the vibration setting stays fixed while
            // this screen is open.
            public int vibration = prefs.getInt("vib", 1);
            @SuppressLint({"ApplySharedPref", "NewApi"})
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                switch (checkId) {
                    case R.id.auto:
                        // setDefaultNightMode applies app-wide and recreates started AppCompat
                        // activities, which is why onCreate restores the checked button from the
                        // stored value.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        // The stored number mirrors the mode, 0 follow system, 1 light and 2 dark,
                        // matching the mapping read in onCreate.
                        editor.putInt("theme", 0);
                        editor.commit();
                        if (vibration == 1) {
                            // The predefined effect needs API 29; older versions use the checked
                            // button's long-press haptic instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                VibrationEffect effect;
                                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                                vibrator.vibrate(effect);
                            }
                            else autoRadio.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        } else break;
                        break;
                    case R.id.light:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        // Same steps as the follow-system case, with MODE_NIGHT_NO and the value
                        // 1.
                        editor.putInt("theme", 1);
                        editor.commit();
                        if (vibration == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                VibrationEffect effect;
                                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                                vibrator.vibrate(effect);
                            }
                            else lightRadio.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        } else break;
                        break;
                    case R.id.dark:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        // Same steps again, with MODE_NIGHT_YES and the value 2.
                        editor.putInt("theme", 2);
                        editor.commit();
                        if (vibration == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                VibrationEffect effect;
                                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                                vibrator.vibrate(effect);
                            }
                            else darkRadio.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        } else break;
                        break;
                }
            }
        });
    }
}
