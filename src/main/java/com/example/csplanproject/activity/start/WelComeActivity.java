/*
 * Splash screen that stores the display's pixel height and width in the shared Content fields,
 * then waits 1500 ms and opens MainActivity.
 */
package com.example.csplanproject.activity.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.home.MainActivity;
import com.example.csplanproject.base.activity.BaseActivity;
import com.example.csplanproject.base.tools.Content;

public class WelComeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wel_come);
        // Metrics are read once here, so every later reader of Content.screenHeight/screenWidth
        // sees the size at launch.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置屏幕宽高，常量
        Content.screenHeight = dm.heightPixels;
        Content.screenWidth = dm.widthPixels;

        //进入主页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(context, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from the main page
                // does not return here.
                finish();
            }
        }, 1500);

    }

}
