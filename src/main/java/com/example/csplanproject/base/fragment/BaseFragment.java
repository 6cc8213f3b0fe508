package com.example.csplanproject.base.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Every fragment's base. context is set in onAttach, so it is there in onCreateView.
 */
public class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void initView() {

    }

    public void loadData() {

    }

    /**
     * Called by the hosting screen when its top-bar switch turns to the list.
     */
    public void checkList() {

    }

    /**
     * Called by the hosting screen when its top-bar switch turns to the map.
     */
    public void checkMap() {

    }
}
