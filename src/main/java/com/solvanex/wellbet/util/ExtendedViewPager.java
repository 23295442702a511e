/*
 * Subclasses the support ViewPager without changing its behaviour, adding only the
 * context-and-attributes constructor that layout inflation calls.
 */
package com.solvanex.wellbet.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The screenshot pager, usable from XML.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
