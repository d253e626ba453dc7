// Stands in for the map SDK's map controller (com.baidu.mapapi.map.BaiduMap). Nothing is rendered:
// it keeps the camera (MapStatus), the my-location point and the overlays, applies camera changes at
// once and tells the status listener of them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> overlays = new ArrayList<PolylineOptions>();
    private MapStatus mapStatus;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfigeration myLocationConfig;
    private OnMapStatusChangeListener statusListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfigeration config) {
        myLocationConfig = config;
    }

    /** Ignored while my-location is off; in FOLLOWING mode the map centres on the point. */
    public void setMyLocationData(MyLocationData data) {
        if (!myLocationEnabled) {
            return;
        }
        myLocationData = data;
        if (myLocationConfig != null && myLocationConfig.locationMode == MyLocationConfigeration.LocationMode.FOLLOWING) {
            animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        OnMapStatusChangeListener listener = statusListener;
        if (listener != null) {
            listener.onMapStatusChangeStart(mapStatus);
        }
        mapStatus = update.applyTo(mapStatus);
        if (listener != null) {
            listener.onMapStatusChange(mapStatus);
            listener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /** Keeps a copy, so the caller may change and reuse its options afterwards. */
    public void addOverlay(PolylineOptions options) {
        synchronized (overlays) {
            overlays.add(options.copy());
        }
    }

    public List<PolylineOptions> getOverlays() {
        synchronized (overlays) {
            return new ArrayList<PolylineOptions>(overlays);
        }
    }

    public void clear() {
        synchronized (overlays) {
            overlays.clear();
        }
    }

    /** The callback runs once the MapView is attached to a window, or at once if it already is. */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    void destroy() {
        clear();
        myLocationData = null;
        statusListener = null;
        loadedCallback = null;
    }
}
