// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): the callback the requests execute with.
// convertSuccess runs off the main thread; onSuccess, onError and downloadProgress run on it.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Reads the response into the result; called on OkHttp's thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
