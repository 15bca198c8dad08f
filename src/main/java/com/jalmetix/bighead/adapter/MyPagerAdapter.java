/*
 * Serves page views that are all built in advance: it adds a position's view when the pager asks
 * for it and removes it when the pager drops it. The view itself is the page key.
 */
package com.jalmetix.bighead.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.solviria.cn.library.JazzyViewPager;

import java.util.List;

/** A pager over the given page views. */
public class MyPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    /**
     * The pager argument is not kept.
     */
    public MyPagerAdapter(List<View> pages, JazzyViewPager viewPager) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
