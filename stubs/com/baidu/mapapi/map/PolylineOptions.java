// Stands in for the map SDK's line overlay (com.baidu.mapapi.map.PolylineOptions): width, colour and
// a copy of the points it was given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolylineOptions {

    private int width = 5;
    private int color = 0xff000000;
    private List<LatLng> points = Collections.emptyList();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Any number of points is accepted here, while the SDK rejects fewer than two with
     * IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = Collections.unmodifiableList(new ArrayList<LatLng>(points));
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    PolylineOptions copy() {
        return new PolylineOptions().width(width).color(color).points(points);
    }
}
