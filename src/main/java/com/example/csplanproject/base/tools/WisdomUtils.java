package com.example.csplanproject.base.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/**
 * Small helpers: sizes, the app version, and the app's folders on external storage. Each folder
 * exists once asked for.
 */
public class WisdomUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The versionName from the manifest, sent to the update check.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Downloaded documents; no trailing "/".
     */
    public static String getDownLoadDir() {
        return dir("csplan_download");
    }

    /**
     * The riding event's folder, the same one QxGjActivity names for its track files.
     */
    public static String getQxCacheDir() {
        return dir("csplan_qx");
    }

    /**
     * The track points of a route not yet uploaded, "lat,lng-" appended per fix.
     */
    public static File getQxLocationFile(String routeId) {
        return new File(getQxCacheDir(), routeId + "location.qx");
    }
}
