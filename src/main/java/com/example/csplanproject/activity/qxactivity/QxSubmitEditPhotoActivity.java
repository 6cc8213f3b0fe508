/*
 * Pages through photos with one fragment per PhotoBean, letting the user tick each photo and edit
 * its description. With isEdit true, the default, the list is the one held by QxPhotoController,
 * so ticks change the beans in that shared list. With isEdit false the list comes from the
 * intent's arr extra and the edit controls are hidden. The checkbox and confirm button always act
 * on the current page's bean and fragment, and leaving by the top bar or the back key sets
 * RESULT_OK.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.csplanproject.R;
import com.example.csplanproject.adapter.MyFragmentPagerAdapter;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.QxPhotoController;
import com.example.csplanproject.bean.PhotoBean;

import java.util.ArrayList;

public class QxSubmitEditPhotoActivity extends BaseTitleActivity {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.check_photo)
    CheckBox checkPhoto;
    @Bind(R.id.conf_btn)
    Button confBtn;
    /**
     * Parallel to photoBeanArrayList: the fragment at position i shows bean i, so both lists are
     * indexed by the pager's current item.
     */
    ArrayList<BaseFragment> baseFragments;
    ArrayList<PhotoBean> photoBeanArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qx_submit_edit_photo);
        ButterKnife.bind(this);
        //获取当前页面
        int index = getIntent().getIntExtra("index", 0);
        //判断当前页面是否是编辑
        boolean isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (!isEdit) {//判断是否是编辑状态，如果不是，就隐藏功能按钮
            findViewById(R.id.edit_ll).setVisibility(View.GONE);
            photoBeanArrayList = getIntent().getParcelableArrayListExtra("arr");
            setTitle("照片详情");
        } else {
            //获取所有要发布照片的列表
            photoBeanArrayList = QxPhotoController.getInstance().getPhotoBeanArrayList();
            setTitle("选择照片");
        }
        //当选择框发生变化时
        checkPhoto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = viewPager.getCurrentItem();
                photoBeanArrayList.get(position).setCheck(isChecked);
            }
        });
        baseFragments = new ArrayList<>();
        for (int i = 0; i < photoBeanArrayList.size(); i++) {
            PhotoEditFragment photoEditFragment = new PhotoEditFragment();
            photoEditFragment.setPhotoBean(photoBeanArrayList.get(i));
            baseFragments.add(photoEditFragment);
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), baseFragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reloads the button label and checkbox from the newly shown
                // fragment and bean, so the previous page's state is not carried over.
                PhotoEditFragment peFragment = (PhotoEditFragment) baseFragments.get(position);
                confBtn.setText(peFragment.isEdit() ? "确定" : "编辑描述");
                checkPhoto.setChecked(photoBeanArrayList.get(position).isCheck());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // When index is 0 the pager is already on that page and onPageSelected may not fire, so
        // the checkbox is synced from the bean here; with index 2 it reads bean 2.
        viewPager.setCurrentItem(index);
        checkPhoto.setChecked(photoBeanArrayList.get(index).isCheck());
    }

    @OnClick(R.id.conf_btn)
    public void onViewClicked() {
        int currentItem = viewPager.getCurrentItem();
        // Toggles the current fragment: in edit mode the edit is submitted and the label goes back
        // to 编辑描述, otherwise edit mode starts and the label becomes 确定.
        PhotoEditFragment frag = (PhotoEditFragment) baseFragments.get(currentItem);
        if (frag.isEdit()) {//如果可以编辑，就提交编辑
            frag.submitEdit();
            confBtn.setText("编辑描述");
        } else {//如果不可以编辑，就开启编辑模块
            frag.setEdit(true);
            confBtn.setText("确定");
        }
    }

    @Override
    public void leftClick() {
        // The result is set before delegating, so the caller gets RESULT_OK whether or not
        // anything changed.
        setResult(RESULT_OK);
        super.leftClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key sets the result, and it is set before super handles the key so that it
        // is in place if that handling finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }
}
