/*
 * Turns red slider moves into a new colour. Only redProgress and redHex change here, but the
 * decimal text, the hex text and the preview are rebuilt from every channel's fields in
 * RGBActivity. So the alpha, green and blue hex fields must already be filled when this runs.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.SeekBar;

import com.zalbevia.android.UI.RGBActivity;

/**
 * Updates the red channel: redProgress, redHex, both text fields and the preview.
 */
public class RedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Activity holding the shared channel state that the other slider listeners also update.
     */
    public final RGBActivity activity;

    public RedSeekBarListener(RGBActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.redProgress = progress;
        // Same alpha, red, green, blue order as the hex text built below.
        activity.rgbText.setText(activity.alphaProgress + "," + activity.redProgress + "," + activity.greenProgress + "," + activity.blueProgress);
        activity.redHex = Integer.toHexString(progress);

        // Pads to two digits, e.g. progress 10 gives "0a", so the text stays in #AARRGGBB form.
        if(activity.redHex.length() < 2) {
            activity.redHex = "0" + activity.redHex;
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
