/*
 * Detail screen for one report: it reads the report id from the launching intent, posts it with
 * the user's token and fills the title, the content and a grid of photos from the response. The
 * photo grid gets a new UpLoadImageAdapter built from the response each time a load succeeds.
 */
package com.example.csplanproject.activity.user;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.UpLoadImageAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.Content;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.bean.UploadImageBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;

public class MyReportInfoActivity extends BaseTitleActivity {

    @Bind(R.id.activity_my_report_info_title)
    TextView activityMyReportInfoTitle;
    @Bind(R.id.activity_my_report_info_info)
    TextView activityMyReportInfoInfo;
    @Bind(R.id.gridView)
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report_info);
        ButterKnife.bind(this);
        setTitle("举报详情");
        loadData();
    }

    @Override
    public void loadData() {
        HttpParams httpParams = new HttpParams();
        // Falls back to -1 when the intent has no "id" extra, and that value is sent to the server
        // unchanged.
        httpParams.put("id", getIntent().getIntExtra("id", -1));
        httpParams.put("token", Content.user.getToken());
        OKHttpUtil.questPost("http://www.planning-portal.example/upapp/web/webMain.aspx?paramValue=getInspectDetail",
                httpParams, this, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        // The response is expected to hold a "data" object with "title", "content"
                        // and a "photos" array; a missing key fails inside this callback.
                        JsonObject datas = data.getAsJsonObject().getAsJsonObject("data");
                        activityMyReportInfoTitle.setText(datas.get("title").getAsString());
                        activityMyReportInfoInfo.setText(datas.get("content").getAsString());
                        JsonArray photos = datas.getAsJsonArray("photos");
                        ArrayList<UploadImageBean> uiList = new ArrayList<>();
                        for (int i = 0; i < photos.size(); i++) {
                            JsonObject photo = photos.get(i).getAsJsonObject();
                            UploadImageBean uploadImageBean = new UploadImageBean();
                            // Photo paths in the response are relative, so the site host is
                            // prefixed to form a full image URL.
                            uploadImageBean.setPath("http://www.planning-portal.example"+photo.get("photo").getAsString());
                            // Every photo is given type 1.
                            uploadImageBean.setType(1);
                            uiList.add(uploadImageBean);
                        }
                        // A fresh adapter is built from this response's photos and set on the
                        // grid, replacing any earlier one.
                        UpLoadImageAdapter upLoadImageAdapter = new UpLoadImageAdapter(context, uiList, false);
                        gridView.setAdapter(upLoadImageAdapter);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }
}
