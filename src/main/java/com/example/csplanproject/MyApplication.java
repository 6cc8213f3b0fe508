package com.example.csplanproject;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.hss01248.dialog.StyledDialog;
import com.lzy.okgo.OkGo;

import org.litepal.LitePal;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SpManager and LocalImageHelper reach the application through getInstance.
        instance = this;
        OkGo.init(this);
        // The tables come from assets/litepal.xml (RouteBean, PhotoBean).
        LitePal.initialize(this);
        StyledDialog.init(this);
        // Must come before any MapView is inflated.
        SDKInitializer.initialize(this);
    }
}
