/*
 * Shows one photo with its description and lets the user edit that description. The host must pass
 * a PhotoBean to setPhotoBean before the view is created. onCreateView loads the image and fills
 * both the plain text and the editor. setEdit swaps which of the two is visible, and submitEdit
 * copies the edited text into the bean, stores it through PhotoDao and returns to read mode.
 */
package com.example.csplanproject.activity.qxactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.example.csplanproject.R;
import com.example.csplanproject.base.fragment.BaseFragment;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import java.io.File;

public class PhotoEditFragment extends BaseFragment {

    private ViewHolder vh;
    private boolean isEdit = false;
    private PhotoBean photoBean;//照片

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Needs the view holder, so it only works after onCreateView; the editor and the plain text
     * are never visible together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        vh.desEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        vh.desInfo.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    public PhotoBean getPhotoBean() {
        return photoBean;
    }

    public void setPhotoBean(PhotoBean photoBean) {
        this.photoBean = photoBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_photo_edit, container, false);
        vh = new ViewHolder(root);
        // A path starting with "http" is loaded as a remote address, and any other path as a local
        // file.
        if (photoBean.getPhotoPath().startsWith("http")) {
            ImageUtils.loadImgNoTransform(context, photoBean.getPhotoPath(), vh.photoView);
        } else {
            ImageUtils.loadImgNoTransform(context, new File(photoBean.getPhotoPath()), vh.photoView);
        }
        vh.desInfo.setText(photoBean.getPhotoDes());
        vh.desEdit.setText(photoBean.getPhotoDes());
        return root;
    }

    public void submitEdit() {
        // The bean is updated before savePhoto so that the stored copy carries the new text.
        photoBean.setPhotoDes(vh.desEdit.getText().toString());
        vh.desInfo.setText(photoBean.getPhotoDes());
        PhotoDao.getInstance().savePhoto(photoBean);
        setEdit(false);
    }

    class ViewHolder {
        @Bind(R.id.photo_view)
        PhotoView photoView;
        @Bind(R.id.des_edit)
        EditText desEdit;
        @Bind(R.id.des_info)
        TextView desInfo;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }//end vh
}
