/*
 * Rounds the corners by painting the source through a clamped shader into a same-size ARGB_8888
 * bitmap, so pixels outside the rounded rectangle stay transparent.
 */
package com.example.csplanproject.base.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that rounds the picture's corners by the given radius in dp.
 */
public class CircleTransform implements Transformation {

    private final int radius;

    public CircleTransform(Context context, int radiusDp) {
        // Converted once: 5 dp at density 2.0 gives (int)(10 + 0.5) = 10 px.
        this.radius = WisdomUtils.dip2px(context, radiusDp);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches results under this key, for example "round10", so equal pixel radii share
        // cache entries.
        return "round" + radius;
    }
}
