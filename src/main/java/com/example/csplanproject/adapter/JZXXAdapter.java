/*
 * Shows a list of JZXXBean records in a RecyclerView, one inflated item_jzxx row per entry. The
 * adapter keeps the caller's list by reference, so getItemCount and onBindViewHolder see later
 * changes to it once the adapter is notified. Each holder gets its TextViews through
 * ButterKnife.bind in its constructor. onBindViewHolder formats the bean's name, title, info, time
 * and response into those views.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.bean.JZXXBean;

import java.util.ArrayList;

public class JZXXAdapter extends RecyclerView.Adapter<JZXXAdapter.ItemViewHolder> {
    private ArrayList<JZXXBean> jlist;
    private Context context;

    public JZXXAdapter(Context context, ArrayList<JZXXBean> jlist) {
        this.context = context;
        this.jlist = jlist;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jzxx, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        JZXXBean bean = jlist.get(position);
        // For name "A" and title "B" the text reads "[A]  B".
        holder.itemJzxxTitle.setText("[" + bean.getName() + "]  " + bean.getTitle());
        holder.itemJzxxInfo.setText("        " + bean.getInfo());
        holder.itemJzxxInfoTime.setText("[" + bean.getCreate_time() + "]");
        holder.itemJzxxResponse.setText("[回复]：" + bean.getResponse());
        // Visibility is set on every bind because holders are reused. An empty or null response
        // hides the line, and any other response shows it, so a recycled row never keeps the
        // previous row's state.
        holder.itemJzxxResponse.setVisibility(TextUtils.isEmpty(bean.getResponse()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return jlist.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_jzxx_title)
        TextView itemJzxxTitle;
        @Bind(R.id.item_jzxx_info)
        TextView itemJzxxInfo;
        @Bind(R.id.item_jzxx_info_time)
        TextView itemJzxxInfoTime;
        @Bind(R.id.item_jzxx_response)
        TextView itemJzxxResponse;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
