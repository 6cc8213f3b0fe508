// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map.BaiduMap). It keeps the overlays
// added to it in order (getOverlays) and its listeners; the loaded callback runs (posted) once its
// MapView is laid out. There is no renderer: map status and my-location data change nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public final void clear() {
        overlays.clear();
    }

    /** The overlays on the map, in the order they were added. */
    public final List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (mapView.loaded) {
            postLoadedCallback();
        }
    }

    void postLoadedCallback() {
        final OnMapLoadedCallback callback = loadedCallback;
        if (callback != null) {
            mapView.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public final void setMapStatus(MapStatusUpdate update) {
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final void setMyLocationEnabled(boolean enabled) {
    }

    public final void setMyLocationData(MyLocationData data) {
    }
}
