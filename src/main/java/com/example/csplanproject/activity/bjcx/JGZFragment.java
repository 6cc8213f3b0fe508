/*
 * Sets the inherited certType to 2, matching this tab's position in BJCXActivity, before
 * YSSZLFragment's onCreateView runs.
 */
package com.example.csplanproject.activity.bjcx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 建工证
 */
public class JGZFragment extends YSSZLFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        certType = 2;
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
