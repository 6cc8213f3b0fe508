/*
 * Stores one ride as a LitePal row by extending DataSupport, so its private fields map to columns
 * and saving or querying goes through the inherited LitePal methods. The accessors only store and
 * return values: nothing here checks states, parses times or converts the distance text.
 */
package com.example.csplanproject.bean;

import org.litepal.crud.DataSupport;

/**
 * A ride, one LitePal row per user and route id. routeState: 1 riding, 0 ended but not published,
 * 2 published. beginTime and endTime are epoch milliseconds as text when written on the phone.
 */
public class RouteBean extends DataSupport {

    /**
     * Together with routeId this names the row; nothing in this class enforces one row per user
     * and route, so callers have to keep that rule.
     */
    private String userId;
    private String routeId;
    private String routeTitle;
    /**
     * Kept as text, so any duration needs Long.parseLong on both times before subtracting.
     */
    private String beginTime;
    private String endTime;
    private String distance;
    /**
     * An unchecked int, so a new unsaved bean starts at 0, which by the class comment already
     * reads as ended but not published.
     */
    private int routeState;
    private int routeType;
    private boolean getting;
    private String routeFilePath;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteTitle() {
        return routeTitle;
    }

    public void setRouteTitle(String routeTitle) {
        this.routeTitle = routeTitle;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getRouteState() {
        return routeState;
    }

    public void setRouteState(int routeState) {
        this.routeState = routeState;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public boolean isGetting() {
        return getting;
    }

    public void setGetting(boolean getting) {
        this.getting = getting;
    }

    public String getRouteFilePath() {
        return routeFilePath;
    }
}
