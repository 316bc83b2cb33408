package com.zalbevia.android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevia.android.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithNineteenTabsAndRedPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(19, activity.tabLayout.getTabCount());
        for (int i = 0; i < 19; i++) {
            int id = activity.getResources().getIdentifier("tab_" + (i + 1), "string", activity.getPackageName());
            assertEquals(activity.getString(id), activity.tabLayout.getTabAt(i).getText().toString());
        }
        RecyclerView list = activity.viewPager.getChildAt(0).findViewById(R.id.rv);
        assertEquals(14, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("#FFEBEE", ((TextView) first.itemView.findViewById(R.id.color_text)).getText().toString());
        assertEquals("50", ((TextView) first.itemView.findViewById(R.id.color_number)).getText().toString());
    }
}
