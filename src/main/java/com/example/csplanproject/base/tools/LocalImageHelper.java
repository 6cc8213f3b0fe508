package com.example.csplanproject.base.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.example.csplanproject.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's pictures for the album picker, found through MediaStore (needs the storage
 * permission, which is why MainActivity calls init only once it is granted), and the pictures
 * picked so far.
 */
public class LocalImageHelper {

    private static LocalImageHelper instance;

    private final Context context;
    private final ArrayList<LocalFile> checkedItems = new ArrayList<>();
    private boolean resultOk;

    private LocalImageHelper(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        instance = new LocalImageHelper(context.getApplicationContext());
    }

    public static LocalImageHelper getInstance() {
        if (instance == null) {
            init(MyApplication.getInstance());
        }
        return instance;
    }

    /**
     * Every picture on the device, newest first, read afresh on each call.
     */
    public List<LocalFile> getImages() {
        ArrayList<LocalFile> images = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // The query gives null when no media provider answers.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new LocalFile(cursor.getString(0)));
            }
            cursor.close();
        }
        return images;
    }

    /**
     * The pictures picked in the album screen, in the order they were picked.
     */
    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    public int getCurrentSize() {
        return checkedItems.size();
    }

    /**
     * Set when the album screen hands its pictures back to its caller.
     */
    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    public void clear() {
        checkedItems.clear();
        resultOk = false;
    }

    public static class LocalFile {
        private final String path;

        public LocalFile(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
