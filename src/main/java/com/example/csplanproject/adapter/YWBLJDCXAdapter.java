/*
 * Shows a list of YWBLJDCXBean rows in a RecyclerView and reports taps by position.
 * onCreateViewHolder inflates item_ywbljdcx, and the ItemViewHolder constructor binds its views.
 * onBindViewHolder then copies one bean's gid, title, info, time and state text into those views.
 * The constructor stores the caller's list itself, so a caller that changes the list must notify
 * the adapter. The click listener may be set at any time through setItemClick and is read only
 * when a row is tapped.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.YWBLJDCXBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class YWBLJDCXAdapter extends RecyclerView.Adapter<YWBLJDCXAdapter.ItemViewHolder> {
    private Context context;
    private ArrayList<YWBLJDCXBean> ylist;
    private recycleItemClick itemClick;

    public void setItemClick(recycleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public YWBLJDCXAdapter(Context context, ArrayList<YWBLJDCXBean> ylist) {
        this.context = context;
        this.ylist = ylist;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false applies the parent's layout params while leaving it to
        // RecyclerView to add the view.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ywbljdcx, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        YWBLJDCXBean bean = ylist.get(position);
        holder.itemYwbljdcxGid.setText(bean.getGid());
        holder.itemYwbljdcxTitle.setText(bean.getTitle());
        holder.itemYwbljdcxInfo.setText(bean.getInfo());
        holder.itemYwbljdcxTime.setText(bean.getTime());
        // The position is stored as the row's tag so the click handler can recover which item was
        // tapped. It is set again on each bind because holders are reused for other positions.
        holder.convertView.setTag(position);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setItemClick has been given a listener.
                if (null != itemClick) {
                    itemClick.onItemClick(Integer.parseInt(v.getTag().toString()));
                }
            }
        });
        // The state string is parsed as HTML after every "green" substring is replaced by #00a0e9,
        // so markup naming green renders in that colour. For example, "<font
        // color='green'>done</font>" shows "done" in #00a0e9.
        holder.itemYwbljdcxState.setText(Html.fromHtml(bean.getState_str().replace("green", "#00a0e9")));
    }

    @Override
    public int getItemCount() {
        return ylist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_ywbljdcx_gid)
        TextView itemYwbljdcxGid;
        @Bind(R.id.item_ywbljdcx_title)
        TextView itemYwbljdcxTitle;
        @Bind(R.id.item_ywbljdcx_info)
        TextView itemYwbljdcxInfo;
        @Bind(R.id.item_ywbljdcx_state)
        TextView itemYwbljdcxState;
        @Bind(R.id.item_ywbljdcx_time)
        TextView itemYwbljdcxTime;
        @Bind(R.id.convertView)
        View convertView;

        /**
         * Binding here, once per holder, fills the annotated fields above before onBindViewHolder
         * first reads them.
         */
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
