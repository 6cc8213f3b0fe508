/*
 * Planning news screen of seven tabs, each a fragment class that FragmentPagerItemAdapter creates
 * when its page is first shown. A SmartTabLayout strip is bound to the pager, so taps on titles
 * and swipes stay in step. The adapter must be set on the pager before setViewPager, because the
 * strip reads its titles from it.
 */
package com.example.csplanproject.activity.plannews;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.plannews.ghdt.BJDTFragment;
import com.example.csplanproject.activity.plannews.ghdt.HYDTFragment;
import com.example.csplanproject.activity.plannews.xxgk.JGJSFragment;
import com.example.csplanproject.activity.plannews.xxgk.LDXXFragment;
import com.example.csplanproject.activity.plannews.xxgk.LXFSFragment;
import com.example.csplanproject.activity.plannews.zcfg.DFGFXWJFragment;
import com.example.csplanproject.activity.plannews.zcfg.FLFGFragment;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 规划资讯
 */
public class PlanNewsActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_news);
        setTitle("规划资讯");
        // Grouped as the packages: 规划动态 (ghdt), 信息公开 (xxgk), 政策法规 (zcfg).
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("本局动态", BJDTFragment.class)
                .add("行业动态", HYDTFragment.class)
                .add("机构介绍", JGJSFragment.class)
                .add("领导信息", LDXXFragment.class)
                .add("联系方式", LXFSFragment.class)
                .add("法律法规", FLFGFragment.class)
                .add("地方规范性文件", DFGFXWJFragment.class)
                .create());
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter);
        // Keeps every page alive, so switching tabs does not rebuild a list and reload a page.
        viewpager.setOffscreenPageLimit(6);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Done last because the strip builds one title per adapter page when it is bound.
        viewPagerTab.setViewPager(viewpager);
    }
}
