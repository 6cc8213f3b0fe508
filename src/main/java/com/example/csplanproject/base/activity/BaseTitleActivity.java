/*
 * Gives activities a shared top bar with a left button, a title, a right button and a right check
 * box, and places each subclass layout in the content area below it. onCreate installs
 * include_top_bar and looks up the bar views. Later setContentView calls with any other layout
 * inflate it into content_layout and run ButterKnife binding on the activity. Taps and check
 * changes call leftClick, rightClick, checkList and checkMap, which subclasses override; only
 * leftClick acts here, closing the activity. Subclasses must call super.onCreate before their own
 * setContentView, because content_layout is found only after the bar layout is set.
 */
package com.example.csplanproject.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.csplanproject.R;

public class BaseTitleActivity extends BaseActivity {
    private TextView top_bar_left;
    private TextView top_bar_right;
    private TextView top_bar_title;

    private LinearLayout content_layout;
    private View contentView;

    private CheckBox top_bar_right_cb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This goes through the overridden setContentView below, whose first branch passes the bar
        // layout straight to the platform.
        setContentView(R.layout.include_top_bar);

        top_bar_left = (TextView) findViewById(R.id.top_bar_left);
        top_bar_right = (TextView) findViewById(R.id.top_bar_right);
        top_bar_title = (TextView) findViewById(R.id.top_bar_title);

        content_layout = (LinearLayout) findViewById(R.id.content_layout);

        top_bar_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                leftClick();
            }
        });
        top_bar_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rightClick();
            }
        });

        top_bar_right_cb = (CheckBox) findViewById(R.id.top_bar_right_cb);
        // Checking the box calls checkList and unchecking it calls checkMap, so a subclass gets
        // one callback per state.
        top_bar_right_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkList();
                } else {
                    checkMap();
                }
            }
        });
    }

    /**
     * By default the left button closes the activity; subclasses may override this to do more
     * first.
     */
    public void leftClick() {
        finish();
    }

    public void rightClick() {

    }

    public void checkList() {

    }

    public void checkMap() {

    }

    /**
     * Only the bar layout id reaches the platform. Any other id is added as a child of
     * content_layout instead of replacing the window content.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == R.layout.include_top_bar) {
            super.setContentView(layoutResID);
        } else {
            // Subclass layouts go into the content area below the top bar
            contentView = getLayoutInflater().inflate(layoutResID, null);
            // The view was inflated without a parent, so match_parent params are set explicitly
            // before it is added.
            contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            content_layout.addView(contentView);
            // Binding after the subclass layout is added lets ButterKnife find the subclass's
            // annotated views in it.
            ButterKnife.bind(this);
        }
    }

    public void setTitle(String title) {
        top_bar_title.setText(title);
    }

    /**
     * Hidden views use INVISIBLE, so they still take up their space in the bar.
     */
    public void showLeftView(boolean isShow) {
        if (isShow)
            top_bar_left.setVisibility(View.VISIBLE);
        else
            top_bar_left.setVisibility(View.INVISIBLE);
    }

    public void showRightView(boolean isShow) {
        if (isShow)
            top_bar_right.setVisibility(View.VISIBLE);
        else
            top_bar_right.setVisibility(View.INVISIBLE);
    }

    public void showRightCheckView(boolean isShow) {
        if (isShow)
            top_bar_right_cb.setVisibility(View.VISIBLE);
        else
            top_bar_right_cb.setVisibility(View.INVISIBLE);
    }

    public void setRightViewText(String text) {
        top_bar_right.setText(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that were bound in setContentView once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
