/*
 * Builds the main screen: 19 named tabs kept in step with a ViewPager of 19 ColorListFragment
 * pages, each given its index as "tab_position". Selecting a tab recolors the tab text, the
 * indicator and the floating button through applyAccentColor, and stores a "card" number in the
 * "User" preferences. The toolbar menu opens the settings and about screens, and the floating
 * button opens RGBActivity. preferences is assigned near the end of onCreate, after the listeners
 * that read it are registered. onCreate then resets "card" to 1, the value tab 0 stores.
 */
package com.zalbevia.android.UI;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.zalbevia.android.R;

import java.util.ArrayList;

import app.colorpicker.ColorListFragment;
import app.colorpicker.ColorPagerAdapter;

public class MainActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public FloatingActionButton fab;
    public SharedPreferences preferences;

    /**
     * 根据输入颜色值, 应用全局的强调色(Accent Color).
     * @param colorHex 用于应用的颜色的16进制字符串, 如 #FF2233
     */
    public final void applyAccentColor(String colorHex) {
        // Unselected tab text stays a fixed gray. Selected text, the indicator and the button's
        // image tint all take colorHex. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse, such as one missing the leading '#'.
        tabLayout.setTabTextColors(
                Color.parseColor("#858585"),
                        Color.parseColor(colorHex));
        tabLayout.setSelectedTabIndicatorColor
                (Color.parseColor(colorHex));
        fab.setColorFilter(Color.parseColor(colorHex));
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        fab = findViewById(R.id.fab);
        tabLayout = findViewById(R.id.tabs);
        // 初始化色环标签
        TabLayout.Tab newTab = tabLayout.newTab();
        // Tabs tab_1 to tab_19 get positions 0 to 18. These are the page indexes and the cases of
        // onTabSelected, so count and order must match the 19 fragments built below. The first
        // addTab makes tab 0 selected before any selection listener exists.
        newTab.setText(getString(R.string.tab_1));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_2));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_3));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_4));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_5));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_6));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_7));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_8));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_9));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_10));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_11));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_12));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_13));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_14));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_15));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_16));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_17));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_18));
        tabLayout.addTab(newTab);
        newTab = tabLayout.newTab();
        newTab.setText(getString(R.string.tab_19));
        tabLayout.addTab(newTab);
        fab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                // Read on each click rather than once, so a changed setting takes effect without
                // recreating this activity. The effect used here is the lighter EFFECT_CLICK.
                int vibration = preferences.getInt("vib", 1);
                if (vibration == 1) {
                    final Vibrator vibrator = (Vibrator) getSystemService
                            (VIBRATOR_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                    } else {
                        tabLayout.
                                performHapticFeedback
                                        (HapticFeedbackConstants.
                                                LONG_PRESS);
                    }
                }
                Intent intent = new Intent();
                intent.setClass(MainActivity.this,
                        RGBActivity.class);
                startActivity(intent);
            }
        });
        viewPager = findViewById(R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // The index goes into the argument Bundle, which the fragment keeps when the
        // FragmentManager recreates it.
        for (int i = 0; i < 19; i++) {
            Fragment fragment = new ColorListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("tab_position", i);
            fragment.setArguments(bundle);

            fragmentList.add(fragment);
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state; the other pages stop at started.
        ColorPagerAdapter colorPagerAdapter =
                new ColorPagerAdapter(
                        fragmentList, getSupportFragmentManager(),
                        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
                );
        viewPager.setAdapter(colorPagerAdapter);
        // With 19 pages, a limit of 19 keeps every other page within range, so once created no
        // page view is torn down on tab switches.
        viewPager.setOffscreenPageLimit(19);
        // Sets the accent for tab 0 directly, because its automatic selection happened before the
        // listener below was attached.
        applyAccentColor("#F44336");

        // Tab 切换时的策略
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Selecting the current tab again only clears its custom view; the accent and
                // "card" stay as they are.
                tab.setCustomView(null);
            }

            @SuppressLint({"ApplySharedPref", "InflateParams", "NewApi"})
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SharedPreferences.Editor editor = preferences
                        .edit();
                // Each position maps to an accent and a "card" number, and several tabs share a
                // number: positions 5 and 6 both store 5. Any other position returns before
                // commit, writing nothing.
                switch (tab.getPosition()) {
                    case 0:
                        applyAccentColor("#F44336");
                        editor.putInt("card", 1);
                        break;
                    case 1:
                        applyAccentColor("#E91E63");
                        editor.putInt("card", 1);
                        break;
                    case 2:
                        applyAccentColor("#9C27B0");
                        editor.putInt("card", 1);
                        break;
                    case 3:
                        applyAccentColor("#673AB7");
                        editor.putInt("card", 1);
                        break;
                    case 4:
                        applyAccentColor("#3E51B5");
                        editor.putInt("card", 1);
                        break;
                    case 5:
                        applyAccentColor("#2196F3");
                        editor.putInt("card", 5);
                        break;
                    case 6:
                        applyAccentColor("#03A9F4");
                        editor.putInt("card", 5);
                        break;
                    case 7:
                        applyAccentColor("#00BCD4");
                        editor.putInt("card", 8);
                        break;
                    case 8:
                        applyAccentColor("#009688");
                        editor.putInt("card", 7);
                        break;
                    case 9:
                        applyAccentColor("#4CAF50");
                        editor.putInt("card", 7);
                        break;
                    case 10:
                        applyAccentColor("#8BC34A");
                        editor.putInt("card", 8);
                        break;
                    case 11:
                        applyAccentColor("#CDDC39");
                        editor.putInt("card", 9);
                        break;
                    case 12:
                        applyAccentColor("#FFEB3B");
                        editor.putInt("card", 10);
                        break;
                    case 13:
                        applyAccentColor("#FFC107");
                        editor.putInt("card", 10);
                        break;
                    case 14:
                        applyAccentColor("#FF9800");
                        editor.putInt("card", 6);
                        break;
                    case 15:
                        applyAccentColor("#FF5722");
                        editor.putInt("card", 3);
                        break;
                    case 16:
                        applyAccentColor("#795548");
                        editor.putInt("card", 0);
                        break;
                    case 17:
                        applyAccentColor("#9E9E9E");
                        editor.putInt("card", 4);
                        break;
                    case 18:
                        applyAccentColor("#607D8B");
                        editor.putInt("card", 1);
                        break;
                    default:
                        return;
                }
                editor.commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Tab 与 ViewPage 同步的策略
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener
                (tabLayout);
        // The listeners link both ways. Swiping a page selects its tab, and selecting a tab moves
        // the pager. Either way onTabSelected above runs and updates the accent and "card".
        viewPager.addOnPageChangeListener(pageChangeListener);
        TabLayout.ViewPagerOnTabSelectedListener viewPagerListener = new TabLayout.ViewPagerOnTabSelectedListener
                (viewPager);
        tabLayout.addOnTabSelectedListener(viewPagerListener);

        // The tab and button listeners above dereference this field, so they must not fire before
        // this assignment.
        preferences = getSharedPreferences("User",
                MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // Committed on every creation so the stored value matches tab 0, which is shown first
        // without passing through onTabSelected.
        editor.putInt("card", 1);
        editor.commit();

        toolbar.setOnMenuItemClickListener(new Toolbar.
                OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                switch (item.getItemId()) {
                    case R.id.item_setting:
                        intent = new Intent();
                        intent.setClass(MainActivity.this,
                                SettingActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.item_about:
                        intent = new Intent();
                        intent.setClass(MainActivity.this, AboutActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Reports every item as not handled, even after one of the activities has been
                // started.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载 Toolbar 内的菜单
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu is inflated before super, so the items exist when the framework shows the menu.
        return super.onCreateOptionsMenu(menu);
    }
}
