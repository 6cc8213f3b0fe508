/*
 * Lets the user submit a post for a route: a header with title and content fields sits above a
 * grid of images to upload. Tapping a grid item opens the local album screen, whose returned paths
 * become new UploadImageBean entries in uiList, the list the adapter displays. The submit icon in
 * the top bar checks the fields and the image count, then posts the form together with the new
 * image files. On success it marks the stored route with state 2, returns RESULT_OK and closes.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.QXUpLoadImageAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.DialogManager;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.RouteBean;
import com.example.csplanproject.bean.UploadImageBean;
import com.example.csplanproject.data.RouteDao;
import com.example.csplanproject.interfaces.AlertItemChooseListener;
import com.google.gson.JsonElement;
import com.lzy.okgo.model.HttpParams;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.util.ArrayList;

public class QxSubmitActivity extends BaseTitleActivity {

    /**
     * Intent extra key for the route id; it is read here for the adapter, the album request and
     * the upload, and forwarded to the album screen under the same key.
     */
    public static final String KEY_ROUTE_ID = "qxId";
    @Bind(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;
    QXUpLoadImageAdapter qxUpLoadImageAdapter;
    /**
     * Backing list shared with the adapter: onActivityResult inserts into it and the submit
     * handler reads it, so the adapter must be notified after each change.
     */
    ArrayList<UploadImageBean> uiList;
    ViewHolder vh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_submit);
        setTitle("发布骑行");
        initView();
    }

    @Override
    public void initView() {
        // The header is inflated and bound through ViewHolder before it is added, so vh.qxTitle
        // and vh.qxContent refer to the views inside the grid header.
        View add_view = View.inflate(context, R.layout.include_qx_submit, null);
        vh = new ViewHolder(add_view);
        gridView.addHeaderView(add_view);
        uiList = new ArrayList<>();
        // The adapter gets the same list instance, so later inserts into uiList appear after
        // notifyDataSetChanged.
        qxUpLoadImageAdapter = new QXUpLoadImageAdapter(context, uiList, getIntent().getStringExtra(KEY_ROUTE_ID));
        gridView.setAdapter(qxUpLoadImageAdapter);
        // Any item choice, whatever the item or position, opens the album with request code 0,
        // which onActivityResult matches.
        qxUpLoadImageAdapter.setListener(new AlertItemChooseListener() {
            @Override
            public void onItemChoose(Object item, int position) {
                Intent intent = new Intent(context, QXLocalAlbumDetailActivity.class);
                intent.putExtra(KEY_ROUTE_ID, getIntent().getStringExtra(KEY_ROUTE_ID));
                startActivityForResult(intent, 0);
            }
        });
        findViewById(R.id.top_bar_right_rl).setVisibility(View.VISIBLE);
        ImageView img = (ImageView) findViewById(R.id.top_bar_right_rl_img);
        img.setImageResource(R.drawable.icon_submit);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = vh.qxTitle.getText().toString();
                String content = vh.qxContent.getText().toString();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    showToast("请填写完整");
                    return;
                }
                // Only list sizes 7 through 12 pass; 6 or 13 entries show the toast and stop here.
                // The size counts every entry, including those that the loop below does not
                // upload.
                if (uiList.size() < 7 || uiList.size() > 12) {
                    showToast("请上传5-10张照片");
                    return;
                }
                // Both onSuccess and onError dismiss this dialog.
                DialogManager.showJhLoading(context, "正在提交");

                HttpParams httpParams = new HttpParams();
                httpParams.put("UID", SpManager.getInstances().getString("qx_user_id"));
                httpParams.put("RID", getIntent().getStringExtra(KEY_ROUTE_ID));
                httpParams.put("title", title);
                httpParams.put("content", content);
                // The distance comes from the starting intent's dis extra and defaults to 0 when
                // that extra is absent.
                httpParams.put("distence", getIntent().getDoubleExtra("dis", 0));
                for (int i = 0; i < uiList.size(); i++) {
                    UploadImageBean uib = uiList.get(i);
                    // Only entries that are not the add item and are flagged new are sent, each as
                    // a files part named after its file.
                    if (!uib.isAdd() && uib.isNew()) {
                        httpParams.put("files", uib.getFile(), uib.getFile().getName());
                    }
                }

                OKHttpUtil.questPost("http://www.planning.example/upapp/web/webMain.aspx?paramValue=endLine", httpParams, context, new OKHttpUtil.httpCallBack() {
                    @Override
                    public void onSuccess(JsonElement element) {
                        DialogManager.dismissLoading();
                        // The response is read as a JSON object with a boolean success member; the
                        // rest is only logged.
                        boolean success = element.getAsJsonObject().get("success").getAsBoolean();
                        if (success) {
                            showToast("提交成功");
                            // The locally stored route for this user and route id is set to state
                            // 2 and saved, and RESULT_OK is set before finish so the caller
                            // receives it.
                            RouteBean routeBean = RouteDao.getInstance().getRouteListByRouteId(SpManager.getInstances().getString("qx_user_id"), getIntent().getStringExtra(KEY_ROUTE_ID));
                            routeBean.setRouteState(2);
                            RouteDao.getInstance().saveOrUpdate(routeBean);
                            setResult(RESULT_OK);
                            finish();
                            Log.e("--------------", element.toString());
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        DialogManager.dismissLoading();
                        showToast("提交失败");
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results change nothing; for RESULT_OK the adapter is refreshed whatever the
        // request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: {
                    // Paths come from the album's paths extra; each becomes a new type 3 bean
                    // backed by a File at that path.
                    ArrayList<String> paths = data.getStringArrayListExtra("paths");
                    for (int i = 0; i < paths.size(); i++) {
                        UploadImageBean uiBean = new UploadImageBean();
                        uiBean.setNew(true);
                        uiBean.setPath(paths.get(i));
                        uiBean.setFile(new File(paths.get(i)));
                        uiBean.setType(3);
                        // Each bean goes in at index 1, so index 0 keeps its place and the batch
                        // lands in reverse: paths [a, b] give [first, b, a, ...].
                        uiList.add(1, uiBean);
                    }
                    break;
                }
            }
            qxUpLoadImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the header's title and content fields, bound within the inflated header view rather
     * than the activity.
     */
    class ViewHolder {
        @Bind(R.id.qx_title)
        EditText qxTitle;
        @Bind(R.id.qx_content)
        EditText qxContent;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }
}
