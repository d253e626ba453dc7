/*
 * Once the RunMapActivity map finishes loading, it schedules a zoom to level 17 after one second
 * and a pan to the first track point after two seconds, both on the activity's handler.
 */
package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.map.BaiduMap;

import java.util.List;

class RunMapLoadedCallback implements BaiduMap.OnMapLoadedCallback {

    final RunMapActivity activity;
    final List list;

    RunMapLoadedCallback(RunMapActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onMapLoaded() {
        activity.handler.postDelayed(new ZoomToStartRunnable(this), 1000);
        activity.handler.postDelayed(new CenterOnStartRunnable(this), 2000);
    }
}
