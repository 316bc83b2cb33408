package app.colorpicker;

import android.view.ViewGroup;

import b.k.a.j;
import b.k.a.r;

import java.util.List;

/**
 * One page per fragment in the list, which must be set before the page count is read.
 */
public class ColorPagerAdapter extends r {

    public List<ColorListFragment> fragments;

    public ColorPagerAdapter(List fragments, j fm, int state) {
        super(fm, state);
        this.fragments = fragments;
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
    }
}
