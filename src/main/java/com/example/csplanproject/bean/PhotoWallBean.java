/*
 * Holds one photo-wall entry, an id, its text and its image address, through plain getters and
 * setters that store and return values without any checks.
 */
package com.example.csplanproject.bean;

public class PhotoWallBean {

    private int id;
    private String info;
    private String img_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
