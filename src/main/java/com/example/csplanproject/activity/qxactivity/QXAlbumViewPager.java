/*
 * Pages through a route's photos. The inner QXLocalViewPagerAdapter builds one MatrixImageView per
 * PhotoBean from its local file path and gives each the tap listener stored on the pager. The
 * adapter is an inner, non-static class, so it is created through a pager instance, as in
 * pager.new QXLocalViewPagerAdapter(list), and reads that pager's context and listener.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.views.MatrixImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Pages through a route's photos, one MatrixImageView per photo; a single tap on a page goes to
 * the listener.
 */
public class QXAlbumViewPager extends ViewPager {

    private MatrixImageView.OnSingleTapListener onSingleTapListener;

    public QXAlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set this before pages are built: instantiateItem copies the current listener into each new
     * view, so pages that already exist keep the old one.
     */
    public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    public class QXLocalViewPagerAdapter extends PagerAdapter {
        /**
         * The list passed in is stored as is, and getCount reads its size on each call.
         */
        private ArrayList<PhotoBean> paths;

        public QXLocalViewPagerAdapter(ArrayList<PhotoBean> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MatrixImageView imageView = new MatrixImageView(getContext());
            imageView.setOnSingleTapListener(onSingleTapListener);
            // Every path is opened as a file on the device; unlike BigImgPagerActivity, there is
            // no branch for web addresses.
            ImageUtils.loadImgNoTransform(getContext(), new File(paths.get(position).getPhotoPath()), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
