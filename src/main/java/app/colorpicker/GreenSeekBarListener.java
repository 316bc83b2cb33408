/*
 * Keeps the green part of the shared colour in step with its slider. The value passes from the
 * slider into RGBActivity's public fields, and from there both readouts and the preview are
 * recomputed. The preview is parsed back from the hex text, so the colour drawn always matches the
 * colour shown.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.SeekBar;

import com.zalbevia.android.UI.RGBActivity;

/**
 * Slider listener for the green channel. It stores the new value, then rebuilds the decimal text,
 * the hex text and the preview from all four channels.
 */
public class GreenSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Same activity the other channel listeners write into, so their fields and this one's form
     * one colour.
     */
    public final RGBActivity activity;

    public GreenSeekBarListener(RGBActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // This is stored before the text is built, so the text already shows the new value.
        activity.greenProgress = progress;
        // For example, the starting colour with green moved to 5 reads "100,0,5,136".
        activity.rgbText.setText(activity.alphaProgress + "," +
                activity.redProgress
                + "," + activity.greenProgress + "," +
                activity.blueProgress);
        // Pads the value to two digits: 10 gives "a" and then "0a", while 255 gives "ff". Progress
        // must stay within 0–255, because three digits would make the hex string invalid.
        activity.greenHex = Integer.toHexString(progress);
        if (activity.greenHex.length() < 2) {
            activity.greenHex = new StringBuilder("0")
                    .append(activity.greenHex)
                    .toString();
        }
        // Alpha comes first, so alpha 10, red 255, green 5 and blue 136 give "#0aff0588".
        activity.hexText.setText(new StringBuilder("#")
                .append(activity.alphaHex)
                .append(activity.redHex)
                .append(activity.greenHex)
                .append(activity.blueHex)
                .toString());
        // Parses the text set just above, so this must run after setText. alphaHex, redHex and
        // blueHex must already hold two digits each to form "#AARRGGBB".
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
