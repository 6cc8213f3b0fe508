/*
 * Holds the logged-in user's account, password, display name and server token as plain fields. The
 * getters and setters do nothing beyond storing and returning values.
 */
package com.example.csplanproject.bean;

/**
 * The logged-in user (Content.user): phone, password, name and the token the server hands out.
 */
public class UserBean {

    private String account;
    private String pwd;
    private String user_name;
    /**
     * Kept exactly as set; nothing here checks, expires or refreshes it.
     */
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
