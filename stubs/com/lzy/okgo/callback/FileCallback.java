// Stand-in for OkGo 2.x (com.lzy.okgo.callback.FileCallback): saves the response body to the folder
// and file name given (by default the external storage's download folder and the URL's last path
// segment), reporting progress on the main thread, and hands the saved File to onSuccess.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private static final long REFRESH_TIME = 200;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String dir = TextUtils.isEmpty(destFileDir)
                ? Environment.getExternalStorageDirectory() + File.separator + "download" : destFileDir;
        String name = destFileName;
        // With no file name given, the name here is always the URL's last path segment. OkGo's
        // FileCallback first takes a name from the response's Content-Disposition header and falls
        // back to the URL only when that header gives none.
        if (TextUtils.isEmpty(name)) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
        }
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        final long total = response.body().contentLength();
        long start = SystemClock.elapsedRealtime();
        long lastRefresh = 0;
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                long now = SystemClock.elapsedRealtime();
                if (now - lastRefresh >= REFRESH_TIME || current == total) {
                    lastRefresh = now;
                    final long size = current;
                    final long speed = size * 1000 / Math.max(1, now - start);
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(size, total, total > 0 ? size * 1.0f / total : 0, speed);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            response.close();
        }
        return file;
    }
}
