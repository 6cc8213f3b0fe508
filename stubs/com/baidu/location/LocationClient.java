// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location.LocationClient). The
// positioning device is Android's own: start() asks LocationManager for GPS fixes every scan span
// and each fix reaches the registered listeners on the main thread as a BDLocation of GPS type
// (radius = accuracy in metres, speed in km/h); stop() ends the updates. Without the location
// permission the listeners get one BDLocation of TypeCriteriaException, as the SDK reports it.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLocType(BDLocation.TypeGpsLocation);
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            bdLocation.setRadius(location.getAccuracy());
            bdLocation.setSpeed(location.getSpeed() * 3.6f);
            deliver(bdLocation);
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0, gpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            final BDLocation failure = new BDLocation();
            failure.setLocType(BDLocation.TypeCriteriaException);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deliver(failure);
                }
            });
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(gpsListener);
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
