/*
 * Shows the detail photo layout under the shared title bar, and adds no behaviour of its own.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;

public class QxDetailPhotoActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_detail_photo);
    }
}
