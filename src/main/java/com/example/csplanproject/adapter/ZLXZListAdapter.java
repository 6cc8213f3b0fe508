/*
 * Lists ZLXZBean items in a RecyclerView using the item_zlxz row and passes a tapped row's
 * position to an optional recycleItemClick listener. Each holder's views are bound once, when the
 * holder is created. onBindViewHolder fills the title and time from the bean at that position and
 * tags the row with the position. The adapter keeps the caller's list and reads its size on each
 * getItemCount call.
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
import com.example.csplanproject.bean.ZLXZBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class ZLXZListAdapter extends RecyclerView.Adapter<ZLXZListAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<ZLXZBean> zlist;
    private recycleItemClick itemClick;

    public ZLXZListAdapter(Context context, ArrayList<ZLXZBean> zlist) {
        this.context = context;
        this.zlist = zlist;
    }

    public void setItemClick(recycleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zlxz, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ZLXZBean bean = zlist.get(position);
        holder.itemZlxzTitle.setText(bean.getTitle());
        holder.itemZlxzTime.setText(bean.getTime());
        // The tag carries the position into the click handler, which parses it back to an int;
        // rebinding a recycled holder overwrites the tag with the new position.
        holder.convertView.setTag(position);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (null != itemClick) {
                    itemClick.onItemClick(Integer.parseInt(v.getTag().toString()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the held list, so changes to it show only after the adapter is
        // notified.
        return zlist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_zlxz_icon)
        ImageView itemZlxzIcon;
        @Bind(R.id.item_zlxz_title)
        TextView itemZlxzTitle;
        @Bind(R.id.item_zlxz_time)
        TextView itemZlxzTime;
        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
