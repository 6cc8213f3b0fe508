/*
 * A list item with id, title, time and file_url, the same fields as DFGFXWJBean, held as plain
 * values; strings are null and id is 0 until set.
 */
package com.example.csplanproject.bean;

public class FLFGBean {

    private int id;
    private String title;
    private String time;
    /**
     * Stored as given, unchecked.
     */
    private String file_url;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}
