/*
 * Supplies cells for a grid of HomeIndicatorBean entries through BaseAdapter. getView inflates an
 * item_home_indicator cell only when no recycled view is given, keeps its four child views in a
 * ViewHolder stored as the view's tag, and on every call sets title, image and the two hint
 * markers from the bean. getItem and getItemId both index the same list, with the id taken from
 * the bean.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.HomeIndicatorBean;

import java.util.ArrayList;

public class HomeIndicatorGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HomeIndicatorBean> hiList;
	
	public HomeIndicatorGridAdapter(Context context,ArrayList<HomeIndicatorBean> hiList){
		this.context = context;
		this.hiList = hiList;
	}
	
	@Override
	public int getCount() {
		return hiList.size();
	}

	@Override
	public HomeIndicatorBean getItem(int position) {
		return hiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the bean rather than the position, so it stays with an entry if the
		// list is reordered.
		return hiList.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null){
			vh = new ViewHolder();
			// The views are looked up only once per inflated cell, and later calls reuse them from
			// the ViewHolder kept in the tag.
			convertView = View.inflate(context, R.layout.item_home_indicator, null);
			vh.in_title = (TextView) convertView.findViewById(R.id.item_home_indicator_txt);
			vh.in_img = (ImageView) convertView.findViewById(R.id.item_home_indicator_img);
			vh.in_hint = (ImageView) convertView.findViewById(R.id.item_home_indicator_hint);
			vh.in_qx_hint = (ImageView) convertView.findViewById(R.id.item_home_hint);
			// The width is a third of Content.screenWidth, and the height is that third minus
			// dip2px(context, 10), using integer division. For example, with screenWidth 1080 and
			// dip2px returning 30, the cell is 360 wide and 330 high.
			convertView.setLayoutParams(new AbsListView.LayoutParams(Content.screenWidth/3, Content.screenWidth/3-WisdomUtils.dip2px(context, 10)));
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}
		HomeIndicatorBean hi = getItem(position);
		vh.in_title.setText(hi.getTitle());
		vh.in_img.setImageResource(hi.getImg());
		// Both hint images are set on every call, so a recycled cell never keeps a marker from its
		// previous entry; GONE also frees the space the marker would take.
		vh.in_hint.setVisibility(hi.isHasData()?View.VISIBLE:View.GONE);
		vh.in_qx_hint.setVisibility(hi.isHasTips()?View.VISIBLE:View.GONE);
		return convertView;
	}
	/**
	 * Holds one cell's child views so that recycled cells skip findViewById.
	 */
	class ViewHolder{
		TextView in_title;
		ImageView in_img;
		ImageView in_hint;
		ImageView in_qx_hint;
	}
}
