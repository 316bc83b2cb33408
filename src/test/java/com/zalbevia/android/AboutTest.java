/*
 * Robolectric tests for the About screen and related views. The About cards must launch viewing
 * intents, and the update log toggle must show and hide with haptics tied to the stored vib
 * preference. The collection screen must be registered and inflate its layout, and colour cards
 * must be clipped to rounded corners. Screens are reached through the main menu, and preferences
 * come from MainActivityTest's helper.
 */
package com.zalbevia.android;

import static com.zalbevia.android.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.os.Vibrator;

import com.zalbevia.android.UI.AboutActivity;
import com.zalbevia.android.UI.CollectionActivity;
import com.zalbevia.android.UI.MainActivity;
import com.zalbevia.android.UI.RoundRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Opens About from the main toolbar menu, so the menu wiring is covered as well as the
     * activity.
     */
    static AboutActivity openAbout() {
        return MainActivityTest.openFromMenu(R.id.item_about, AboutActivity.class);
    }

    @Test
    public void cardsOpenStoreDeveloperAndDonation() {
        AboutActivity activity = openAbout();
        activity.appBgCard.performClick();
        // Each click queues one started intent and getNextStartedActivity pops them in order, so
        // every check must directly follow its click.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zalbevia.android", store.getDataString());
        activity.developerCard.performClick();
        Intent developer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals("http", developer.getData().getScheme());
        activity.donationCard.performClick();
        Intent donation = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donation.getAction());
        // The donation intent uses a payment app's own URI scheme and is pinned to that app's
        // package.
        assertEquals("alipayqr", donation.getData().getScheme());
        assertEquals("com.eg.android.AlipayGphone", donation.getPackage());
    }

    @Test
    public void updateLogBoxShowsAndHidesLogWithHapticOnlyWhenVibrationOn() {
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        AboutActivity activity = openAbout();
        assertEquals(View.GONE, activity.logCard.getVisibility());
        // Clears vibration left over from opening the screen, so isVibrating reflects this click
        // alone.
        ShadowVibrator.reset();
        activity.updateLogBox.performClick();
        assertEquals(View.VISIBLE, activity.logCard.getVisibility());
        assertTrue(shadowOf(vibrator).isVibrating());
        activity.updateLogBox.performClick();
        assertEquals(View.GONE, activity.logCard.getVisibility());

        // With vib set to 2, a freshly opened About screen must still toggle the log but leave the
        // vibrator idle.
        prefs().edit().putInt("vib", 2).commit();
        AboutActivity quiet = openAbout();
        ShadowVibrator.reset();
        quiet.updateLogBox.performClick();
        assertEquals(View.VISIBLE, quiet.logCard.getVisibility());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void collectionScreenIsRegisteredAndShowsItsLayout() throws PackageManager.NameNotFoundException {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // getActivityInfo throws NameNotFoundException when the activity is not in the manifest,
        // which fails the test.
        activity.getPackageManager().getActivityInfo(new ComponentName(activity, CollectionActivity.class), 0);
        View expected = activity.getLayoutInflater().inflate(R.layout.activity_collection, null);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // Compares only the class of the root view, not the whole inflated tree.
        assertEquals(expected.getClass(), content.getChildAt(0).getClass());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void colourCardIsClippedToRoundedCorners() {
        MainActivity activity = MainActivityTest.start();
        RoundRelativeLayout card = (RoundRelativeLayout) MainActivityTest.page(activity, 0)
                .findViewHolderForAdapterPosition(0).itemView;
        // The radius is 12dp in pixels, so a density of 2.0 gives 24. The 0.01 tolerance absorbs
        // float rounding.
        assertEquals(12 * activity.getResources().getDisplayMetrics().density, card.radius, 0.01);
        assertTrue(card.clipEnabled);
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // #FFEBEE is the first shade on page 0. The top centre pixel must show it, while the
        // clipped corners must not.
        int swatch = Color.parseColor("#FFEBEE");
        assertEquals(swatch, bitmap.getPixel(card.getWidth() / 2, 1));
        assertNotEquals(swatch, bitmap.getPixel(0, 0));
        assertNotEquals(swatch, bitmap.getPixel(card.getWidth() - 1, card.getHeight() - 1));
    }
}
