/*
 * Shows five tabs in a ViewPager linked to a SmartTabLayout and a scan button in the top bar. The
 * page-change listener keeps check_position equal to the selected page, and the button reads it to
 * decide which mode SysActivity opens in. Only the first two positions launch the scanner.
 */
package com.example.csplanproject.activity.bjcx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.SysActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 一书三证
 */
public class BJCXActivity extends BaseTitleActivity {
    /**
     * Index of the selected tab; starts at 0 to match the page shown first, updated in
     * onPageSelected.
     */
    private int check_position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjcx);

        setTitle("一书三证");
        // The order added here fixes positions 0 to 4, which check_position and the click switch
        // rely on.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("选址意见书", XZYJSFragment.class)
                .add("用地许可证", YDXKZFragment.class)
                .add("建工证", JGZFragment.class)
                .add("竣工证", JunGZFragment.class)
                .add("业务办理进度查询", YWBLJDCXFragment.class)
                .create());

        findViewById(R.id.top_bar_right_rl).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.top_bar_right_rl_img)).setImageResource(R.drawable.icon_sys_top);
        findViewById(R.id.top_bar_right_rl_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 opens the scanner with CODE_YWBLJDCX and position 1 with CODE_YSSZL;
                // positions 2 to 4 do nothing on click.
                switch (check_position) {
                    case 0:
                        Intent intent = new Intent(context, SysActivity.class);
                        intent.putExtra(SysActivity.OPEN_CODE, SysActivity.CODE_YWBLJDCX);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(context, SysActivity.class);
                        intent1.putExtra(SysActivity.OPEN_CODE, SysActivity.CODE_YSSZL);
                        startActivity(intent1);
                        break;
                }
            }
        });

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(adapter);
        // With five pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // rebuild any fragment.
        viewpager.setOffscreenPageLimit(4);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        viewPagerTab.setViewPager(viewpager);
        // Registered on the tab layout after setViewPager, so selection changes from swipes or tab
        // taps reach check_position.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                check_position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
