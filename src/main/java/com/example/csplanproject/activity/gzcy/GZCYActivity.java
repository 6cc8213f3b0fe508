/*
 * Public-participation menu: a title bar plus a layout with two entries. onClick, which the
 * generated binder attaches to both ids, opens a screen for each entry.
 */
package com.example.csplanproject.activity.gzcy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.qxactivity.EnrollQxActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;

/**
 * 公众参与：总规编制、骑行活动报名
 */
public class GZCYActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gzcy);
        setTitle("公众参与");
    }

    /**
     * Dispatches on the clicked id: activity_gzcy_zgxb opens ZGXBActivity and activity_gzcy_qx
     * opens EnrollQxActivity. Any other id does nothing.
     */
    @OnClick({R.id.activity_gzcy_zgxb, R.id.activity_gzcy_qx})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_gzcy_zgxb:
                startActivity(new Intent(context, ZGXBActivity.class));
                break;
            case R.id.activity_gzcy_qx:
                startActivity(new Intent(context, EnrollQxActivity.class));
                break;
        }
    }
}
