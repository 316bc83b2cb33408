/*
 * Robolectric tests for settings. They cover the stored theme applied at app start, the screen or
 * intent each settings item launches, and the vibration switch. They also cover the theme and
 * layout choices and what they write to preferences, haptics following vib, and every sub-screen's
 * back arrow. Night mode is a static AppCompatDelegate value, so it is reset after every test.
 */
package com.zalbevia.android;

import static com.zalbevia.android.MainActivityTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zalbevia.android.UI.AboutActivity;
import com.zalbevia.android.UI.LayoutActivity;
import com.zalbevia.android.UI.MainActivity;
import com.zalbevia.android.UI.RGBActivity;
import com.zalbevia.android.UI.SettingActivity;
import com.zalbevia.android.UI.ThemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void resetNightMode() {
        // Without this, the static default night mode set by one test would carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    static int nightModeAtStart(int theme) {
        prefs().edit().putInt("theme", theme).commit();
        // AUTO_BATTERY is set first as a marker. Theme 5 leaves it in place, which shows that an
        // unknown value changes nothing.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
        // Runs the application's onCreate again so it reads the theme just written.
        RuntimeEnvironment.getApplication().onCreate();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void appStartAppliesStoredTheme() {
        // As asserted, 0 follows the system, 1 is light and 2 is dark.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, nightModeAtStart(0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeAtStart(1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeAtStart(2));
        assertEquals(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY, nightModeAtStart(5));
    }

    static SettingActivity openSettings() {
        return MainActivityTest.openFromMenu(R.id.item_setting, SettingActivity.class);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingItemsStartTheirScreensAndPages() {
        SettingActivity activity = openSettings();
        activity.themeItem.performClick();
        assertEquals(ThemeActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.layoutItem.performClick();
        assertEquals(LayoutActivity.class.getName(), next(activity).getComponent().getClassName());
        activity.appraiseItem.performClick();
        Intent market = next(activity);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.zalbevia.android", market.getDataString());
        activity.shareItem.performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        activity.feedbackItem.performClick();
        Intent feedback = next(activity);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertTrue(feedback.getDataString().startsWith("http"));
        activity.exitItem.performClick();
        assertTrue(next(activity).hasCategory(Intent.CATEGORY_HOME));
        // Exit both starts the home screen and kills the process. ShadowProcess records the kill
        // instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // With no store app installed the rating item leaves the screen open
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, an intent that nothing can handle is not queued, so no intent
        // is returned.
        activity.appraiseItem.performClick();
        assertNull(next(activity));
    }

    @Test
    public void vibrationSwitchShowsAndStoresVib() {
        prefs().edit().putInt("vib", 2).commit();
        SettingActivity activity = openSettings();
        assertFalse(activity.vibrationSwitch.isChecked());
        activity.vibrationSwitch.performClick();
        // Besides vib, toggling writes layoutchange 2, the same value the layout screen writes
        // when columns change.
        assertEquals(1, prefs().getInt("vib", 0));
        assertEquals(2, prefs().getInt("layoutchange", 0));
        activity.vibrationSwitch.performClick();
        assertEquals(2, prefs().getInt("vib", 0));
        // A freshly opened settings screen must read the stored vib back into its switch.
        assertFalse(openSettings().vibrationSwitch.isChecked());
    }

    @Test
    public void themeChoiceSetsNightModeAndStoresTheme() {
        prefs().edit().putInt("theme", 1).commit();
        // Built directly rather than through settings, because only its radio handling is under
        // test.
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(activity.lightRadio.isChecked());
        activity.darkRadio.performClick();
        // Each radio applies night mode at once and stores the same theme codes that
        // nightModeAtStart reads.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, prefs().getInt("theme", 0));
        activity.autoRadio.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(0, prefs().getInt("theme", -1));
        activity.lightRadio.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, prefs().getInt("theme", 0));
    }

    @Test
    public void layoutChoiceRebuildsShownPageWithThatManyColumns() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ((StaggeredGridLayoutManager) MainActivityTest.page(main.get(), 0).getLayoutManager()).getSpanCount());
        // Main is stopped before the layout screen opens, as when a user leaves it, so the restart
        // below exercises what happens on return.
        main.pause().stop();
        LayoutActivity activity = Robolectric.buildActivity(LayoutActivity.class).setup().get();
        assertTrue(activity.oneRadio.isChecked());
        activity.twoRadio.performClick();
        assertEquals(2, prefs().getInt("layout", 0));
        assertEquals(2, prefs().getInt("layoutchange", 0));
        // The span count of 2 after restart and resume shows that the shown page was rebuilt with
        // the new column count.
        main.restart().start().resume();
        assertEquals(2, ((StaggeredGridLayoutManager) MainActivityTest.page(main.get(), 0).getLayoutManager()).getSpanCount());
        activity.oneRadio.performClick();
        assertEquals(1, prefs().getInt("layout", 0));
    }

    /** How many of auto, two columns and exit vibrated. */
    static int vibrations(int vib) {
        // Light and one column are shown; auto keeps the current night mode and recreates nothing
        prefs().edit().putInt("vib", vib).putInt("theme", 1).putInt("layout", 1).commit();
        // The app's vibrator, read after each tap on any of the three screens.
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        int clicks = 0;
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        LayoutActivity layout = Robolectric.buildActivity(LayoutActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each tap follows a reset, so only that tap's vibration is counted.
        for (Runnable tap : new Runnable[]{theme.autoRadio::performClick, layout.twoRadio::performClick,
                setting.exitItem::performClick}) {
            ShadowVibrator.reset();
            tap.run();
            if (shadowOf(vibrator).isVibrating()) {
                clicks++;
            }
        }
        return clicks;
    }

    @Test
    public void settingsHapticsFollowVib() {
        // vib 1 makes all three taps vibrate, and vib 2 makes none of them vibrate.
        assertEquals(3, vibrations(1));
        assertEquals(0, vibrations(2));
    }

    @Test
    public void everySubScreenBackArrowCloses() {
        // Each screen is built with a default intent, so each must set up its toolbar and back
        // arrow without extras.
        for (Class<? extends Activity> screen : new Class[]{RGBActivity.class, SettingActivity.class,
                ThemeActivity.class, LayoutActivity.class, AboutActivity.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            RGBActivityTest.tapBack(activity.findViewById(R.id.toolbar));
            // The class name is the failure message, so a failure names the screen whose arrow did
            // not finish it.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
