/*
 * Draws one dot per pager page; setViewPager subscribes the view to page changes, and each onDraw
 * reads the page count and current item from the pager again. Only onPageSelected redraws, so the
 * filled dot jumps instead of following a swipe.
 */
package com.solviria.cn.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of its pager, the current page's dot filled. */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    private int getPageCount() {
        // No pager or no adapter gives 0 dots.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private int getCurrentPage() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        float radius = getHeight() / 4f;
        // Radius is a quarter of the height and centres sit 6r apart; with height 40, width 200
        // and three pages, r is 10, the row spans 140 and centres land at 40, 100 and 160.
        float start = (getWidth() - radius * (6 * (count - 1) + 2)) / 2 + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentPage() ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * radius * 6, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
