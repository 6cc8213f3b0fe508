/*
 * Shows a static tab page: the fragment only inflates fragment_kong_gui into the container without
 * attaching it, and adds no behaviour beyond what BaseFragment supplies.
 */
package com.example.csplanproject.activity.ghcx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.csplanproject.R;
import com.example.csplanproject.base.fragment.BaseFragment;

public class KongGuiFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kong_gui, container, false);
    }

}
