/*
 * Only sets the title 微规划馆 on top of BaseTitleActivity; no layout or data of its own is set here.
 */
package com.example.csplanproject.activity.miniplan;

import android.os.Bundle;

import com.example.csplanproject.base.activity.BaseTitleActivity;

/**
 * 微规划馆
 */
public class MiniPlanActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("微规划馆");
    }
}
