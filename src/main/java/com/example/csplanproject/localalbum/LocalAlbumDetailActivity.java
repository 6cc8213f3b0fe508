/*
 * Lists the images that the shared LocalImageHelper provides in a grid, and keeps the selection in
 * the helper's checked-item list rather than in this screen. A tap toggles a file in that list,
 * updates the count on the right title button and redraws the grid. The right button copies the
 * checked paths into the result and finishes. The helper is cleared both on create and on destroy,
 * so each visit starts with nothing picked.
 */
package com.example.csplanproject.localalbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.csplanproject.R;
import com.example.csplanproject.base.activity.BaseTitleActivity;
import com.example.csplanproject.base.tools.ImageUtils;
import com.example.csplanproject.base.tools.LocalImageHelper;
import com.example.csplanproject.base.tools.WisdomUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures in a grid; tapping one picks or unpicks it. 完成 returns RESULT_OK with
 * extra "paths", the picked pictures' absolute paths in the order they were picked.
 */
public class LocalAlbumDetailActivity extends BaseTitleActivity {

    /**
     * The instance returned by getInstance; its checked items are the only selection state that
     * the grid and the result read.
     */
    private final LocalImageHelper helper = LocalImageHelper.getInstance();
    private List<LocalImageHelper.LocalFile> images;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_album_detail);
        setTitle("相册");
        setRightViewText("完成");
        showRightView(true);
        // Clearing first keeps picks from an earlier visit from showing as checked.
        helper.clear();
        images = helper.getImages();
        // Thumbnail edge of 80dp converted by dip2px, used as both width and height, e.g. 240 px
        // at density 3.
        final int size = WisdomUtils.dip2px(context, 80);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public LocalImageHelper.LocalFile getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused; the check state is set again below on every call, so
                // a reused cell never keeps the previous picture's tick.
                if (convertView == null) {
                    convertView = View.inflate(context, R.layout.item_local_album, null);
                }
                LocalImageHelper.LocalFile file = getItem(position);
                ImageView img = (ImageView) convertView.findViewById(R.id.item_local_album_img);
                ImageUtils.loadImgResize(context, new File(file.getPath()), img, size, size);
                ((CheckBox) convertView.findViewById(R.id.item_local_album_check))
                        .setChecked(helper.getCheckedItems().contains(file));
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalImageHelper.LocalFile file = images.get(position);
                // remove returns false when the file was not in the list (by the list's equality),
                // so one call both unchecks a picked file and detects an unpicked one, which is
                // then added.
                if (!helper.getCheckedItems().remove(file)) {
                    helper.getCheckedItems().add(file);
                }
                // Shows the helper's getCurrentSize after the toggle, e.g. 完成(3).
                setRightViewText("完成(" + helper.getCurrentSize() + ")");
                // Redraws every cell so that each checkbox matches the updated list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void rightClick() {
        ArrayList<String> paths = new ArrayList<>();
        for (LocalImageHelper.LocalFile file : helper.getCheckedItems()) {
            paths.add(file.getPath());
        }
        // The paths are copied out first because onDestroy clears the helper's checked list.
        helper.setResultOk(true);
        setResult(RESULT_OK, new Intent().putExtra("paths", paths));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the selection so that no picks survive into the next visit.
        super.onDestroy();
        helper.clear();
    }
}
