/*
 * Shows a titled photo wall whose grid is filled by PhotoWallAdapter. Views are bound after
 * setContentView, and then initView builds the entry list and attaches the adapter.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.PhotoWallAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.bean.PhotoWallBean;

import java.util.ArrayList;

public class PhotoWallActivity extends BaseTitleActivity {

    @Bind(R.id.grid_photos)
    GridView gridPhotos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        setTitle("照片墙");
        // Binding must follow setContentView, or gridPhotos would still be null when initView uses
        // it.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        ArrayList<PhotoWallBean> pwList = new ArrayList<PhotoWallBean>();
        // Builds twenty sample entries with ids 0 to 19, all sharing the same text and image
        // address.
        for (int i = 0; i < 20; i++) {
            PhotoWallBean bean = new PhotoWallBean();
            bean.setId(i);
            bean.setInfo("骑行是一种健康自然的运动旅游方式 ，能充分享受旅行过程之美 。一辆单车，一个背包即可出行 ，简单又环保。");
            bean.setImg_url("https://imgsa.baidu.com/baike/c0%3Dbaike80%2C5%2C5%2C80%2C26/sign=451c8f36c13d70cf58f7a25f99b5ba65/562c11dfa9ec8a1359058aefff03918fa0ecc0a6.jpg");
            pwList.add(bean);
        }
        PhotoWallAdapter adapter = new PhotoWallAdapter(context, pwList);
        gridPhotos.setAdapter(adapter);
    }
}
