// Stands in for the map SDK's map view (com.baidu.mapapi.map.MapView): a view group that draws
// nothing and holds the BaiduMap that keeps the map's state.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    private final BaiduMap map;

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        SDKInitializer.getContext();
        map = new BaiduMap(options != null && options.mapStatus != null ? options.mapStatus
                : new MapStatus.Builder().target(new LatLng(0, 0)).build());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SDKInitializer.getContext();
        map = new BaiduMap(new MapStatus.Builder().target(new LatLng(0, 0)).build());
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.onLoaded();
    }
}
