/*
 * Sends every touch through a GestureDetector and tells an optional listener about confirmed
 * single taps. onTouchEvent returns whatever the detector returns, so claiming the down event is
 * what keeps each gesture flowing to this view.
 */
package com.example.csplanproject.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A full-screen picture that reports a single tap to its listener.
 */
public class MatrixImageView extends ImageView {

    private OnSingleTapListener onSingleTapListener;
    private final GestureDetector detector;

    public MatrixImageView(Context context) {
        this(context, null);
    }

    public MatrixImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false here would stop later events of the gesture from arriving, and
                // no tap would ever be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmation waits until no second tap follows, so a double tap does not fire;
                // with no listener set, the tap is still consumed.
                if (onSingleTapListener != null) {
                    onSingleTapListener.onSingleTap();
                }
                return true;
            }
        });
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.onSingleTapListener = onSingleTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface OnSingleTapListener {
        void onSingleTap();
    }
}
