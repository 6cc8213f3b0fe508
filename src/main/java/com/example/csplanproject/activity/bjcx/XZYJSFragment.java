/*
 * Sets the inherited certType to 0, matching this tab's position in BJCXActivity, before
 * YSSZLFragment's onCreateView runs.
 */
package com.example.csplanproject.activity.bjcx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 选址意见书
 */
public class XZYJSFragment extends YSSZLFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        certType = 0;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
