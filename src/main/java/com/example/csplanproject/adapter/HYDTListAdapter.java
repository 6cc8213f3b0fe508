/*
 * Shows a list of HYDTBean items in a RecyclerView. onCreateViewHolder inflates an item_hydt row,
 * the holder fills its view fields through ButterKnife, and onBindViewHolder sets the title and
 * time and passes the bean's image url value to ImageUtils.loadImg for the icon. A tap on a row
 * reaches the listener from setItemClick as the row's position.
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
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.HYDTBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class HYDTListAdapter extends RecyclerView.Adapter<HYDTListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Kept by reference, so counts and bound rows follow the caller's list as it stands when
     * RecyclerView asks.
     */
    private ArrayList<HYDTBean> blist;
    /**
     * Null until setItemClick is called, and taps are ignored while it is null.
     */
    private recycleItemClick itemClick;

    public HYDTListAdapter(Context context, ArrayList<HYDTBean> blist) {
        this.context = context;
        this.blist = blist;
    }

    public void setItemClick(recycleItemClick itemClick){
        this.itemClick= itemClick;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hydt, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        HYDTBean bean = blist.get(position);
        holder.itemhydtTitle.setText(bean.getTitle());
        holder.itemhydtTime.setText(bean.getTime());
        // Unlike the fixed icon in the other list adapters, each row's icon here comes from its
        // own bean, and it is handed over together with the context and the target view.
        ImageUtils.loadImg(context, bean.getImg_url(),holder.itemhydtIcon);
        // onClick reads this tag back and parses its text, so position 7 arrives at onItemClick as
        // 7. Rebinding a recycled row replaces both the tag and the listener.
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

        @Bind(R.id.item_hydt_icon)
        ImageView itemhydtIcon;

        @Bind(R.id.item_hydt_title)
        TextView itemhydtTitle;

        @Bind(R.id.item_hydt_time)
        TextView itemhydtTime;

        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
