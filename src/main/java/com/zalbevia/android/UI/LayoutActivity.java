/*
 * Lets the user pick one of two layout options and stores it as "layout" (1 or 2) in the "User"
 * preferences. onCreate checks the radio button matching the stored value before the group's
 * listener is attached, so restoring the screen writes nothing. Each new selection writes "layout"
 * together with "layoutchange" set to 2 and commits at once. It then gives haptic feedback when
 * "vib" is 1.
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

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevia.android.R;

public class LayoutActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RadioGroup layoutGroup;
    public RadioButton oneRadio, twoRadio;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        layoutGroup = findViewById(R.id.rg);
        oneRadio = findViewById(R.id.one);
        twoRadio = findViewById(R.id.two);
        preferences = getSharedPreferences("User", MODE_PRIVATE);
        // This one editor is reused by every later listener call. Each commit writes whatever has
        // been put on it since the last one.
        final SharedPreferences.Editor editor = preferences.edit();
        // A missing "layout" or "vib" counts as 1. A stored layout other than 1 or 2 leaves both
        // buttons unchecked.
        int layout = preferences.getInt("layout", 1),
                vibration = preferences.getInt("vib", 1);
        if (layout == 1) {
            oneRadio.setChecked(true);
        } else if (layout == 2) {
            twoRadio.setChecked(true);
        }
        final Vibrator vibrator = (Vibrator) getSystemService
                (VIBRATOR_SERVICE);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Attached only after the initial setChecked above, so the restore step does not trigger
        // this listener.
        layoutGroup.setOnCheckedChangeListener(new RadioGroup.
                OnCheckedChangeListener() {
            @SuppressLint({"ApplySharedPref", "NewApi", "MissingPermission"})
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Put before the switch but committed only inside a case. If i matched neither id,
                // the value would stay pending on the shared editor until a later commit.
                editor.putInt("layoutchange", 2);
                switch (i) {
                    case R.id.one:
                        editor.putInt("layout", 1);
                        // commit writes synchronously, so the new layout is stored before the
                        // feedback runs and before this method returns.
                        editor.commit();
                        if (vibration == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
                            } else {
                                oneRadio.
                                        performHapticFeedback
                                                (HapticFeedbackConstants.
                                                        LONG_PRESS);
                            }
                        }
                        break;
                    case R.id.two:
                        editor.putInt("layout", 2);
                        editor.commit();
                        if (vibration == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
                            } else {
                                twoRadio.
                                        performHapticFeedback
                                                (HapticFeedbackConstants.
                                                        LONG_PRESS);
                            }
                        }
                        break;
                }
            }
        });
    }
}
