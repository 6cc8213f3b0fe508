/*
 * A consultation list item whose id, title and url share the names of the extras MYZJInfoActivity
 * reads: url for the page, and id and title for MYZJSubmitActivity.
 */
package com.example.csplanproject.bean;

public class MYZJBean {

    private int id;
    private String title;
    private String time;
    private String url;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
