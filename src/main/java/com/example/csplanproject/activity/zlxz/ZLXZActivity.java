/*
 * Hosts two swipeable tabs, the file fragment WDXZFragment and the table fragment BGXZFragment,
 * under a tab strip. It also adds a title-bar button that opens the list of files already
 * downloaded.
 */
package com.example.csplanproject.activity.zlxz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 资料下载
 */
public class ZLXZActivity extends BaseTitleActivity {

    private FragmentPagerItemAdapter adapter;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zlxz);
        setTitle("资料下载");
        setRightViewText("已下载");
        showRightView(true);
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(context)
                .add("文件下载", WDXZFragment.class)
                .add("表格下载", BGXZFragment.class)
                .create());


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // A limit of 4 is more than the two pages, so both fragments stay alive and keep their
        // loaded lists when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // The tab strip reads its titles and selection from the pager's adapter, which is why the
        // adapter is set first.
        viewPagerTab.setViewPager(viewPager);
    }


    @Override
    public void rightClick() {
        startActivity(new Intent(context, DownLoadedActivity.class));
    }
}
