// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map.MapStatusUpdate): a change of
// centre, zoom level (3 to 21) or framed bounds, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    LatLng target;
    LatLngBounds bounds;
    Float zoom;
    float zoomBy;

    MapStatusUpdate() {
    }

    MapStatus applyTo(MapStatus status) {
        LatLng newTarget = status.target;
        LatLngBounds newBound = status.bound;
        if (bounds != null) {
            newTarget = bounds.getCenter();
            newBound = bounds;
        } else if (target != null) {
            newTarget = target;
            newBound = null;
        }
        float newZoom = (zoom != null ? zoom : status.zoom) + zoomBy;
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)), newBound);
    }
}
