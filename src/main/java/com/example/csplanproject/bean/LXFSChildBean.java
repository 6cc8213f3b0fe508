/*
 * One contact row for LXFSExpandableAdapter, which shows title and phones as given, without
 * splitting them.
 */
package com.example.csplanproject.bean;

public class LXFSChildBean {

    private String title;
    private String phones;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }
}
