/*
 * Styled dialog showing one take-photo button, whose click handling is the listener passed to the
 * constructor and is attached after onCreate builds the content view.
 */
package com.example.csplanproject.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class QxHitDialog extends Dialog{

    @Bind(R.id.take_photo)
    Button takePhoto;
    private View.OnClickListener takePhotoClick;

    public QxHitDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.DialogStyle);
        this.takePhotoClick = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_qx_hit);
        // Binding has to come after setContentView, or takePhoto can't be found and the next line
        // has no button to use.
        ButterKnife.bind(this);
        takePhoto.setOnClickListener(takePhotoClick);
    }
}
