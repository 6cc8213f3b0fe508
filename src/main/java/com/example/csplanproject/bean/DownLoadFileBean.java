/*
 * Describes one downloaded file by id, title, file name and file path, as plain fields with
 * getters and setters; strings are null and id is 0 until set.
 */
package com.example.csplanproject.bean;

public class DownLoadFileBean {

    private int id;
    private String title;
    /**
     * Name and path are set separately, and nothing keeps them consistent.
     */
    private String file_name;
    private String file_path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}
