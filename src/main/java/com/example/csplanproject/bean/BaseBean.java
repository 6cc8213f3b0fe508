package com.example.csplanproject.bean;

/**
 * Id and title shared by the home grid cells (HomeIndicatorBean).
 */
public class BaseBean {

    private int id;
    private String title;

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
}
