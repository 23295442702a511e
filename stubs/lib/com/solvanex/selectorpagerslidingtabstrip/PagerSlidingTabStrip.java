/*
 * Stand-in for the maker's selector tab strip (not served by any registry here): it hands on to
 * com.astuetz.PagerSlidingTabStrip, which has the same API, IconTabProvider included.
 */
package com.solvanex.selectorpagerslidingtabstrip;

import android.content.Context;
import android.util.AttributeSet;

public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
