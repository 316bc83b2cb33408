/*
 * Shows an ARGB colour picker: four seek bars start at fixed progress values, the preview panel is
 * filled from the matching two-digit hex fields, and listener objects built with this activity are
 * then attached to the bars. Tapping the RGB or HEX text copies that text to the clipboard and
 * shows a toast. When the stored "vib" preference is 1, the copy also gives a click vibration on
 * API 29 and later, or a long-press haptic on older versions. The "vib" value is read once in
 * onCreate, so a change made on another screen applies only when this activity is created again.
 */
package com.zalbevia.android.UI;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.colorpicker.AlphaSeekBarListener;
import app.colorpicker.RedSeekBarListener;
import app.colorpicker.GreenSeekBarListener;
import app.colorpicker.BlueSeekBarListener;

import com.zalbevia.android.R;

public class RGBActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public TextView rgbText;
    public TextView hexText;
    public LinearLayout colorPreview;

    //alpha值的初始进度
    public int alphaProgress = 100;
    //RGB值的初始进度
    public int redProgress = 0;
    public int greenProgress = 150;
    public int blueProgress = 136;

    /**
     * Each hex string is the two-digit hex form of the progress value above it, for example 100 is
     * 0x64 and 150 is 0x96, so the first preview matches the starting bar positions.
     */
    public String alphaHex = "64";
    public String redHex = "00";
    public String greenHex = "96";
    public String blueHex = "88";

    public SeekBar aBar;
    public SeekBar rBar;
    public SeekBar gBar;
    public SeekBar bBar;

    public SharedPreferences prefs;
    /**
     * Holds the "vib" preference: 1 means vibrate on copy, and any other stored value skips the
     * feedback.
     */
    public int vibrateOnCopy;
    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        // Fetched on every click, but it is only used by the copy cases when vibrateOnCopy is 1 on
        // API 29 and later.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        switch (v.getId()) {
            case R.id.RGB:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String RGBtext = rgbText.getText().toString();
                // Copies whatever the view shows at the moment of the tap.
                ClipData clipData = ClipData.newPlainText("text", RGBtext);
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(this, RGBtext + " " + getString(R.string.copy_text),Toast.LENGTH_SHORT).show();
                if (vibrateOnCopy == 1) {
                    // VibrationEffect.createPredefined needs API 29, hence the version check and
                    // the NewApi suppression; older devices fall back to the view's own long-press
                    // haptic.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect effect;
                        effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                        vibrator.vibrate(effect);
                    }
                    else rgbText.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                } else break;
                break;
            case R.id.HEX:
                // Same steps as the RGB case, reading hexText instead.
                ClipboardManager clipboard1 = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String HEXtext = hexText.getText().toString();
                ClipData clipData1 = ClipData.newPlainText("text", HEXtext);
                clipboard1.setPrimaryClip(clipData1);
                Toast.makeText(this, HEXtext + " " + getString(R.string.copy_text),Toast.LENGTH_SHORT).show();
                if (vibrateOnCopy == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        VibrationEffect effect;
                        effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK);
                        vibrator.vibrate(effect);
                    }
                    else hexText.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                } else break;
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The "User" preferences file is shared with the settings screens, which write the "vib"
        // key read here; 1 is used when the key is absent.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        vibrateOnCopy = prefs.getInt("vib", 1);

        // The navigation icon closes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rgbText = findViewById(R.id.RGB);
        hexText = findViewById(R.id.HEX);

        rgbText.setOnClickListener(this);
        hexText.setOnClickListener(this);

        colorPreview = findViewById(R.id.rgb_color);

        //SeekBar
        aBar = findViewById(R.id.a);
        rBar = findViewById(R.id.r);
        gBar = findViewById(R.id.g);
        bBar = findViewById(R.id.b);

        // Set before the listeners are attached, so these calls don't reach them.
        aBar.setProgress(alphaProgress);
        rBar.setProgress(redProgress);
        gBar.setProgress(greenProgress);
        bBar.setProgress(blueProgress);

        // parseColor reads eight hex digits as AARRGGBB, so the start colour is "#64009688": alpha
        // 0x64, red 0x00, green 0x96 and blue 0x88.
        colorPreview.setBackgroundColor(Color.parseColor("#" + alphaHex + redHex + greenHex + blueHex));

        // Each listener receives this activity as its only argument.
        aBar.setOnSeekBarChangeListener(new AlphaSeekBarListener(this));
        rBar.setOnSeekBarChangeListener(new RedSeekBarListener(this));
        gBar.setOnSeekBarChangeListener(new GreenSeekBarListener(this));
        bBar.setOnSeekBarChangeListener(new BlueSeekBarListener(this));
    }
}
