/*
 * Keeps the blue channel in step with its slider. Each change is written to RGBActivity's shared
 * fields, and the decimal text, hex text and preview are rebuilt from those fields rather than
 * from the event alone. Because every rebuild reads all four channels, the listeners only agree
 * when each hex field already holds two digits.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.SeekBar;

import com.zalbevia.android.UI.RGBActivity;

/**
 * Slider listener for the blue channel. Its steps match the green listener's, and the rebuilt text
 * keeps the same alpha, red, green, blue order.
 */
public class BlueSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Shared with the other channel listeners. Each writes only its own channel's fields and reads
     * the rest.
     */
    public final RGBActivity activity;

    public BlueSeekBarListener(RGBActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs for every change, including setProgress calls made from code, because the from-user
     * flag is ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // This is stored first, so both texts below pick up the new value.
        activity.blueProgress = progress;
        // Built from the stored progress values. For example, the starting colour with blue at 12
        // gives "100,0,150,12".
        activity.rgbText.setText(activity.alphaProgress + "," +
                activity.redProgress
                + "," + activity.greenProgress
                + "," + activity.blueProgress);
        // Pads the value to two digits: 5 gives "5" and then "05", while 200 gives "c8". A value
        // above 255 would give three digits, and parseColor would throw IllegalArgumentException.
        activity.blueHex = Integer.toHexString(progress);
        if (activity.blueHex.length() < 2) {
            activity.blueHex = new StringBuilder("0")
                    .append(activity.blueHex)
                    .toString();
        }
        activity.hexText.setText(new StringBuilder("#")
                .append(activity.alphaHex)
                .append(activity.redHex)
                .append(activity.greenHex)
                .append(activity.blueHex)
                .toString());
        // The preview is read back from hexText, so the other three hex fields must already be
        // set. A null field becomes "null" and cannot be parsed.
        activity.colorPreview.setBackgroundColor(Color.
                parseColor(activity.hexText.getText().toString()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
