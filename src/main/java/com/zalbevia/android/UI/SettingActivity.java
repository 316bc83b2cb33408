/*
 * Lists the settings entries and routes each tap through one onClick: theme and layout open their
 * own screens, rating opens a market details link for this package, share opens a chooser with the
 * share text, feedback opens a fixed profile web page, and exit goes to the home screen and kills
 * the process. The vibration switch stores 1 (on) or 2 (off) under "vib" in the "User"
 * preferences, the key the other screens read, and also writes 2 under "layoutchange". The exit
 * entry rereads "vib" on each tap, so it follows the switch at once.
 */
package com.zalbevia.android.UI;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalbevia.android.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{
    public Toolbar toolbar;
    public TextView themeItem;
    public TextView layoutItem;
    public TextView appraiseItem;
    public TextView shareItem;
    public TextView feedbackItem;
    public Switch vibrationSwitch;
    public TextView exitItem;
    public SharedPreferences prefs;

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.theme:
                intent = new Intent();
                intent.setClass(this, ThemeActivity.class);
                startActivity(intent);
                break;
            case R.id.layout:
                intent = new Intent();
                intent.setClass(this, LayoutActivity.class);
                startActivity(intent);
                break;
            // When no app handles market: links, the ActivityNotFoundException is caught and only
            // logged, so the tap has no visible effect.
            case R.id.appraise:
                String url = "market://details?id=" + getPackageName();
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.share:
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "标题"); //自定义选项显示的标题，但某些Activity可能会被忽略
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text));//分享文本内容
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, "分享到"); //选择框的标题
                startActivity(chooser);
                break;
            case R.id.feedback:
                Uri uri = Uri.parse("http://profile.example/u/1000001");
                Intent Coolapk = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(Coolapk);
                break;
            case R.id.exit:
                // Read on each tap rather than kept in a field, so a switch change made on this
                // screen applies immediately.
                int vibration = prefs.getInt("vib", 1);
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibration == 1){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        VibrationEffect effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                        vibrator.vibrate(effect);
                    } else vibrationSwitch.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                // The home screen is brought to the front before the process is ended.
                Intent intent1 = new Intent(Intent.ACTION_MAIN);
                intent1.addCategory(Intent.CATEGORY_HOME);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        toolbar = findViewById(R.id.toolbar);   //把自定义Toolbar当成ActionBar
        setSupportActionBar(toolbar);

        themeItem = findViewById(R.id.theme);
        layoutItem = findViewById(R.id.layout);
        appraiseItem = findViewById(R.id.appraise);
        shareItem = findViewById(R.id.share);
        feedbackItem = findViewById(R.id.feedback);
        vibrationSwitch = findViewById(R.id.vibration);
        exitItem = findViewById(R.id.exit);

        themeItem.setOnClickListener(this);
        layoutItem.setOnClickListener(this);
        appraiseItem.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        exitItem.setOnClickListener(this);

        // The editor is created once and captured by the switch listener below, so every toggle
        // commits through this same editor.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only 1 and 2 are mapped; any other stored value leaves the switch as the layout sets it.
        int vibration = prefs.getInt("vib", 1);
        if (vibration == 1){
            vibrationSwitch.setChecked(true);
        }
        else if (vibration == 2){
            vibrationSwitch.setChecked(false);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Attached after setChecked, so restoring the saved state neither writes preferences nor
        // vibrates.
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint({"ApplySharedPref", "NewApi"})
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every toggle, whether on or off, before "vib"; commit then writes
                // both keys synchronously, which the ApplySharedPref suppression covers.
                editor.putInt("layoutchange", 2);
                if (isChecked){
                    editor.putInt("vib", 1);
                    editor.commit();
                    // Turning vibration on gives an immediate heavy click as a sample; turning it
                    // off gives no feedback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                        VibrationEffect effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK);
                        vibrator.vibrate(effect);
                    }
                    else vibrationSwitch.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
                else{
                    editor.putInt("vib", 2);
                    editor.commit();
                }
            }
        });
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
