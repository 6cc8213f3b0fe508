/*
 * One item with its id, title, info text, a name, a creation time and a response, each a plain
 * field with a getter and setter.
 */
package com.example.csplanproject.bean;

public class JZXXBean {

    private int id;
    private String title;
    private String info;
    private String name;
    /**
     * Kept as a String exactly as given, not parsed.
     */
    private String create_time;
    /**
     * Stays null until setResponse is called, so callers that show it must allow for null.
     */
    private String response;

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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
