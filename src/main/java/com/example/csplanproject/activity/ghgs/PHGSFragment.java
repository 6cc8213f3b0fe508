/*
 * Reuses PQGSFragment's list, map, paging and refresh for the notices published after approval,
 * changing only which server call is made.
 */
package com.example.csplanproject.activity.ghgs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 批后公布: PQGSFragment with the notices after approval.
 */
public class PHGSFragment extends PQGSFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView so the field already holds this tab's call whenever
        // the parent's loader reads it.
        paramValue = "getPostBroadPublic";
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
