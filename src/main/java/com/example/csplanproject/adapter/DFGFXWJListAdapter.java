/*
 * Shows a list of DFGFXWJBean items in a RecyclerView. onCreateViewHolder inflates an item_dfgfxwj
 * row, the holder fills its view fields through ButterKnife, and onBindViewHolder writes each
 * bean's title and time into them. A tap on a row reaches the listener from setItemClick as that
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
import com.example.csplanproject.bean.DFGFXWJBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class DFGFXWJListAdapter extends RecyclerView.Adapter<DFGFXWJListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so counts and bound rows follow the caller's list as it
     * stands when RecyclerView asks.
     */
    private ArrayList<DFGFXWJBean> blist;
    /**
     * Null until setItemClick is called, and taps are ignored while it is null.
     */
    private recycleItemClick itemClick;

    public DFGFXWJListAdapter(Context context, ArrayList<DFGFXWJBean> blist) {
        this.context = context;
        this.blist = blist;
    }

    public void setItemClick(recycleItemClick itemClick){
        this.itemClick= itemClick;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dfgfxwj, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DFGFXWJBean bean = blist.get(position);
        // Only the title and time are set here, so the icon keeps whatever the item_dfgfxwj layout
        // gives it.
        holder.itemdfgfxwjTitle.setText(bean.getTitle());
        holder.itemdfgfxwjTime.setText(bean.getTime());
        // onClick reads this tag back and parses its text, so position 2 arrives at onItemClick as
        // 2. Rebinding a recycled row replaces both the tag and the listener, so the reported
        // position matches the current item.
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

        @Bind(R.id.item_dfgfxwj_icon)
        ImageView itemdfgfxwjIcon;

        @Bind(R.id.item_dfgfxwj_title)
        TextView itemdfgfxwjTitle;

        @Bind(R.id.item_dfgfxwj_time)
        TextView itemdfgfxwjTime;

        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
