/*
 * A list item holding id, title, time and an image path, each a plain field with a getter and
 * setter; strings stay null and id stays 0 until set.
 */
package com.example.csplanproject.bean;

public class BJDTBean {

    private int id;
    private String title;
    private String time;
    private String img_url;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
