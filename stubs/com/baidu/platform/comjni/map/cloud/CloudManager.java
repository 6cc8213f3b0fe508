// Stand-in for the Baidu map SDK's cloud-search manager (com.baidu.platform.comjni.map.cloud.CloudManager):
// request(url) fetches through HttpClient with a CloudResultCallback, and the result (error 0) or the
// failure code (-3 network, 1 other) reaches the listener on the thread that made the manager.
package com.baidu.platform.comjni.map.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.http.HttpClient;

public class CloudManager {
    public interface Listener {
        void onResult(String result, int error);
    }

    private final Listener listener;
    final Handler handler = new Handler(Looper.myLooper());
    String lastResult;

    public CloudManager(Listener listener) {
        this.listener = listener;
    }

    public void request(String url) {
        new HttpClient(new CloudResultCallback(this)).request(url);
    }

    boolean isOnHandlerThread() {
        return Looper.myLooper() == handler.getLooper();
    }

    void handleResult(String result) {
        listener.onResult(result, 0);
    }

    void notifyFailure(final int error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(null, error);
            }
        });
    }
}
