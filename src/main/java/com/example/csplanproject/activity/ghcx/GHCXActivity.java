/*
 * Shows the planning query screen as four swipeable tabs. FragmentPagerItemAdapter creates each
 * tab's fragment class when its page is first needed. A SmartTabLayout strip is bound to the
 * pager, so tapping a title moves the pager and swiping moves the highlight.
 */
package com.example.csplanproject.activity.ghcx;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 规划查询
 */
public class GHCXActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghcx);
        setTitle("规划查询");
        // Each add pairs a tab title with a fragment class, and the order of the calls is the
        // order of the tabs.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("总规", ZongGuiFragment.class)
                .add("控规", KongGuiFragment.class)
                .add("专规", ZhuanGuiFragment.class)
                .add("重点项目", ZDXMFragment.class)
                .create());
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter);
        // The strip takes its titles from the pager's adapter, so it is bound only after
        // setAdapter.
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewpager);
    }
}
