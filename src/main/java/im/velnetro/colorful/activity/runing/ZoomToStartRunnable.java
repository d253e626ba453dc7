/*
 * Animates the RunMapActivity map to zoom level 17; RunMapLoadedCallback posts it one second after
 * load, ahead of the two-second pan.
 */
package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomToStartRunnable implements Runnable {

    final RunMapLoadedCallback callback;

    ZoomToStartRunnable(RunMapLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(17f);
        callback.activity.baiduMap.animateMapStatus(update);
    }
}
