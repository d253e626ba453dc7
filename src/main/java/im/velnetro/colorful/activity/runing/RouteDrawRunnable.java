/*
 * Runnable that carries a list of map points and, when run, asks the map activity to draw them as
 * the route.
 */
package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

class RouteDrawRunnable implements Runnable {
    private List<LatLng> routePoints;
    final RunMapActivity activity;

    public RouteDrawRunnable(RunMapActivity activity, List<LatLng> routePoints) {
        this.activity = activity;
        this.routePoints = routePoints;
    }

    public void run() {
        activity.drawRoute(routePoints);
    }

}
