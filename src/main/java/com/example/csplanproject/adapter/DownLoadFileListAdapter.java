/*
 * Shows a list of DownLoadFileBean items in a RecyclerView with one title per row.
 * onCreateViewHolder inflates an item_down_load_file row, the holder fills its view fields through
 * ButterKnife, and onBindViewHolder writes the bean's title. A tap on a row is passed to the
 * listener set through setItemClick as the row's position.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.DownLoadFileBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class DownLoadFileListAdapter extends RecyclerView.Adapter<DownLoadFileListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the count and the bound rows follow the caller's list rather than a
     * copy.
     */
    private ArrayList<DownLoadFileBean> dlist;
    /**
     * Null until setItemClick is called; while null, taps do nothing.
     */
    private recycleItemClick itemClick;

    public DownLoadFileListAdapter(Context context, ArrayList<DownLoadFileBean> dlist) {
        this.context = context;
        this.dlist = dlist;
    }

    public void setItemClick(recycleItemClick itemClick){
        this.itemClick= itemClick;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_down_load_file, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DownLoadFileBean bean = dlist.get(position);
        // Only the title is set, so the icon keeps whatever the item_down_load_file layout
        // defines.
        holder.itemDownLoadFileTitle.setText(bean.getTitle());
        // The position goes into the tag as an Integer, and onClick parses its string form back,
        // so position 5 reaches onItemClick as 5. A new listener is attached on every bind.
        holder.convertView.setTag(position);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null){
                    itemClick.onItemClick(Integer.parseInt(v.getTag().toString()));
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return dlist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_down_load_file_icon)
        ImageView itemDownLoadFileIcon;

        @Bind(R.id.item_down_load_file_title)
        TextView itemDownLoadFileTitle;

        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
