package com.example.csplanproject.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Every screen's base. onCreate only sets context: subclasses call initView and loadData
 * themselves, after their layout is set.
 */
public class BaseActivity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void initView() {

    }

    public void loadData() {

    }
}
