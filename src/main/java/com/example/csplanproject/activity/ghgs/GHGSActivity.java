/*
 * Hosts three tabs for planning notices in a ViewPager with a SmartTabLayout strip. The right-side
 * check view is shown for the first two tabs and hidden for the notice-board tab. When the title
 * bar switches between list and map mode, checkList and checkMap forward the change to every tab
 * fragment the adapter has created.
 */
package com.example.csplanproject.activity.ghgs;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.views.APSTSViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class GHGSActivity extends BaseTitleActivity {


    private FragmentPagerItemAdapter adapter;
    private APSTSViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ghgs);
        setTitle("规划公示");
        // Set explicitly because onPageSelected is not called for the first page, which is
        // selected on start.
        showRightCheckView(true);
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("批前公示", PQGSFragment.class)
                .add("批后公布", PHGSFragment.class)
                .add("公告牌", GGPFragment.class)
                .create());


        viewPager = (APSTSViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // With three pages and a limit of 2, every tab stays alive from any position, so each
        // fragment is usually there to receive checkList and checkMap.
        viewPager.setOffscreenPageLimit(2);

        final SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewPager);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the notice board tab has no map view
                if (position == 2) {
                    showRightCheckView(false);
                } else {
                    showRightCheckView(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void checkList() {
        // getPage returns null for a tab that has not been created yet, and that tab is skipped.
        // Every page is cast to BaseFragment, which all three tab classes extend.
        for (int i = 0; i < adapter.getCount(); i++) {
            BaseFragment bf = (BaseFragment) adapter.getPage(i);
            if (bf != null) {
                bf.checkList();
            }
        }
    }

    @Override
    public void checkMap() {
        for (int i = 0; i < adapter.getCount(); i++) {
            BaseFragment bf = (BaseFragment) adapter.getPage(i);
            if (bf != null) {
                bf.checkMap();
            }
        }
    }
}
