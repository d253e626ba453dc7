// Stands in for the map SDK's map options (com.baidu.mapapi.map.BaiduMapOptions): the MapStatus a
// MapView made in code starts with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }
}
