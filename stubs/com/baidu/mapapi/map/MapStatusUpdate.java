// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map.MapStatusUpdate): a change of
// where the map looks, made by MapStatusUpdateFactory. There is no renderer to move.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
