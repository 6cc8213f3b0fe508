// Stand-in for the Baidu map SDK's MapStatus (com.baidu.mapapi.map.MapStatus): where the map looks.
// bound is the box last framed with MapStatusUpdateFactory.newLatLngBounds, or null.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }
}
