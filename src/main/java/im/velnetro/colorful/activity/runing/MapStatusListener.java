package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * Once the map camera moves, by the rider or by the first fix, the first-fix pan and zoom is not
 * done again.
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final MainRunActivity activity;

    MapStatusListener(MainRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        activity.firstFix = false;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
    }
}
