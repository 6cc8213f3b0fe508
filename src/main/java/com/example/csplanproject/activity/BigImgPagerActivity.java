/*
 * Shows a full-screen gallery that can be swiped. onCreate reads the picture list and start index
 * from the launching intent and attaches a PagerAdapter that builds one MatrixImageView per page
 * as the pager needs it. A page-change listener keeps the "n/total" counter in step through
 * showNum. imgs is read by both the adapter and showNum, so it is set before the adapter is
 * attached, and the start page is chosen only after the adapter is in place.
 */
package com.example.csplanproject.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.views.MatrixImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pictures of extra "imgs" (local paths or URLs), opened at extra "index". A tap
 * closes it.
 */
public class BigImgPagerActivity extends BaseActivity {

    /**
     * Filled once from extra "imgs" and never changed afterwards, so the page count stays fixed
     * for the life of the screen.
     */
    private ArrayList<String> imgs;
    private TextView current_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img_pager);
        imgs = getIntent().getStringArrayListExtra("imgs");
        current_num = (TextView) findViewById(R.id.current_num);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The view added in instantiateItem is itself the page key, so matching a page to
                // its view is a plain identity check.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views are not reused: each page gets a new image view, and destroyItem detaches
                // it when the pager drops that page.
                MatrixImageView imageView = new MatrixImageView(context);
                String img = imgs.get(position);
                // A value beginning with "http" is loaded as a web address; anything else is
                // treated as a path to a file on the device.
                if (img.startsWith("http")) {
                    ImageUtils.loadImgNoTransform(context, img, imageView);
                } else {
                    ImageUtils.loadImgNoTransform(context, new File(img), imageView);
                }
                // A single tap on any page finishes the activity and returns to the caller.
                imageView.setOnSingleTapListener(new MatrixImageView.OnSingleTapListener() {
                    @Override
                    public void onSingleTap() {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNum(position);
            }
        });
        // Without the extra the gallery opens at the first picture.
        int index = getIntent().getIntExtra("index", 0);
        viewPager.setCurrentItem(index);
        // The counter is set directly for the opening page because opening at index 0 is no change
        // of page and gives the listener nothing to report.
        showNum(index);
    }

    private void showNum(int position) {
        // Positions count from 0 and the label counts from 1, so position 2 of 5 pictures reads
        // "3/5".
        current_num.setText((position + 1) + "/" + imgs.size());
    }
}
