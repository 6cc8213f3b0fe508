/*
 * Holds one certificate-query record, with an id, a text gid, title, time text and info, plus a
 * state held two ways. The getters and setters only store and return values, and they never
 * convert or validate.
 */
package com.example.csplanproject.bean;

/**
 * One record of a certificate query; state is set but not shown.
 */
public class YWBLJDCXBean {

    private int id;
    private String gid;
    private String title;
    private String time;
    private String info;
    /**
     * The display text and the int state below are independent: setting one never updates the
     * other.
     */
    private String state_str;
    private int state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getState_str() {
        return state_str;
    }

    public void setState_str(String state_str) {
        this.state_str = state_str;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
