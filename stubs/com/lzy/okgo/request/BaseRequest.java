// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): the part shared by the GET and POST
// requests the app builds (tag, execute). It runs the call on OkHttp and hands the result to the
// callback on the main thread; an HTTP error status or an IOException goes to onError.
package com.lzy.okgo.request;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract Request.Builder generateRequest();

    /**
     * OkGo's execute also calls the callback's onBefore before sending and onAfter after onSuccess
     * or onError, and it applies its cache modes. This stub has neither callback and caches
     * nothing.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        Request request = generateRequest().url(url).tag(tag).build();
        final Handler delivery = OkGo.getInstance().getDelivery();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(delivery, callback, call, null, e);
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    sendError(delivery, callback, call, response,
                            new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                try {
                    final T data = callback.convertSuccess(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (Exception e) {
                    sendError(delivery, callback, call, response, e);
                }
            }
        });
    }

    private static void sendError(Handler delivery, final AbsCallback<?> callback, final Call call,
                                  final Response response, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }
}
