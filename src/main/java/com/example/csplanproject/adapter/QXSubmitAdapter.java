/*
 * Lists PhotoBean images, each with a checkbox, and keeps each bean's check flag and a count of
 * checked beans in step with the boxes. When a box changes, the bean at the tagged position is
 * updated and checkCount is recomputed over the whole list. The adapter is then refreshed, and the
 * optional onPhotoCheckedListener is told the index and the new state. Taps on an image go to the
 * optional onPhotoClickListener with the tagged index.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.PhotoBean;

import java.io.File;
import java.util.ArrayList;

public class QXSubmitAdapter extends BaseAdapter {
    private onPhotoClickListener photoClickListener;
    private onPhotoCheckedListener listener;
    /**
     * Starts at 0 and is changed only by checkCounts, which runs only when a checkbox changes.
     * Beans marked as checked before display are therefore not counted until some box changes.
     */
    private int checkCount = 0;
    private ArrayList<PhotoBean> uiList;
    private Context context;

    public void setPhotoClickListener(onPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setListener(onPhotoCheckedListener listener) {
        this.listener = listener;
    }

    public QXSubmitAdapter(Context context, ArrayList<PhotoBean> uiList) {
        this.context = context;
        this.uiList = uiList;
    }

    public int getCheckCount() {
        return checkCount;
    }

    @Override
    public int getCount() {
        return uiList.size();
    }

    @Override
    public PhotoBean getItem(int position) {
        return uiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_qx_submit, null);
            vh.img_photo = (ImageView) convertView.findViewById(R.id.item_qx_submit_img);
            vh.s_check = (CheckBox) convertView.findViewById(R.id.item_qx_submit_check);
            // Installed once per new row; it finds its bean through the tag that getView updates
            // on each bind.
            vh.s_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // For example, if the tag is 4, the fifth bean's flag follows the box.
                    PhotoBean photoBean = uiList.get(Integer.parseInt(buttonView.getTag().toString()));
                    photoBean.setCheck(isChecked);
                    // Recounts by scanning every bean instead of adjusting by one; for example,
                    // three of five checked gives 3.
                    checkCounts();
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The index is parsed again from the same tag, so it matches the bean just
                        // updated.
                        listener.onCheck(Integer.parseInt(buttonView.getTag().toString()), isChecked);
                    }
                }
            });
            vh.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    if (photoClickListener != null) {
                        photoClickListener.onClick(position);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PhotoBean bean = getItem(position);
        // Reads the file at the bean's path; ImageUtils does the loading.
        ImageUtils.loadImg(context, new File(bean.getPhotoPath()), vh.img_photo);
        // The tag must be set before setChecked below, because setChecked fires the change
        // listener when the state differs, and the listener reads the tag to find its bean. With
        // the old tag, it would change the bean of the row's previous position.
        vh.s_check.setTag(position);
        vh.img_photo.setTag(position);
        vh.s_check.setChecked(bean.isCheck());
        return convertView;
    }

    private void checkCounts() {
        int count = 0;
        // An empty list gives 0.
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isCheck()) {
                count++;
            }
        }
        checkCount = count;
    }

    class ViewHolder {
        ImageView img_photo;
        CheckBox s_check;
    }

    public interface onPhotoCheckedListener {
        void onCheck(int index, boolean isCheck);
    }

    public interface onPhotoClickListener {
        void onClick(int index);
    }
}
