// Stand-in for the Baidu map SDK's HttpClient (com.baidu.mapapi.http.HttpClient): request(url) GETs
// the URL on a background thread and reports the body to its ProtoResultCallback, or
// NETWORK_ERROR when the server cannot be reached and SERVER_ERROR when it answers other than 200.
package com.baidu.mapapi.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClient {
    private final ProtoResultCallback callback;

    public HttpClient(ProtoResultCallback callback) {
        this.callback = callback;
    }

    public enum HttpStateError {
        NETWORK_ERROR, SERVER_ERROR
    }

    public static abstract class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public void request(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        connection.disconnect();
                        callback.onFailed(HttpStateError.SERVER_ERROR);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    body = out.toString("UTF-8");
                } catch (IOException e) {
                    callback.onFailed(HttpStateError.NETWORK_ERROR);
                    return;
                }
                callback.onSuccess(body);
            }
        }).start();
    }
}
