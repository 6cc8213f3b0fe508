/*
 * Builds one swipeable page per photo. The constructor inflates a layout for each PhotoBean,
 * starts an image load into it and keeps the view. The pager then attaches and detaches those same
 * views by position. Each page's image carries its PhotoBean as a tag, so a tap can find the
 * photo's index and open the photo screen with the whole list.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.qxactivity.QxSubmitEditPhotoActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.interfaces.recycleItemClick;
import com.example.csplanproject.views.CircleImageView;

import java.util.ArrayList;

public class QxDetailAdapter extends PagerAdapter{

    private Context context;
    /**
     * Package-visible list shared with the inner ViewHolder, which sends the whole list with each
     * tap.
     */
    ArrayList<PhotoBean> photoList;
    /**
     * Holds one prebuilt page per photo, in photoList order; its size is fixed at construction and
     * sets the page count.
     */
    private ArrayList<View> photoViewList = new ArrayList<View>();
    private recycleItemClick itemClick;

    public void setItemClick(recycleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public QxDetailAdapter(Context context, ArrayList<PhotoBean> photoList) {
        this.context = context;
        this.photoList = photoList;
        View photoView;
        ViewHolder vh;
        for(PhotoBean photoBean: photoList) {
            photoView = View.inflate(context, R.layout.adapter_qx_detail, null);
            vh = new ViewHolder(photoView);
            // Loads the image scaled to 320 by 160 dp, converted to pixels for this device.
            ImageUtils.loadImgResizeNoTrans(context, photoBean.getPhotoPath(),vh.photoView, WisdomUtils.dip2px(context,320),WisdomUtils.dip2px(context,160));
            vh.photoView.setTag(photoBean);
            photoViewList.add(photoView);
        }
    }

    @Override
    public int getCount() {
        return photoViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the correct match.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(photoViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(photoViewList.get(position));
        return photoViewList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.photo_view)
        CircleImageView photoView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoBean photoBean = (PhotoBean) v.getTag();
                    Intent intent = new Intent(context, QxSubmitEditPhotoActivity.class);
                    // indexOf gives the first list entry equal to the tagged bean, or -1 if there
                    // is none.
                    intent.putExtra("index", photoList.indexOf(photoBean));
                    intent.putParcelableArrayListExtra("arr", photoList);
                    intent.putExtra("isEdit",false);
                    context.startActivity(intent);
                }
            });
        }
    }



}
