/*
 * Adds nothing to ViewPager: both constructors pass straight through, and the two-argument one
 * lets layouts inflate it.
 */
package com.example.csplanproject.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager under a SmartTabLayout (activity_ghgs).
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
