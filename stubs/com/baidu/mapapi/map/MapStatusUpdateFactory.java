// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map.MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLng(LatLng latLng) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.target = latLng;
        return update;
    }

    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        MapStatusUpdate update = newLatLng(latLng);
        update.zoom = zoom;
        return update;
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.bounds = bounds;
        return update;
    }

    public static MapStatusUpdate zoomOut() {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoomBy = -1f;
        return update;
    }
}
