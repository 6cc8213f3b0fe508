/*
 * Pages through the same route's photos one at a time, with a checkbox that marks the shown photo
 * in a selection passed in through the "checked" extra. The checkbox tag holds the current page's
 * PhotoBean and is set on each page change. onCheckedChanged edits checkedItems with the same
 * 99-photo cap as the grid screen. Back finishes with RESULT_OK and submit finishes with result
 * code 1, both returning the list under "checked".
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseActivity;
import com.example.csplanproject.base.tools.LocalImageHelper;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;
import com.example.csplanproject.views.MatrixImageView;

import java.util.ArrayList;

/******************************
 * gridView中图片viewPger显示
 ******************************/
public class QXLocalAlbumlPagerActivity extends BaseActivity implements MatrixImageView.OnSingleTapListener, CompoundButton.OnCheckedChangeListener {

    QXAlbumViewPager viewpager;
    ArrayList<PhotoBean> currentFolder = null;
    CheckBox checkBox;
    TextView current_num;
    ArrayList<PhotoBean> checkedItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_local_albuml_pager);
        current_num = (TextView) findViewById(R.id.current_num);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
        int index = getIntent().getIntExtra("index", -1);
        viewpager = (QXAlbumViewPager) findViewById(R.id.albumviewpager);
        viewpager.addOnPageChangeListener(pageChangeListener);
        viewpager.setOnSingleTapListener(this);
        // The "checked" list is required, since its size and contents are read during onCreate.
        checkedItems = getIntent().getParcelableArrayListExtra("checked");
        currentFolder = new ArrayList<PhotoBean>();
        currentFolder.addAll(PhotoDao.getInstance()
                .getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), getIntent().getStringExtra("qxId")));
        viewpager.setAdapter(viewpager.new QXLocalViewPagerAdapter(currentFolder));
        // ViewPager calls onPageSelected only when the item changes, so starting at page 0 would
        // leave the checkbox untagged; this case sets it directly, while for any other index
        // setCurrentItem below triggers the listener.
        if (index == 0) {
            checkBox.setTag(currentFolder.get(index));
            checkBox.setChecked(checkedItems.contains(currentFolder.get(index)));
        }
        viewpager.setCurrentItem(index);
        current_num.setText(checkedItems.size() + "");
        findViewById(R.id.back_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("checked", checkedItems));
                finish();
            }
        });
        findViewById(R.id.upload_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1, new Intent().putParcelableArrayListExtra("checked", checkedItems));
                finish();
            }
        });
    }

    /**
     * Single taps on the image are ignored.
     */
    @Override
    public void onSingleTap() {

    }

    /**
     * Follows the grid screen's rule. Unchecking drops the current photo, and checking adds it
     * once while the selection plus the helper's current size stays below 99. Otherwise the box is
     * unchecked again and a toast is shown.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked) {
            if (checkedItems.contains(buttonView.getTag())) {
                checkedItems.remove(buttonView.getTag());
            }
        } else {
            if (!checkedItems.contains(buttonView.getTag())) {
                if (checkedItems.size() + (LocalImageHelper.getInstance().getCurrentSize()) >= 99) {
                    Toast.makeText(QXLocalAlbumlPagerActivity.this, "最多选择99张图片", Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(false);
                    return;
                } else {
                    checkedItems.add((PhotoBean) buttonView.getTag());
                }
            }
        }
        current_num.setText("" + checkedItems.size());
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int pos) {
            // The tag is set before setChecked because the checked-change handler reads the tag to
            // know which photo to add or remove.
            if (viewpager.getAdapter() != null) {
                checkBox.setTag(currentFolder.get(pos));
                checkBox.setChecked(checkedItems.contains(currentFolder.get(pos)));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
