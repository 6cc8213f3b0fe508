/*
 * Lets the user pick photos of one route from a grid and hands their paths back to the caller.
 * onCreate loads the route's PhotoBeans from PhotoDao, using the stored user id and the "qxId"
 * extra, and shows them through MyAdapter. Every row checkbox reports to this activity's
 * onCheckedChanged, which keeps checkedItems and the counter text in step. Tapping a thumbnail
 * opens a large-image screen for that photo, and the submit button, or a result with code 1,
 * finishes with the chosen paths.
 */
package com.example.csplanproject.activity.qxactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.csplanproject.R;
import com.example.csplanproject.activity.BigImgPagerActivity;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.CircleTransform;
import com.example.csplanproject.base.tools.LocalImageHelper;
import com.example.csplanproject.base.tools.SpManager;
import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/******************************
 * 相机胶卷
 ******************************/
public class QXLocalAlbumDetailActivity extends BaseTitleActivity implements CompoundButton.OnCheckedChangeListener {
    List<LocalImageHelper.LocalFile> currentFolder = null;
    GridView gridView;

    ArrayList<PhotoBean> photoList;
    /**
     * Selection in the order items were checked; it starts empty and is replaced as a whole when a
     * result brings a "checked" list.
     */
    ArrayList<PhotoBean> checkedItems;
    TextView current_num;
    LocalImageHelper helper = LocalImageHelper.getInstance();
    String folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.local_album_detail);
        gridView = (GridView) findViewById(R.id.gridview);
        current_num = (TextView) findViewById(R.id.current_num);
        folder = "相机胶卷";
        setTitle(folder);
        photoList = new ArrayList<PhotoBean>();
        photoList.addAll(PhotoDao.getInstance()
                .getPhotoListByRouteId(SpManager.getInstances().getString("qx_user_id"), getIntent().getStringExtra("qxId")));
        MyAdapter adapter = new MyAdapter(context, photoList);
        gridView.setAdapter(adapter);
        checkedItems = new ArrayList<PhotoBean>();
        current_num.setText(checkedItems.size() + "");
        LocalImageHelper.getInstance().setResultOk(false);

        findViewById(R.id.upload_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnImg();
            }
        });
    }

    /**
     * Tints a loaded image by multiplying it with light grey (238, 238, 238), which scales each
     * channel to about 93 percent (238/255); failures are only printed.
     */
    SimpleImageLoadingListener loadingListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (!TextUtils.isEmpty(imageUri)) {
                try {
                    ((ImageView) view).getDrawable().setColorFilter(Color.argb(255, 238, 238, 238), PorterDuff.Mode.MULTIPLY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Grid adapter over the photo list it is given; each cell shows a Picasso-loaded thumbnail
     * passed through CircleTransform and a checkbox whose state mirrors membership in
     * checkedItems.
     */
    public class MyAdapter extends BaseAdapter {

        private LayoutInflater miInflater;
        private Context m_context;
        List<PhotoBean> paths;
        DisplayImageOptions options;

        public MyAdapter(Context context, List<PhotoBean> paths) {
            m_context = context;
            this.paths = paths;
            // Memory cache only. RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888.
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(false)
                    .showImageForEmptyUri(R.drawable.preview_img)
                    .showImageOnFail(R.drawable.preview_img)// 设置图片Uri为空或是错误的时候显示的图片
                    .showImageOnLoading(R.drawable.preview_img)
                    .bitmapConfig(Bitmap.Config.RGB_565)// 图片质量
                    .displayer(new SimpleBitmapDisplayer())
                    .build();
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public PhotoBean getItem(int i) {
            return paths.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Cells are recycled; a view without a holder tag is inflated anew, and its checkbox
            // is wired to the activity's listener only then.
            if (view == null || view.getTag() == null) {
                viewHolder = new ViewHolder();
                view = getLayoutInflater().inflate(R.layout.simple_list_item, null);
                viewHolder.imageView = (ImageView) view.findViewById(R.id.imageView);
                viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                viewHolder.checkBox.setOnCheckedChangeListener(QXLocalAlbumDetailActivity.this);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            final PhotoBean imageItem = paths.get(i);
            Picasso.with(context).load(new File(imageItem.getPhotoPath()))
                    .placeholder(R.drawable.preview_img).transform(new CircleTransform(context, 5))
                    .into(viewHolder.imageView);
            // The tag must point at the current item before setChecked, because setChecked can
            // fire onCheckedChanged, which reads the tag; on a recycled cell the old tag would
            // otherwise move the previous photo in or out of the selection.
            viewHolder.checkBox.setTag(imageItem);
            viewHolder.checkBox.setChecked(checkedItems.contains(imageItem));
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showViewPager(i);
                }
            });
            return view;
        }

        private class ViewHolder {
            ImageView imageView;
            CheckBox checkBox;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pager hands back the selection as it left it.
        if (data != null && data.hasExtra("checked")) {
            // A returned "checked" list replaces the current selection and the counter.
            checkedItems = data.getParcelableArrayListExtra("checked");
            current_num.setText(checkedItems.size() + "");
        }
        // Request code 101 with RESULT_OK redraws the grid so that the checkboxes follow the new
        // selection.
        if (resultCode == RESULT_OK && requestCode == 101) {
            ((MyAdapter) gridView.getAdapter()).notifyDataSetChanged();
        }
        // Result code 1 is what QXLocalAlbumlPagerActivity sets from its submit button; here it
        // finishes straight away with the selection.
        if (resultCode == 1) {
            returnImg();
        }
    }

    /**
     * Returns the paths of the checked photos, in selection order, under "paths" with RESULT_OK;
     * with nothing checked the list is empty, but the result is still sent.
     */
    private void returnImg() {
        Intent resultData = new Intent();
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < checkedItems.size(); i++) {
            PhotoBean img = checkedItems.get(i);
            paths.add(img.getPhotoPath());
        }
        resultData.putExtra("paths", paths);
        setResult(RESULT_OK, resultData);
        finish();
    }

    /**
     * The large-image screen gets a one-element list holding only the tapped photo's path.
     */
    private void showViewPager(int position) {
        Intent intent = new Intent(context, BigImgPagerActivity.class);
        ArrayList<String> array = new ArrayList<String>();
        array.add(photoList.get(position).getPhotoPath());
        intent.putExtra("imgs", array);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecking removes the photo if present; checking adds it once, unless the limit is
        // reached.
        if (!isChecked) {
            if (checkedItems.contains(compoundButton.getTag())) {
                checkedItems.remove(compoundButton.getTag());
            }
        } else {
            if (!checkedItems.contains(compoundButton.getTag())) {
                // The cap counts this selection plus the helper's current size. With a current
                // size of 10, at most 89 photos can be checked here, since a further check at 89 +
                // 10 = 99 is refused.
                if (checkedItems.size() + (LocalImageHelper.getInstance().getCurrentSize()) >= 99) {
                    Toast.makeText(QXLocalAlbumDetailActivity.this, "最多选择99张图片", Toast.LENGTH_SHORT).show();
                    // Unchecking re-enters this method with isChecked false; the photo is not in
                    // the list, so only the counter is refreshed, and the return skips a second
                    // refresh.
                    compoundButton.setChecked(false);
                    return;
                } else {
                    checkedItems.add((PhotoBean) compoundButton.getTag());
                }
            }
        }
        current_num.setText("" + checkedItems.size());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.clear();
    }
}
