/*
 * Only the XML-inflation constructor is added, so it behaves as a plain ViewPager.
 */
package com.solviria.cn.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The add-V screen's icon pager. */
public class JazzyViewPager extends ViewPager {
    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
