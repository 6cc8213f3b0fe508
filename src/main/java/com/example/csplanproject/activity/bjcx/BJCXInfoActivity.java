/*
 * Shows the details of one record in eleven TextViews bound by Butter Knife. onCreate reads an id
 * or a scanned code from the intent and posts it through OKHttpUtil to one of two endpoints chosen
 * by the OPEN_CODE mode. On success it fills each field from the reply's "data" object; on error
 * it shows the error text as a toast.
 */
package com.example.csplanproject.activity.bjcx;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.SysActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.OKHttpUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.HttpParams;

public class BJCXInfoActivity extends BaseTitleActivity {

    @Bind(R.id.activity_bjcxinfo_ywlx)
    TextView activityBjcxinfoYwlx;
    @Bind(R.id.activity_bjcxinfo_ajbh)
    TextView activityBjcxinfoAjbh;
    @Bind(R.id.activity_bjcxinfo_jsdw)
    TextView activityBjcxinfoJsdw;
    @Bind(R.id.activity_bjcxinfo_xmmc)
    TextView activityBjcxinfoXmmc;
    @Bind(R.id.activity_bjcxinfo_szd)
    TextView activityBjcxinfoSzd;
    @Bind(R.id.activity_bjcxinfo_sbrq)
    TextView activityBjcxinfoSbrq;
    @Bind(R.id.activity_bjcxinfo_llbjrq)
    TextView activityBjcxinfoLlbjrq;
    @Bind(R.id.activity_bjcxinfo_blzt)
    TextView activityBjcxinfoBlzt;
    @Bind(R.id.activity_bjcxinfo_sbr)
    TextView activityBjcxinfoSbr;
    @Bind(R.id.activity_bjcxinfo_xkzh)
    TextView activityBjcxinfoXkzh;
    @Bind(R.id.activity_bjcxinfo_fzmj)
    TextView activityBjcxinfoFzmj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjcxinfo);
        ButterKnife.bind(this);
        setTitle("查看详情");

        // -1 marks a missing id; then the scanned code is sent instead.
        int id = getIntent().getIntExtra("id", -1);
        int code_action = getIntent().getIntExtra(SysActivity.OPEN_CODE, -1);
        String code = getIntent().getStringExtra("code");

        HttpParams httpParams = new HttpParams();
        // E.g. an id of 12 sends "id"="12" and ignores any code; a launch from SysActivity has no
        // id, so id stays -1 and "code" is sent.
        if (id != -1) {
            httpParams.put("id", id + "");
        } else {
            // Sent as is; null when the intent carries neither extra.
            httpParams.put("code", code);
        }
        // Certificate endpoint by default; only mode CODE_YWBLJDCX switches to the plan endpoint,
        // so a missing mode (-1) or CODE_YSSZL keeps this one.
        String url = "http://www.planning.example/upapp/web/webMain.aspx?paramValue=getCerDetail";
        if (code_action == SysActivity.CODE_YWBLJDCX) {
            url = "http://www.planning.example/upapp/web/webMain.aspx?paramValue=getPlanDetail";
        }
        OKHttpUtil.questPost(url, httpParams, this, new OKHttpUtil.httpCallBack() {
            @Override
            public void onSuccess(JsonElement result) {
                // Every field below is read with get(...).getAsString(); a missing key yields null
                // and throws, so the reply must carry all eleven keys as non-null values.
                JsonObject data = result.getAsJsonObject().getAsJsonObject("data");
                activityBjcxinfoYwlx.setText(data.get("OpTypeName").getAsString());
                activityBjcxinfoAjbh.setText(data.get("OpNumGather").getAsString());
                activityBjcxinfoJsdw.setText(data.get("ProjectCreator").getAsString());
                activityBjcxinfoXmmc.setText(data.get("ProjectName").getAsString());
                activityBjcxinfoSzd.setText(data.get("Location").getAsString());
                activityBjcxinfoSbrq.setText(data.get("OpCreateTime").getAsString());
                activityBjcxinfoLlbjrq.setText(data.get("TheoryGetArchivesTime").getAsString());

                // StateName holds HTML; every occurrence of "green" is replaced with "#00a0e9"
                // before parsing, so a colour named green renders as that hex colour.
                activityBjcxinfoBlzt.setText(Html.fromHtml(data.get("StateName").getAsString().replace("green", "#00a0e9")));

                activityBjcxinfoSbr.setText(data.get("ApplyUserName").getAsString());
                activityBjcxinfoXkzh.setText(data.get("LicenseNum").getAsString());
                activityBjcxinfoFzmj.setText(data.get("LicenseArea").getAsString());
            }

            @Override
            public void onError(String result) {
                // The error text from OKHttpUtil is shown unchanged.
                showToast(result);
            }
        });
    }
}
