// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map.BaiduMap). It keeps the overlays
// added to it in order (getOverlays), the map status last set, the my-location data, and its
// listeners; the loaded callback runs (posted) once its MapView is laid out. A tap on a marker is
// performMarkerClick, as a map renderer would report it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.914935, 116.403119), 12f, null);
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean myLocationEnabled;
    private MyLocationData locationData;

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
        markerClickListener = listener;
    }

    /** What a tap on a marker on the map does: the listener gets it. */
    public final boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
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
        mapStatus = update.applyTo(mapStatus);
    }

    public final void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }
}
