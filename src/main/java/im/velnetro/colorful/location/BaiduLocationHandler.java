/*
 * Receives fixes from the location client, drops null fixes and those the tracker rejects, and
 * stores the rest in the tracker.
 */
package im.velnetro.colorful.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationHandler implements BDLocationListener {

    final LocationTracker tracker;

    public BaiduLocationHandler(LocationTracker handler) {
        this.tracker = handler;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if(location==null)
            return;
        if(!tracker.isValid(location))
            return;
        tracker.updateLocation(location);
           // While tracking, wake the tracker's run loop at once. Otherwise move the baseline to
           // this fix, so the first distance after tracking resumes is measured from the latest
           // position.
           if (tracker.tracking){
                synchronized (tracker.lock){
                    tracker.lock.notifyAll();
                }
            }
            else
                tracker.lastLocation = tracker.currentLocation;
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {
    }
}
