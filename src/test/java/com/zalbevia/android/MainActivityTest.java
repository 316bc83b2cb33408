/*
 * Robolectric tests for the main colour browser, plus helpers that the other test classes reuse:
 * starting MainActivity with its looper idled, opening a menu screen, and reading a page's
 * RecyclerView or a card's text. The tests cover the nineteen tabs and their pages, and tab and
 * pager sync with recolouring and the stored card value. They also cover column count from the
 * layout preference, which card positions get white text, long-press copying, the floating button
 * hiding on scroll and opening the mixer, and the toolbar menu. Preferences live in the "User"
 * file, where vib 2 means no haptics.
 */
package com.zalbevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.zalbevia.android.UI.AboutActivity;
import com.zalbevia.android.UI.MainActivity;
import com.zalbevia.android.UI.RGBActivity;
import com.zalbevia.android.UI.SettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.colors.ui.ColorAdapter;
import app.colors.ui.ColorItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same preference file the app reads. Robolectric gives each test a fresh application, so
     * values set here do not carry into other tests.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("User", Context.MODE_PRIVATE);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work such as pager and list layout, so pages and view
        // holders exist when the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens screen through the main toolbar menu's item, as a user would. */
    static <T extends Activity> T openFromMenu(int item, Class<T> screen) {
        MainActivity main = start();
        // Fires the menu item as a tap would, then builds the target screen from the very intent
        // the menu started.
        main.toolbar.getMenu().performIdentifierAction(item, 0);
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    static RecyclerView page(MainActivity activity, int position) {
        // Assumes the fragments are listed in page order and that each fragment's root view is the
        // RecyclerView itself.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    static String text(RecyclerView list, int position, int id) {
        // The holder must already be laid out. findViewHolderForAdapterPosition returns null for
        // one that isn't, and this then throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void startsWithNineteenTabsAndRedPage() {
        MainActivity activity = start();
        assertEquals(19, activity.tabLayout.getTabCount());
        for (int i = 0; i < 19; i++) {
            // Tab titles are looked up by name as strings tab_1 to tab_19, so a new tab needs a
            // matching string resource.
            int id = activity.getResources().getIdentifier("tab_" + (i + 1), "string", activity.getPackageName());
            assertEquals(activity.getString(id), activity.tabLayout.getTabAt(i).getText().toString());
        }
        RecyclerView list = page(activity, 0);
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("#FFEBEE", text(list, 0, R.id.color_text));
        assertEquals("50", text(list, 0, R.id.color_number));

        // The pager keeps each page's fragment: a page rebuilt after being destroyed lists its shades once
        PagerAdapter pager = activity.viewPager.getAdapter();
        // Calling instantiateItem, destroyItem and finishUpdate drives the adapter the way
        // ViewPager does when a page leaves and comes back.
        pager.destroyItem(activity.viewPager, 0, pager.instantiateItem(activity.viewPager, 0));
        pager.finishUpdate(activity.viewPager);
        Fragment rebuilt = (Fragment) pager.instantiateItem(activity.viewPager, 0);
        pager.finishUpdate(activity.viewPager);
        // Still 14 after the rebuild, which shows the shades were not appended a second time.
        assertEquals(14, ((RecyclerView) rebuilt.getView()).getAdapter().getItemCount());
    }

    @Test
    public void choosingTabShowsItsPageRecoloursAndStoresCard() {
        MainActivity activity = start();
        activity.tabLayout.getTabAt(8).select();
        assertEquals(8, activity.viewPager.getCurrentItem());
        int teal = Color.parseColor("#009688");
        assertEquals(teal, activity.tabLayout.getTabTextColors()
                .getColorForState(new int[]{android.R.attr.state_selected}, 0));
        // The floating button is tinted with the tab's colour through an SRC_ATOP filter, and the
        // filter is compared by value.
        assertEquals(new PorterDuffColorFilter(teal, PorterDuff.Mode.SRC_ATOP), activity.fab.getColorFilter());
        // Tab 8 stores card 7 while tab 16 stores 0, so the stored card is not simply the tab
        // index.
        assertEquals(7, prefs().getInt("card", 0));

        activity.viewPager.setCurrentItem(16);
        assertEquals(16, activity.tabLayout.getSelectedTabPosition());
        assertEquals(0, prefs().getInt("card", -1));
    }

    @Test
    public void shortFamiliesUseShortNumbersAndLayoutSetsColumns() {
        // Committed before start, so the lists are built with two columns from the beginning.
        prefs().edit().putInt("layout", 2).commit();
        MainActivity activity = start();
        RecyclerView list = page(activity, 18);
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<ColorItem> colors = ((ColorAdapter) list.getAdapter()).colors;
        // The last family has ten colours rather than fourteen. The tenth is titled 900 and its
        // label holds a hex string.
        assertEquals(10, colors.size());
        assertEquals("#ECEFF1", colors.get(0).hex);
        assertEquals("900", colors.get(9).title);
        assertEquals("#263238", colors.get(9).label);
    }

    /** Text colour of the number on a card bound at position while "card" is card. */
    static int numberColour(MainActivity activity, int card, int position) {
        // The card value is written before binding, because the test relies on the adapter reading
        // it in onBindViewHolder.
        prefs().edit().putInt("card", card).commit();
        List<ColorItem> colors = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            // Fourteen identical red items, so only the position and the card value can change the
            // text colour.
            colors.add(new ColorItem("#F44336", "" + i, "#F44336"));
        }
        ColorAdapter adapter = new ColorAdapter(colors);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), position);
        adapter.onBindViewHolder(holder, position);
        return ((ColorAdapter.ColorViewHolder) holder).colorNumber.getCurrentTextColor();
    }

    @Test
    public void cardStyleDecidesWhichPositionsGetWhiteText() {
        MainActivity activity = start();
        // As asserted: with card 0, white starts at position 3. With card 1, it starts at 11. With
        // card 8, position 6 is white but 5 and 13 are not. With card 11, position 13 stays dark.
        assertNotEquals(Color.WHITE, numberColour(activity, 0, 2));
        assertEquals(Color.WHITE, numberColour(activity, 0, 3));
        assertEquals(Color.WHITE, numberColour(activity, 0, 10));
        assertNotEquals(Color.WHITE, numberColour(activity, 1, 10));
        assertEquals(Color.WHITE, numberColour(activity, 1, 11));
        assertNotEquals(Color.WHITE, numberColour(activity, 8, 5));
        assertEquals(Color.WHITE, numberColour(activity, 8, 6));
        assertNotEquals(Color.WHITE, numberColour(activity, 8, 13));
        assertNotEquals(Color.WHITE, numberColour(activity, 11, 13));
    }

    @Test
    public void longPressCopiesHexWithHapticOnlyWhenVibrationOn() {
        MainActivity activity = start();
        View card = page(activity, 0).findViewHolderForAdapterPosition(1).itemView;
        // Position 1 on page 0 holds #FFCDD2. A consumed long press returns true.
        assertTrue(card.performLongClick());
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("#FFCDD2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("#FFCDD2 " + activity.getString(R.string.copy_text), ShadowToast.getTextOfLatestToast());
        assertEquals(HapticFeedbackConstants.LONG_PRESS, shadowOf(card).lastHapticFeedbackPerformed());

        prefs().edit().putInt("vib", 2).commit();
        // A new MainActivity picks up vib 2. Its long click returns false, and -1 means no haptic
        // feedback was recorded.
        View other = page(start(), 0).findViewHolderForAdapterPosition(1).itemView;
        assertFalse(other.performLongClick());
        assertEquals(-1, shadowOf(other).lastHapticFeedbackPerformed());
    }

    static void drag(View view, float fromY, float toY) {
        // All events share one down time, as a single gesture needs. The moves come 10 ms apart in
        // ten equal steps, so 400 to 100 passes 370, 340 and so on down to 100.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE,
                    100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling a full second lets the floating button's hide or show animation finish before its
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fabHidesWhileListScrollsDownAndReturnsOnScrollUp() {
        MainActivity activity = start();
        RecyclerView list = page(activity, 0);
        // The finger moving up scrolls the list down, which hides the button, and
        // FabHiddenListener leaves it INVISIBLE.
        drag(list, 400, 100);
        assertEquals(View.INVISIBLE, activity.fab.getVisibility());
        drag(list, 100, 300);
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
    }

    @Test
    public void fabOpensMixerWithHapticOnlyWhenVibrationOn() {
        MainActivity activity = start();
        activity.fab.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RGBActivity.class.getName(), started.getComponent().getClassName());
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // Vibration from the click is read from the app's vibrator, which the later quiet check
        // reuses after a reset.
        assertTrue(shadowOf(vibrator).isVibrating());

        prefs().edit().putInt("vib", 2).commit();
        MainActivity quiet = start();
        ShadowVibrator.reset();
        quiet.fab.performClick();
        assertEquals(RGBActivity.class.getName(), shadowOf(quiet).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void menuOpensSettingsAndAbout() {
        MainActivity activity = start();
        // Items are fired straight on the toolbar menu, and each queued intent is popped in the
        // order started.
        activity.toolbar.getMenu().performIdentifierAction(R.id.item_setting, 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.toolbar.getMenu().performIdentifierAction(R.id.item_about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
