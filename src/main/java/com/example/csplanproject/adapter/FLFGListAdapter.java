/*
 * Shows a list of FLFGBean items in a RecyclerView. onCreateViewHolder inflates an item_flfg row,
 * the holder fills its view fields through ButterKnife, and onBindViewHolder copies each bean's
 * title and time into them. A tap on a row is handed to the listener from setItemClick as that
 * row's position.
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
import com.example.csplanproject.bean.FLFGBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class FLFGListAdapter extends RecyclerView.Adapter<FLFGListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so getItemCount reflects the caller's list at each call.
     */
    private ArrayList<FLFGBean> blist;
    /**
     * Null until setItemClick is called, and taps are ignored while it is null.
     */
    private recycleItemClick itemClick;

    public FLFGListAdapter(Context context, ArrayList<FLFGBean> blist) {
        this.context = context;
        this.blist = blist;
    }

    public void setItemClick(recycleItemClick itemClick){
        this.itemClick= itemClick;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flfg, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        FLFGBean bean = blist.get(position);
        // The icon is not set here, so it shows what the item_flfg layout gives it.
        holder.itemflfgTitle.setText(bean.getTitle());
        holder.itemflfgTime.setText(bean.getTime());
        // onClick recovers the position from this tag by parsing its text, so position 0 reaches
        // onItemClick as 0. Each bind replaces the listener, so recycled rows report their current
        // position.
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

        @Bind(R.id.item_flfg_icon)
        ImageView itemflfgIcon;

        @Bind(R.id.item_flfg_title)
        TextView itemflfgTitle;

        @Bind(R.id.item_flfg_time)
        TextView itemflfgTime;

        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
