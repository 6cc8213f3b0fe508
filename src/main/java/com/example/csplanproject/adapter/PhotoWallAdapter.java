/*
 * Backs an AdapterView with PhotoWallBean entries. Each entry is shown as an image that Picasso
 * loads from its URL, plus an info text. getView reuses a row when one is passed in and keeps the
 * row's ViewHolder in its tag, so the ButterKnife lookups happen only once per row.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.PhotoWallBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoWallAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PhotoWallBean> pwList;

    public PhotoWallAdapter(Context context, ArrayList<PhotoWallBean> pwList) {
        this.context = context;
        this.pwList = pwList;
    }

    @Override
    public int getCount() {
        return pwList.size();
    }

    @Override
    public PhotoWallBean getItem(int position) {
        return pwList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the bean's own id, not from its position.
        return pwList.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Only newly inflated rows get a holder; recycled rows already carry theirs in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_photo_wall, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The preview drawable is shown both while loading and when the load fails. Calling into()
        // on a reused ImageView replaces any request still pending for it, so an old image cannot
        // land in a recycled row.
        Picasso.with(context).load(getItem(position).getImg_url()).placeholder(R.drawable.preview_img).error(R.drawable.preview_img).into(vh.itemImg);
        vh.itemInfo.setText(getItem(position).getInfo());
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_info)
        TextView itemInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
