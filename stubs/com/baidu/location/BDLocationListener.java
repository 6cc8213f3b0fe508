// Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location.BDLocationListener),
// the interface form of LocSDK 6.2-7.x: LocationClient hands each fix to onReceiveLocation.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
