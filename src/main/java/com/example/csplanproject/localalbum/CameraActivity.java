package com.example.csplanproject.localalbum;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.example.csplanproject.base.activity.BaseActivity;

import java.io.File;

/**
 * Takes a picture through the device's camera app into a new JPEG file and returns RESULT_OK with
 * its absolute path as extra "path"; RESULT_CANCELED when no picture was taken.
 */
public class CameraActivity extends BaseActivity {

    private static final int REQUEST_CAPTURE = 1;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this screen's process; the file name survives in the state.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        path = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            showToast("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
        } else {
            new File(path).delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
