/*
 * Pans the RunMapActivity map to the first point of the track list held by its
 * RunMapLoadedCallback. It runs two seconds after the map loads, and a null or empty list leaves
 * the map where it is.
 */
package im.velnetro.colorful.activity.runing;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class CenterOnStartRunnable implements Runnable {

     final RunMapLoadedCallback callback;

     CenterOnStartRunnable(RunMapLoadedCallback callback) {
         this.callback = callback;
     }

     @Override
     public void run() {
         if (callback.list != null && callback.list.size() > 0) {
             // The list is raw, so the first element is cast to LatLng before building the pan
             // update.
             MapStatusUpdate update = MapStatusUpdateFactory.newLatLng((LatLng) callback.list.get(0));
             callback.activity.baiduMap.animateMapStatus(update);
         }
     }
 }
