/*
 * Feeds a ViewPager the given fragments, with page i being fragments.get(i).
 */
package com.example.csplanproject.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.csplanproject.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * One page per fragment of the list, in its order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<BaseFragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the page yet, so the
        // list must not be reordered while pages exist.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
