/*
 * Turns alpha slider moves into a new colour. The progress is stored in the RGBActivity fields
 * that all four channel listeners share. The decimal text, the #AARRGGBB hex text and the preview
 * are then rebuilt from all four channels, not only alpha. So this listener only works once the
 * red, green and blue hex fields are already set.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.SeekBar;

import com.zalbevia.android.UI.RGBActivity;

/**
 * Updates the alpha channel: alphaProgress, alphaHex, both text fields and the preview.
 */
public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Activity whose public channel fields and views are read and written. The red, green and blue
     * listeners share it.
     */
    public final RGBActivity activity;

    public AlphaSeekBarListener(RGBActivity activity) {
        this.activity = activity;
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.alphaProgress = progress;
        // The decimal text always lists alpha, red, green, blue, the same order as the hex text.
        activity.rgbText.setText(activity.alphaProgress + "," + activity.redProgress + "," + activity.greenProgress + "," + activity.blueProgress);
        activity.alphaHex = Integer.toHexString(progress);

        // Pads to two digits, e.g. progress 10 gives "0a", so the text stays in #AARRGGBB form.
        if(activity.alphaHex.length() < 2) {
            activity.alphaHex = "0" + activity.alphaHex;
        }
        activity.hexText.setText("#" + activity.alphaHex + activity.redHex + activity.greenHex + activity.blueHex);

        // parseColor needs eight hex digits here. progress must stay within 0 to 255, and the
        // other three hex fields must hold two digits each.
        activity.colorPreview.setBackgroundColor(Color.parseColor(activity.hexText.getText().toString()));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
