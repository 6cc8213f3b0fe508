/*
 * Lets a user file a report with a title, a description and attached pictures, then send it.
 * initView inflates the title and description form as the grid's header, reached through vh, and
 * shows uilist in the grid through UpLoadImageAdapter. Choices in the adapter start the album
 * picker or the camera with request codes 0 and 1. onActivityResult turns each returned path into
 * a type 3 entry appended to uilist. The right-hand title action runs rightClick, which posts the
 * token, both texts and the files, then closes the activity on success.
 */
package com.example.csplanproject.activity.yjfk.jjjc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.UpLoadImageAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.UploadImageBean;
import com.example.csplanproject.interfaces.AlertItemChooseListener;
import com.example.csplanproject.localalbum.CameraActivity;
import com.example.csplanproject.localalbum.LocalAlbumDetailActivity;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.util.ArrayList;

public class JJJCSubmitActivity extends BaseTitleActivity {

    @Bind(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jjjcsubmit);
        // ButterKnife.bind must run before initView, because initView uses gridView.
        ButterKnife.bind(this);
        setTitle("我要举报");
        setRightViewText("发送");
        showRightView(true);
        initView();
    }

    @Override
    public void rightClick() {
        // vh exists only after initView has run from onCreate.
        String title = vh.includeLySubmitTitle.getText().toString();
        String info = vh.includeLySubmitInfo.getText().toString();
        HttpParams httpParams = new HttpParams();
        // The token is read from Content.user, so a user must be set there before sending.
        httpParams.put("token", Content.user.getToken());
        httpParams.put("title", title);
        httpParams.put("content", info);
        // Only entries of type 3 carry a local file to upload
        for (int i = 0; i < uilist.size(); i++) {
            UploadImageBean bean = uilist.get(i);
            if (bean.getType() == 3) {
                // The part name uses the entry's index in uilist, not a running count of files.
                // For entries typed 3, 1, 3, the files go as upFile0 and upFile2.
                httpParams.put("upFile" + i, bean.getFile(), bean.getFile().getName());
            }
        }
        OKHttpUtil.questPost("http://www.planning-office.example/upapp/web/webMain.aspx?paramValue=setInspection",
                httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                showToast(result.getAsJsonObject().get("msg").getAsString());
                finish();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void initView() {
        // The form is inflated with no parent and added as the grid's header, so it scrolls
        // together with the images; vh binds its two EditTexts.
        View add_view = View.inflate(context, R.layout.include_ly_submit, null);
        vh = new ViewHolder(add_view);
        gridView.addHeaderView(add_view);
        upLoadImageAdapter = new UpLoadImageAdapter(context, uilist, true);
        gridView.setAdapter(upLoadImageAdapter);
        upLoadImageAdapter.setListener(new AlertItemChooseListener() {
            @Override
            public void onItemChoose(Object o, int position) {
                Intent intent;
                // Positions 0 and 1 map to request codes 0 and 1, which onActivityResult uses to
                // tell album results from camera results; other positions do nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(context, LocalAlbumDetailActivity.class);
                        startActivityForResult(intent, 0);
                        break;
                    case 1:
                        Intent cameraIntent = new Intent(context, CameraActivity.class);
                        startActivityForResult(cameraIntent, 1);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    UpLoadImageAdapter upLoadImageAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves uilist untouched and skips the refresh.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The album returns a list under "paths" and each path becomes its own entry,
                    // so picking three images adds three entries.
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    for (int i = 0; i < paths.size(); i++) {
                        UploadImageBean uiBean = new UploadImageBean();
                        uiBean.setNew(true);
                        uiBean.setPath(paths.get(i));
                        uiBean.setFile(new File(paths.get(i)));
                        uiBean.setType(3);
                        uilist.add(uiBean);
                    }
                    break;
                case 1:
                    // The camera returns a single path under "path", which becomes one entry.
                    String path = data.getStringExtra("path");
                    UploadImageBean bean = new UploadImageBean();
                    bean.setNew(true);
                    bean.setPath(path);
                    bean.setFile(new File(path));
                    bean.setType(3);
                    uilist.add(bean);
                    break;
                default:
                    break;
            }
            // One refresh after all additions redraws the grid from uilist.
            upLoadImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entries to show and upload. This is the list the adapter is built with, and this class only
     * ever appends to it.
     */
    ArrayList<UploadImageBean> uilist = new ArrayList<>();

    /**
     * Holds the header's two EditTexts; binding uses the inflated header view as the lookup root
     * instead of the activity.
     */
    class ViewHolder {
        @Bind(R.id.include_ly_submit_title)
        EditText includeLySubmitTitle;
        @Bind(R.id.include_ly_submit_info)
        EditText includeLySubmitInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    ViewHolder vh;

}
