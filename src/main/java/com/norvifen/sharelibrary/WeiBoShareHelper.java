package com.norvifen.sharelibrary;

import android.app.Activity;

/**
 * Keeps the Weibo app key for WeiboShareActivity. registApi must run before that screen opens.
 */
public class WeiBoShareHelper {
    private static WeiBoShareHelper sInstance;
    String appKey;

    private WeiBoShareHelper() {

    }

    public static WeiBoShareHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WeiBoShareHelper();
        }
        return sInstance;
    }

    public void registApi(Activity activity, String appKey) {
        this.appKey = appKey;
    }
}
