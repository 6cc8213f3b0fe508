package com.example.csplanproject.bean;

import java.io.File;

/**
 * One tile of an upload grid. type 3 = a local picture to send (it can be deleted), 1 = a picture
 * on the server; add marks the "add" tile.
 */
public class UploadImageBean {

    private String path;
    private File file;
    private int type;
    private boolean add;
    private boolean isNew;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
