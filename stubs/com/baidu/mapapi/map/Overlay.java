// Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map.Overlay): something added to a
// BaiduMap, visible or not; remove() takes it off the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    boolean visible = true;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
