// Stands in for the map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor): the drawable
// resource it was made from; the map stand-in draws nothing, so it is never decoded.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
