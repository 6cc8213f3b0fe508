/*
 * Feedback screen with two tabs, 民意征集 and 局长信箱, served from fixed fragment instances, and two
 * submit buttons. onClick sends each button to its submit screen, or to MyActivity to log in when
 * Content.user is null.
 */
package com.example.csplanproject.activity.yjfk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.user.MyActivity;
import com.example.csplanproject.activity.yjfk.jjjc.JJJCSubmitActivity;
import com.example.csplanproject.activity.yjfk.jzxx.JZXXFragment;
import com.example.csplanproject.activity.yjfk.jzxx.JZXXSubmitActivity;
import com.example.csplanproject.activity.yjfk.myzj.MYZJFragment;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * 意见反馈
 */
public class YJFKActivity extends BaseTitleActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjfk);
        setTitle("意见反馈");
        // The fragments are created once and returned by index. FragmentPagerAdapter calls getItem
        // only when the manager has no fragment for that position yet, so after recreation the
        // restored fragments are used instead of these.
        final Fragment[] fragments = {MYZJFragment.instance(), JZXXFragment.instance()};
        // Must keep the same length and order as fragments, since both are indexed by page
        // position.
        final String[] titles = {"民意征集", "局长信箱"};
        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((SmartTabLayout) findViewById(R.id.viewpagertab)).setViewPager(viewpager);
        findViewById(R.id.activity_yjfk_jzxx).setOnClickListener(this);
        findViewById(R.id.activity_yjfk_jjjc).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so any id other than activity_yjfk_jzxx is
        // activity_yjfk_jjjc and opens JJJCSubmitActivity.
        Class<?> submit = v.getId() == R.id.activity_yjfk_jzxx ? JZXXSubmitActivity.class : JJJCSubmitActivity.class;
        // The submit screens post the user's token, so a visitor logs in first.
        startActivity(new Intent(context, Content.user != null ? submit : MyActivity.class));
    }
}
