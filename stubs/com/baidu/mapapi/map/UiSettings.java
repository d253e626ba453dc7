// Stands in for the map SDK's gesture settings (com.baidu.mapapi.map.UiSettings); the map stand-in
// draws nothing and takes no gestures, so it only keeps them.
package com.baidu.mapapi.map;

public class UiSettings {

    private boolean compassEnabled;
    private boolean rotateGesturesEnabled = true;
    private boolean overlookingGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
