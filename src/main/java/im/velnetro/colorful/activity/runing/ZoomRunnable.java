/*
 * Runnable that animates the run screen's map to zoom level 17 through a map status update each
 * time it is run.
 */
package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomRunnable implements Runnable {

    final MainRunActivity activity;

    ZoomRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(17);
        activity.baiduMap.animateMapStatus(mapStatusUpdate);
    }

}
