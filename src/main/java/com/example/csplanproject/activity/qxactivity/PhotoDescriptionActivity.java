/*
 * Shows one stored photo with its description and writes an edited description back. loadData
 * reads the photo id from the launching intent, fetches the record from PhotoDao and fills the
 * views. onViewClicked saves the edit into that same record and closes the screen.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import java.io.File;

public class PhotoDescriptionActivity extends BaseTitleActivity {

    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.des_edit)
    EditText desEdit;
    @Bind(R.id.conf_btn)
    Button confBtn;
    public static final String KEY_PHOTO_ID = "photoId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_description);
        setTitle("照片描述");
        // bind runs before loadData, so the view fields that loadData fills are already set.
        ButterKnife.bind(this);
        loadData();
    }

    private PhotoBean bean;

    @Override
    public void loadData() {
        super.loadData();
        // A launch without the extra asks PhotoDao for id -1.
        long photoId = getIntent().getLongExtra(KEY_PHOTO_ID, -1);
        bean = PhotoDao.getInstance().getPhoto(photoId);
        // When the lookup fails, only a toast appears. The screen stays open with empty views, and
        // the button then just closes it.
        if (bean == null) {
            showToast("未找到相应的图片");
        } else {
            photoView.enable();
            if (!TextUtils.isEmpty(bean.getPhotoPath())) {
                File file = new File(bean.getPhotoPath());
                // A missing or empty path leaves the photo view blank, while the description is
                // still filled in.
                if (file.exists()) {
                    ImageUtils.loadImgNoTransform(context, file, photoView);
                }
            }
            desEdit.setText(bean.getPhotoDes());
        }
    }

    @OnClick(R.id.conf_btn)
    public void onViewClicked() {
        //保存
        if (bean != null) {
            // Writes the text even when it is unchanged. finish runs whether or not a record was
            // loaded.
            bean.setPhotoDes(desEdit.getText().toString());
            PhotoDao.getInstance().updatePhoto(bean);
        }
        finish();
    }
}
