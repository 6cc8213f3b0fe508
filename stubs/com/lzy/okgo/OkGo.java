// Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), a library no registry serves: the entry point the app
// calls (init, getInstance, post, get). Requests run on OkHttp 3.14.9; results reach the callbacks on
// the Android main thread, as OkGo does.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;
    private static Application context;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static void init(Application app) {
        context = app;
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Handler of the main thread, where the callbacks run. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
