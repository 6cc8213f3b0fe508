// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (com.baidu.mapapi.map.MapStatusUpdateFactory).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Each update here carries nothing and ignores its arguments, unlike the SDK, whose updates move
 * or zoom the map.
 */
public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate();
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate();
    }
}
