/*
 * One banner slide: an image path, a link url and a title, as plain fields that stay null until
 * set.
 */
package com.example.csplanproject.bean;

public class BannerBean {

    private String img_url;
    /**
     * Not checked or made absolute here.
     */
    private String url;
    private String title;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
