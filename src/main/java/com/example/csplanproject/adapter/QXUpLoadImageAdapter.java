/*
 * Manages UploadImageBean entries for an upload screen. Image entries open a full-screen pager
 * when tapped, and the add entry asks the caller's AlertItemChooseListener for a new image. The
 * delete button removes entries directly from the caller's list, the same list the constructor
 * extends. Each click handler resolves its item through the position stored in the view's tag on
 * every getView call.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.BigImgPagerActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.UploadImageBean;
import com.example.csplanproject.interfaces.AlertItemChooseListener;

import java.io.File;
import java.util.ArrayList;

public class QXUpLoadImageAdapter extends BaseAdapter {
    private ArrayList<UploadImageBean> uiList;
    private Context context;
    private AlertItemChooseListener listener;

    /**
     * Changes the caller's list by inserting two entries: the new image at index 0 and the add
     * button at index 1. Items already in the list shift up by two. With routeId "42", the
     * new entry's file is "42.jpg" inside the qx cache dir. Building another adapter on the same
     * list inserts both entries again.
     */
    public QXUpLoadImageAdapter(Context context, ArrayList<UploadImageBean> uiList, String routeId) {
        this.context = context;
        this.uiList = uiList;
        UploadImageBean bean = new UploadImageBean();
        bean.setNew(true);
        bean.setFile(new File(WisdomUtils.getQxCacheDir() + "/" + routeId + ".jpg"));
        uiList.add(0, bean);
        UploadImageBean add = new UploadImageBean();
        add.setAdd(true);
        add.setNew(false);
        uiList.add(1, add);
    }

    public void setListener(AlertItemChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return uiList.size();
    }

    @Override
    public UploadImageBean getItem(int position) {
        return uiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an entry is deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_upload_img, null);
            vh.img_photo = (ImageView) convertView.findViewById(R.id.item_upload_img_img);
            vh.img_delete = (ImageView) convertView.findViewById(R.id.item_upload_img_delete);
            // Removes the bean at the tagged position from the shared list, with no confirmation,
            // and refreshes.
            vh.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadImageBean deleteBean = uiList.get(Integer.parseInt(v.getTag().toString()));
                    uiList.remove(deleteBean);
                    notifyDataSetChanged();
                }
            });

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        UploadImageBean bean = getItem(position);
        // The add entry shows a fixed drawable instead of a file.
        if (!bean.isAdd()) {
            // A bean's File is used first, as with the constructor's new-image entry; other beans
            // build a File from their path.
            if (bean.getFile() != null) {
                ImageUtils.loadImg(context, bean.getFile(), vh.img_photo);
            } else {
                ImageUtils.loadImg(context, new File(bean.getPath()), vh.img_photo);
            }
            // Rebound each time, since the same row can switch between an image and the add entry.
            vh.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(context, BigImgPagerActivity.class);
                    ArrayList<String> imgs = new ArrayList<String>();
                    // Add entries are left out of the viewer list, so the index passed is the
                    // tapped item's place in imgs, not its adapter position.
                    for (UploadImageBean bean : uiList) {
                        // == compares identity, so the match is the exact bean tapped even if
                        // another bean has the same path.
                        if (bean == getItem(position)) {
                            // For the list [new image, add, photo C], tapping C adds the new
                            // image's path, skips the add entry, and reaches C when imgs has size
                            // 1, so the index is 1.
                            intent.putExtra("index", imgs.size());
                        }
                        if (!bean.isAdd()) {
                            imgs.add(bean.getPath());
                        }
                    }
                    intent.putExtra("imgs", imgs);
                    context.startActivity(intent);
                }
            });
            // Only beans of type 3 show a delete button; other image beans hide it.
            vh.img_delete.setVisibility(bean.getType() == 3 ? View.VISIBLE : View.GONE);
        } else {
            vh.img_photo.setImageResource(R.drawable.add_img);
            vh.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives null and -1 in place of an item and an index.
                        listener.onItemChoose(null, -1);
                    }
                }
            });
            // The add entry never shows a delete button.
            vh.img_delete.setVisibility(View.GONE);
        }
        // Tags are set after both branches, so every kind of entry carries its current position.
        vh.img_delete.setTag(position);
        vh.img_photo.setTag(position);
        return convertView;
    }

    class ViewHolder {
        ImageView img_photo;
        ImageView img_delete;
    }

}
