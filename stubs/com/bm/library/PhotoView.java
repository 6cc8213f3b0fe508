// Stand-in for bm PhotoView (com.bm.library.PhotoView), which no registry serves: an ImageView;
// enable() (which turns on zoom gestures in the library) changes nothing here.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
    }
}
