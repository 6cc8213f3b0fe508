/*
 * Receives WeChat share callbacks through the parent's handling and result toast, shows a share
 * layout, and closes itself once a response arrives.
 */
package com.example.csplanproject.wxapi;

import android.os.Bundle;

import com.example.csplanproject.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.norvifen.sharelibrary.WXHandlerActivity;

public class WXEntryActivity extends WXHandlerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_activity);
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        finish();
    }
}
