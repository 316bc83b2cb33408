/*
 * Feeds a fixed list of ColorListFragment instances to a state-saving pager. The page count is the
 * list size, and each position returns the stored fragment itself, never a new one.
 */
package app.colorpicker;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class ColorPagerAdapter extends FragmentStatePagerAdapter {

    public List<ColorListFragment> fragments;

    /**
     * Raw List, stored without a copy.
     */
    public ColorPagerAdapter(List fragments, FragmentManager fm, int state) {
        super(fm, state);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
