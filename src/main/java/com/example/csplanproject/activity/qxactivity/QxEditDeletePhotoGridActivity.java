/*
 * Shows the signed-in user's stored photos for one route in a grid. They are loaded once from
 * PhotoDao when the screen opens, using the route id from the "qxId" extra. The title bar's right
 * button toggles the adapter's edit mode, and leaving by the left button or Back always reports
 * RESULT_OK.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.QXEditDeleteAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import java.util.ArrayList;

public class QxEditDeletePhotoGridActivity extends BaseTitleActivity {
    @Bind(R.id.photo_grid)
    GridView photoGrid;
    String RouteId;
    ArrayList<PhotoBean> photoBeanArrayList;
    QXEditDeleteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_edit_delete_grid_photo);
        ButterKnife.bind(this);
        setTitle("照片墙");
        setRightViewText("编辑");
        showRightView(true);
        RouteId = getIntent().getStringExtra("qxId");
        photoBeanArrayList = new ArrayList<>();
        // The list is a copy, so the adapter works on its own list rather than on the one PhotoDao
        // returned.
        photoBeanArrayList.addAll(PhotoDao.getInstance().getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), RouteId));
        adapter = new QXEditDeleteAdapter(context, photoBeanArrayList);
        photoGrid.setAdapter(adapter);
    }

    @Override
    public void rightClick() {
        // Flips edit mode and redraws the grid. The button label is read from the state after the
        // flip, so it shows "完成" while editing and "编辑" otherwise.
        adapter.setEdit(!adapter.isEdit());
        adapter.notifyDataSetChanged();
        setRightViewText(adapter.isEdit() ? "完成" : "编辑");
    }

    @Override
    public void leftClick() {
        // RESULT_OK is set whether or not anything changed, before the base class handles the left
        // button.
        setResult(RESULT_OK);
        super.leftClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the default Back handling finishes the screen, so the
            // caller receives RESULT_OK on this path too.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

}
