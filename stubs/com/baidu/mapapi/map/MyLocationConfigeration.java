// Stands in for the map SDK's my-location display settings (com.baidu.mapapi.map.MyLocationConfigeration):
// in FOLLOWING mode the map centres on each location it is given.
package com.baidu.mapapi.map;

public class MyLocationConfigeration {

    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfigeration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
