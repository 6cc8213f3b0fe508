/*
 * Shows locally stored PhotoBean images with an optional delete badge on each item. isEdit decides
 * whether the badges are visible; the caller toggles it with setEdit and then refreshes the
 * adapter. Tapping a photo opens PhotoDescriptionActivity with that photo's base object id.
 * Tapping a badge asks for confirmation, then removes the photo from both the shared list and
 * PhotoDao. Both click handlers find their item through the position stored in the view's tag on
 * every getView call.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.qxactivity.PhotoDescriptionActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;
import com.example.csplanproject.interfaces.AlertItemChooseListener;

import java.io.File;
import java.util.ArrayList;

public class QXEditDeleteAdapter extends BaseAdapter {
    /**
     * Read on every getView; false hides all delete badges.
     */
    private boolean isEdit = false;
    private ArrayList<PhotoBean> uiList;
    private Context context;
    private AlertItemChooseListener listener;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public QXEditDeleteAdapter(Context context, ArrayList<PhotoBean> uiList) {
        this.context = context;
        this.uiList = uiList;
    }

    public void setListener(AlertItemChooseListener listener) {
        this.listener = listener;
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
        // Row ids are the stored base object ids, not positions.
        return getItem(position).getBaseObjId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_edit_delete_img, null);
            vh.img_photo = (ImageView) convertView.findViewById(R.id.item_edit_delete_img_img);
            vh.img_delete = (ImageView) convertView.findViewById(R.id.item_edit_delete_img_delete);
            // Installed once per new row. It finds its bean through the tag set at the end of
            // getView, so it follows whatever item the reused row currently shows.
            vh.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is captured when the badge is tapped. Removal then works on the
                    // object itself, not an index, so it still hits the right photo if the list
                    // shifts while the dialog is open.
                    final PhotoBean deleteBean = uiList.get(Integer.parseInt(v.getTag().toString()));
                    DialogManager.showMsgDialog(context, "是否删除照片", new DialogManager.OnMyDialogClick() {
                        @Override
                        public boolean onSubmit() {
                            // Removes the photo from the in-memory list and from the database by
                            // id, then redraws the view so the remaining items move up.
                            uiList.remove(deleteBean);
                            PhotoDao.getInstance().deletePhoto(deleteBean.getBaseObjId());
                            notifyDataSetChanged();
                            return false;
                        }

                        @Override
                        public boolean onCancel() {
                            return false;
                        }
                    });
                }
            });

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PhotoBean bean = getItem(position);
        Log.d("111", "" + bean.getBaseObjId());
        // Each image is loaded resized to an 80dp square, converted to pixels by
        // WisdomUtils.dip2px for this context.
        ImageUtils.loadImgResize(context, new File(bean.getPhotoPath()), vh.img_photo, WisdomUtils.dip2px(context, 80), WisdomUtils.dip2px(context, 80));
        // Set on every bind. The handler reads the position from the tag at click time, so the
        // intent carries the id of the photo the row currently shows.
        vh.img_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                PhotoBean photoBean = getItem(position);
                Intent intent = new Intent(context, PhotoDescriptionActivity.class);
                intent.putExtra("photoId", photoBean.getBaseObjId());
                context.startActivity(intent);
            }
        });
        // Badge visibility follows isEdit on each bind, so a call to setEdit shows after the next
        // refresh.
        vh.img_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // Both tags are set after reuse, so the click handlers resolve the current position and
        // not the row's previous one.
        vh.img_delete.setTag(position);
        vh.img_photo.setTag(position);
        return convertView;
    }

    class ViewHolder {
        ImageView img_photo;
        ImageView img_delete;
    }
}
