/*
 * Displays MYZJBean titles and times in a RecyclerView and reports row taps to an optional
 * recycleItemClick listener. onBindViewHolder stores the row's position as the root view's tag. It
 * also installs a click listener that reads the tag back and passes it as an int to onItemClick.
 * The listener field is read at click time, so setItemClick may be called before or after rows are
 * bound.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.MYZJBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.util.ArrayList;

public class MYZJAdapter extends RecyclerView.Adapter<MYZJAdapter.ItemViewHolder> {
    private ArrayList<MYZJBean> mlist;
    /**
     * May be null; taps are then ignored.
     */
    private recycleItemClick itemClick;
    private Context context;

    public void setItemClick(recycleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public MYZJAdapter(Context context, ArrayList<MYZJBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_myzj, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MYZJBean bean = mlist.get(position);
        holder.itemMyzjTitle.setText(bean.getTitle());
        holder.itemMyzjTime.setText(bean.getTime());
        // The tag holds the position at bind time; for example, the third row carries 2. The click
        // handler parses it back with Integer.parseInt, so the index reported is the one from the
        // row's last bind.
        holder.convertView.setTag(position);
        // Each bind installs a fresh listener, which replaces the one from the holder's previous
        // use.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClick(Integer.parseInt(v.getTag().toString()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_myzj_title)
        TextView itemMyzjTitle;
        @Bind(R.id.item_myzj_time)
        TextView itemMyzjTime;
        @Bind(R.id.convertView)
        View convertView;

        ItemViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
