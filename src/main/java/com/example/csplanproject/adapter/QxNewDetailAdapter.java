/*
 * Lists photos as rows numbered from one, reusing recycled row views through a ViewHolder stored
 * as the row's tag. Each bind loads the image, tags the image view with its PhotoBean and sets the
 * number. A tap on the image reads that tag and opens the photo screen at the photo's index with
 * the full list.
 */
package com.example.csplanproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.qxactivity.QxSubmitEditPhotoActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.WisdomUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.views.CircleImageView;

import java.util.ArrayList;

public class QxNewDetailAdapter extends BaseAdapter{

    private Context context;
    ArrayList<PhotoBean> photoList;

    public QxNewDetailAdapter(Context context, ArrayList<PhotoBean> photoList) {
        this.context = context;
        this.photoList = photoList;
    }

    @Override
    public int getCount() {
        return photoList.size();
    }

    @Override
    public PhotoBean getItem(int position) {
        return photoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Only a fresh row is inflated and bound; a recycled one already holds its ViewHolder in
        // its tag.
        if(convertView==null){
            convertView = View.inflate(context, R.layout.adapter_qx_detail,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        PhotoBean photoBean = getItem(position);
        ImageUtils.loadImgResizeNoTrans(context,photoBean.getPhotoPath(),vh.photoView,WisdomUtils.dip2px(context,320),WisdomUtils.dip2px(context,160));
        // The tag is reset on every bind, so a recycled row's click listener sees the photo the
        // row now shows.
        vh.photoView.setTag(photoBean);
        // Shows the one-based number, e.g. position 0 gives "1"; the empty string turns the int
        // sum into text.
        vh.count.setText(position+1+"");
        return convertView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.photo_view)
        CircleImageView photoView;
        @Bind(R.id.count)
        TextView count;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoBean photoBean = (PhotoBean) v.getTag();
                    Intent intent = new Intent(context, QxSubmitEditPhotoActivity.class);
                    // indexOf returns the first entry equal to the tagged bean.
                    intent.putExtra("index", photoList.indexOf(photoBean));
                    intent.putParcelableArrayListExtra("arr", photoList);
                    intent.putExtra("isEdit",false);
                    context.startActivity(intent);
                }
            });
        }
    }

}
