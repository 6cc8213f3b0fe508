/*
 * Shows a set of upload image cells; in edit mode the first cell is an add tile. The constructor
 * inserts that tile at index 0 of the caller's list, so positions and list indexes match. getView
 * then binds either a photo cell, which opens a full-screen pager of all real image paths, or the
 * add tile, which opens a two-option action sheet whose choice goes to the listener. Delete and
 * image views carry their position as a tag, and a delete removes that entry from the shared list
 * and refreshes.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.example.csplanproject.R;
import com.example.csplanproject.activity.BigImgPagerActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.UploadImageBean;
import com.example.csplanproject.interfaces.AlertItemChooseListener;

import java.util.ArrayList;

public class UpLoadImageAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<UploadImageBean> uiList;
    private boolean isEdit;
    private AlertItemChooseListener listener;

    public void setListener(AlertItemChooseListener listener) {
        this.listener = listener;
    }

    public UpLoadImageAdapter(Context context, ArrayList<UploadImageBean> uiList, boolean isEdit) {
        this.context = context;
        this.uiList = uiList;
        this.isEdit = isEdit;
        if(isEdit){
            UploadImageBean addBean = new UploadImageBean();
            addBean.setAdd(true);
            // Changes the passed list itself, so the caller sees the added tile at index 0.
            uiList.add(0, addBean);
        }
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if(convertView==null){
            vh = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_upload_img, null);
            vh.img_photo = (ImageView) convertView.findViewById(R.id.item_upload_img_img);
            vh.img_delete = (ImageView) convertView.findViewById(R.id.item_upload_img_delete);
            // Set once per new cell. The tag read at click time is the position from the latest
            // bind, e.g. tag 2 removes uiList entry 2 before the views are rebound.
            vh.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UploadImageBean deleteBean = uiList.get(Integer.parseInt(v.getTag().toString()));
                    uiList.remove(deleteBean);
                    notifyDataSetChanged();
                }
            });
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        UploadImageBean bean = getItem(position);
        if(!bean.isAdd()) {
            // A bean with a File loads from that file; otherwise its path is used.
            if(bean.getFile()!=null) {
                ImageUtils.loadImg(context, bean.getFile(), vh.img_photo);
            }else {
                ImageUtils.loadImg(context, bean.getPath(), vh.img_photo);
            }
            // Re-set on every bind because the same cell may switch between a photo and the add
            // tile.
            vh.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(context, BigImgPagerActivity.class);
                    ArrayList<String> imgs = new ArrayList<String>();
                    for(UploadImageBean bean : uiList){
                        // The pager list skips the add tile, so it holds only image paths.
                        if(!bean.isAdd())
                            imgs.add(bean.getPath());
                    }
                    intent.putExtra("imgs", imgs);
                    if(isEdit) {
                        // In edit mode the add tile at position 0 is left out of imgs, so position
                        // 3 maps to pager index 2.
                        intent.putExtra("index", position-1);
                    }else{
                        intent.putExtra("index", position);
                    }
                    context.startActivity(intent);
                }
            });
            // The delete button appears only for beans of type 3.
            vh.img_delete.setVisibility(bean.getType()==3?View.VISIBLE:View.GONE);
        }else{
            vh.img_photo.setImageResource(R.drawable.add_img);
            vh.img_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertView alert = new AlertView(null, null, "取消", null,
                            new String[]{"相册", "拍照"}, context,
                            AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // The sheet's item object and index go to the listener unchanged;
                            // without a listener the choice is dropped.
                            if(listener!=null){
                                listener.onItemChoose(o,position);
                            }
                        }
                    });
                    alert.show();
                }
            });
            vh.img_delete.setVisibility(View.GONE);
        }
        vh.img_delete.setTag(position);
        vh.img_photo.setTag(position);
        return convertView;
    }
    class ViewHolder{
        ImageView img_photo;
        ImageView img_delete;
    }
}
