/*
 * Shows a list of BJDTBean items in a RecyclerView. onCreateViewHolder inflates an item_bjdt row,
 * the holder fills its view fields through ButterKnife, and onBindViewHolder copies each bean's
 * title and time into them. A tap on a row reaches the listener from setItemClick as that row's
 * position, and it may be set at any time before the tap.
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
import com.example.csplanproject.bean.BJDTBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class BJDTListAdapter extends RecyclerView.Adapter<BJDTListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at that moment.
     */
    private ArrayList<BJDTBean> blist;
    /**
     * Stays null until setItemClick is called, and taps are ignored while it is null.
     */
    private recycleItemClick itemClick;

    public BJDTListAdapter(Context context, ArrayList<BJDTBean> blist) {
        this.context = context;
        this.blist = blist;
    }

    public void setItemClick(recycleItemClick itemClick){
        this.itemClick= itemClick;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bjdt, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BJDTBean bean = blist.get(position);
        holder.itembjdtTitle.setText(bean.getTitle());
        holder.itembjdtTime.setText(bean.getTime());
        // Each row shows the same drawable; no icon data is read from the bean.
        holder.itembjdtIcon.setImageResource(R.drawable.zgxb_ic);
        // The tag carries the position to onClick, which parses it back with Integer.parseInt, so
        // tag 4 becomes "4" and then 4. Each bind attaches a new listener, so a recycled row
        // reports its newest position.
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
        return blist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_bjdt_icon)
        ImageView itembjdtIcon;

        @Bind(R.id.item_bjdt_title)
        TextView itembjdtTitle;

        @Bind(R.id.item_bjdt_time)
        TextView itembjdtTime;

        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
