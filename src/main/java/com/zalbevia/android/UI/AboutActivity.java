/*
 * Shows the about screen. Three cards send view intents through the shared onClick: the app's
 * store page, a web page, and an app addressed by an intent URI. A checkbox shows or hides the
 * update log card. The "vib" preference is read once in onCreate. When it is 1, each checkbox
 * toggle gives haptic feedback: a predefined vibration effect from Android 10 on, or a view
 * long-press feedback on older versions. The toolbar's navigation button closes the activity.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevia.android.CustomApplication;
import com.zalbevia.android.R;

import java.net.URISyntaxException;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    public Toolbar toolbar;
    public CardView appBgCard, donationCard,
            developerCard, logCard;
    public CheckBox updateLogBox;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        appBgCard = findViewById(R.id.app_bg);
        developerCard = findViewById(R.id.developer);
        donationCard = findViewById(R.id.donation);
        updateLogBox = findViewById(R.id.update_log);
        logCard = findViewById(R.id.log);
        appBgCard.setOnClickListener(this);
        developerCard.setOnClickListener(this);
        donationCard.setOnClickListener(this);
        final Vibrator vibrator = (Vibrator) getSystemService
                (VIBRATOR_SERVICE);
        // Goes through CustomApplication.instance, so it depends on the application's onCreate
        // having already run. It opens the same "User" file.
        preferences = CustomApplication.instance.
                getSharedPreferences("User",
                        MODE_PRIVATE);
        // Captured once by the listener below, so a change to "vib" made elsewhere applies only
        // when this activity is created again. A missing key counts as 1, meaning feedback on.
        final int vibration = preferences.getInt("vib", 1);
        // CheckBox行为控制
        updateLogBox.setOnCheckedChangeListener(new CompoundButton.
                OnCheckedChangeListener() {
            @Override
            @SuppressLint("MissingPermission")
            public void onCheckedChanged(CompoundButton compoundButton,
                                         boolean b) {
                // Both branches give the same feedback; only the log card's visibility differs.
                // GONE also removes the card from layout space.
                if (b) {
                    logCard.setVisibility(View.VISIBLE);
                    if (vibration == 1) {
                        // VibrationEffect.createPredefined exists only from API 29 (Q). Older
                        // devices use view haptic feedback instead, which makes no vibrator call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
                        } else {
                            updateLogBox.
                                    performHapticFeedback
                                            (HapticFeedbackConstants.
                                                    LONG_PRESS);
                        }
                    }
                } else {
                    logCard.setVisibility(View.GONE);
                    if (vibration == 1) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK));
                        } else {
                            updateLogBox.
                                    performHapticFeedback
                                            (HapticFeedbackConstants.
                                                    LONG_PRESS);
                        }
                    }
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.app_bg:
                String str = new StringBuilder("market://details?id=")
                        .append(getPackageName())
                        .toString();
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(str));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.developer:
                intent = new Intent(Intent.ACTION_VIEW);
                // Any app that handles http view intents receives this.
                intent.setData(Uri.parse("http://www.coolapk.com/u/1000000"));
                startActivity(intent);
                break;
            case R.id.donation:
                try {
                    // URI_INTENT_SCHEME reads the string as an intent: URI.
                    // Its #Intent;...;end section sets the scheme and the target package.
                    intent = Intent.parseUri("intent://platformapi/startapp?saId=" +
                                    "10000007&" +
                                    "clientVersion=3.7" +
                                    ".0.0718&qrcode=https%3A%2F" +
                                    "%2Fqr.alipay" +
                                    ".com%2FPAYMENT_CODE" +
                                    "%3F_s" +
                                    "%3Dweb-other&_t" +
                                    "=1472443966571#Intent;" +
                                    "scheme=alipayqr;package=com.eg.android" +
                                    ".AlipayGphone;end",
                            Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Started in a try of its own, so a device without the target package only logs
                // ActivityNotFoundException.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
