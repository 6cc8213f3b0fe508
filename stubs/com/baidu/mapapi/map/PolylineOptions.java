// Stand-in for the Baidu map SDK's PolylineOptions (com.baidu.mapapi.map.PolylineOptions). As in the
// SDK, a line needs at least two points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        if (points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    // Nothing is drawn, so the width is not kept.
    public PolylineOptions width(int width) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline polyline = new Polyline();
        polyline.points = points;
        polyline.color = color;
        return polyline;
    }
}
