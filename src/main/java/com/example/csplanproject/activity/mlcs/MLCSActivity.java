/*
 * Hosts the city video list by placing the fragment from CSYXFragment.instance() in mlcs_content.
 */
package com.example.csplanproject.activity.mlcs;

import android.os.Bundle;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;

/**
 * 城市影像: hosts the video list.
 */
public class MLCSActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlcs);
        setTitle("美丽长沙");
        // Added only on a fresh start; after recreation the fragment manager restores the one
        // already there, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mlcs_content, CSYXFragment.instance()).commit();
        }
    }
}
