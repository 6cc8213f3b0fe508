package com.example.csplanproject.base.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Image loading on Picasso. The plain forms crop to the view and round the corners; the
 * NoTransform forms show the picture as it is.
 */
public class ImageUtils {

    /**
     * Makes a server image path absolute: "upfiles/a.png" or "/upfiles/a.png" gets the server's
     * address (Content.SERVER_IP) before it; full URLs and empty values stay as they are.
     */
    public static String getRealImgUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return Content.SERVER_IP + "/" + path;
    }

    private static RequestCreator request(Context context, String url) {
        // Picasso refuses an empty path; null shows the placeholder.
        return Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(R.drawable.preview_img).error(R.drawable.preview_img);
    }

    private static RequestCreator request(Context context, File file) {
        return Picasso.with(context).load(file)
                .placeholder(R.drawable.preview_img).error(R.drawable.preview_img);
    }

    public static void loadImg(Context context, String url, ImageView imageView) {
        request(context, url).fit().centerCrop().transform(new CircleTransform(context, 5)).into(imageView);
    }

    public static void loadImg(Context context, File file, ImageView imageView) {
        request(context, file).fit().centerCrop().transform(new CircleTransform(context, 5)).into(imageView);
    }

    public static void loadImgNoTransform(Context context, String url, ImageView imageView) {
        request(context, url).into(imageView);
    }

    public static void loadImgNoTransform(Context context, File file, ImageView imageView) {
        request(context, file).into(imageView);
    }

    public static void loadImgResize(Context context, File file, ImageView imageView, int width, int height) {
        request(context, file).resize(width, height).centerCrop().transform(new CircleTransform(context, 5)).into(imageView);
    }

    public static void loadImgResizeNoTrans(Context context, String url, ImageView imageView, int width, int height) {
        request(context, url).resize(width, height).centerCrop().into(imageView);
    }
}
