/*
 * Shows cycling route records in a list, one recycled row per RouteBean. setData swaps in a new
 * list and refreshes the rows. getView builds or reuses a row, fills in the title, formatted
 * distance, time span and type icon, and stamps the row body and its swipe action with the current
 * position. Click listeners are attached once per new row and read that position tag at click
 * time: the body opens the route detail screen with the route's fields, and the swipe action
 * passes the position to the itemClick callback.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.example.csplanproject.R;
import com.example.csplanproject.activity.qxactivity.QxDetailActivity;
import com.example.csplanproject.activity.qxactivity.QxNewDetailActivity;
import com.example.csplanproject.base.tools.DateUtils;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.interfaces.recycleItemClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class QxRecordAdapter extends BaseAdapter{

    private Context context;
    private List<RouteBean> beanList = new ArrayList<>();
    /**
     * Holds the route type icons; getRouteType() indexes this array, so the type has to be 0, 1 or
     * 2.
     */
    private int[] typeRes = new int[]{R.drawable.renwen_tr,R.drawable.shanshui_tr,R.drawable.chengshi_tr};
    private recycleItemClick itemClick;

    public QxRecordAdapter(Context context) {
        this.context = context;
    }

    public void setItemClick(recycleItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setData(List<RouteBean> beanList){
         // Keeps the given list itself rather than a copy, then redraws the rows.
         this.beanList = beanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beanList.size();
    }

    @Override
    public RouteBean getItem(int position) {
        return beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_qx_record, parent, false);
            vh = new ViewHolder(convertView);
            // Attached only when the row is created. The position comes from the tag set on each
            // bind, so a reused row opens the route it currently shows.
            vh.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    Intent intent = new Intent(context, QxNewDetailActivity.class);
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_ID, getItem(position).getRouteId());
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_TITLE, getItem(position).getRouteTitle());
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_DISTANCE, getItem(position).getDistance());
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_BEGIN, getItem(position).getBeginTime());
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_END, getItem(position).getEndTime());
                    intent.putExtra(QxDetailActivity.KEY_ROUTE_TYPE, getItem(position).getRouteType());
                    context.startActivity(intent);
                }
            });
            vh.swipeCs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.parseInt(v.getTag().toString());
                    // Without a registered itemClick, the swipe action does nothing.
                    if(itemClick!=null)
                         itemClick.onItemClick(position);
                }
            });
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        RouteBean bean = getItem(position);
        vh.routeNameTv.setText(bean.getRouteTitle());
        try {
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            double dis = Double.parseDouble(bean.getDistance());
            // Values over 1000 are metres shown as kilometres: "2500" gives 2.5 and "2.5公里", while
            // "1000" stays "1000.0米".
            if (dis > 1000) {
                dis = dis / 1000;
                vh.routeDistanceTv.setText("骑行总里程： " + df.format(dis) + "公里");
            } else {
                vh.routeDistanceTv.setText("骑行总里程： " + df.format(dis) + "米");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            vh.routeDistanceTv.setText("骑行总里程： ");
        }
        String begin = DateUtils.timeTransFormat(bean.getBeginTime(),DateUtils.DATE_FORMAT_YMDHMS,"yyyy.MM.dd HH:mm");
        // The end time shows only HH:mm, while the begin time also carries the date.
        String end = DateUtils.timeTransFormat(bean.getEndTime(), DateUtils.DATE_FORMAT_YMDHMS, "HH:mm");
        vh.routeTimeTv.setText("骑行时间： " + begin + " 至 " + end);
        vh.typeImage.setImageResource(typeRes[bean.getRouteType()]);
        // Positions are stored as Integer tags and read back through toString and parseInt.
        vh.convertView.setTag(position);
        vh.swipeCs.setTag(position);
        // A route with isGetting true shows the typeCs marker and can't be swiped open.
        vh.typeCs.setVisibility(bean.isGetting()?View.VISIBLE:View.GONE);
        vh.swipeLayout.setSwipeEnabled(!bean.isGetting());
        return convertView;
    }
    class ViewHolder{
        @Bind(R.id.route_name_tv)
        TextView routeNameTv;
        @Bind(R.id.route_distance_tv)
        TextView routeDistanceTv;
        @Bind(R.id.route_time_tv)
        TextView routeTimeTv;
        @Bind(R.id.type_image)
        ImageView typeImage;
        @Bind(R.id.type_cs)
        ImageView typeCs;
        @Bind(R.id.convertView)
        RelativeLayout convertView;
        @Bind(R.id.swipe_cs)
        TextView swipeCs;
        @Bind(R.id.swipe)
        SwipeLayout swipeLayout;

        /**
         * Binds all eight annotated fields from the row view; the lookup fails if any id is
         * missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
