// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi.SDKInitializer).
// No map engine is started here: the stand-in MapView draws no map, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
