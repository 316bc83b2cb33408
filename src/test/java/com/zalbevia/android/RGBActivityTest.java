/*
 * Robolectric tests for the colour mixer opened from the main screen's floating button. They check
 * the starting slider values, that each slider's listener rewrites only its own channel in the
 * texts and preview, and that tapping either text copies it with haptics tied to vib. assertShows
 * checks that the decimal text, the hex text and the preview's ColorDrawable all agree.
 */
package com.zalbevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.zalbevia.android.UI.MainActivity;
import com.zalbevia.android.UI.RGBActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class RGBActivityTest {

    /**
     * Goes through the floating button, so the mixer receives the same intent the main screen
     * sends.
     */
    static RGBActivity open() {
        MainActivity main = MainActivityTest.start();
        main.fab.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(RGBActivity.class, intent).setup().get();
    }

    /** Taps the toolbar's back arrow. */
    static void tapBack(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The back arrow is the toolbar child ImageButton whose drawable is the navigation
            // icon object itself, compared by identity.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        // Reached when no child shows the navigation icon, which fails the calling test.
        throw new AssertionError("no back arrow");
    }

    static void assertShows(RGBActivity activity, String rgb, String hex) {
        assertEquals(rgb, activity.rgbText.getText().toString());
        assertEquals(hex, activity.hexText.getText().toString());
        // The cast assumes the preview background was set as a plain colour, which
        // setBackgroundColor provides.
        assertEquals(Color.parseColor(hex), ((ColorDrawable) activity.colorPreview.getBackground()).getColor());
    }

    @Test
    public void opensWithStartingColour() {
        RGBActivity activity = open();
        assertEquals(100, activity.aBar.getProgress());
        assertEquals(0, activity.rBar.getProgress());
        assertEquals(150, activity.gBar.getProgress());
        assertEquals(136, activity.bBar.getProgress());
        assertEquals(255, activity.aBar.getMax());
        // Alpha 100, red 0, green 150 and blue 136 are 64, 00, 96 and 88 in hex, which gives the
        // expected text.
        assertShows(activity, "100,0,150,136", "#64009688");
    }

    @Test
    public void eachBarDrivesItsOwnChannelWithTwoHexDigits() {
        RGBActivity activity = open();
        activity.aBar.setProgress(10);
        // The bars change in sequence, so each assertion carries the earlier changes. The values
        // 10, 5 and 12 test one-digit padding, and 255 tests the upper end.
        assertShows(activity, "10,0,150,136", "#0a009688");
        activity.rBar.setProgress(255);
        assertShows(activity, "10,255,150,136", "#0aff9688");
        activity.gBar.setProgress(5);
        assertShows(activity, "10,255,5,136", "#0aff0588");
        activity.bBar.setProgress(12);
        assertShows(activity, "10,255,5,12", "#0aff050c");
    }

    @Test
    public void tappingTextsCopiesThemWithHapticOnlyWhenVibrationOn() {
        RGBActivity activity = open();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        activity.rgbText.performClick();
        assertEquals("100,0,150,136", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("100,0,150,136 " + activity.getString(R.string.copy_text), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(vibrator).isVibrating());

        MainActivityTest.prefs().edit().putInt("vib", 2).commit();
        RGBActivity quiet = open();
        ShadowVibrator.reset();
        // With vib 2, the hex text copies the same way but must leave the vibrator idle.
        quiet.hexText.performClick();
        assertEquals("#64009688", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("#64009688 " + activity.getString(R.string.copy_text), ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
