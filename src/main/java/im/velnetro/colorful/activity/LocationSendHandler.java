/*
 * Refreshes the map center on any message while locateMode is 1. The message contents are not
 * read.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class LocationSendHandler extends Handler {

    final LocationSendActivity activity;
    
    LocationSendHandler(LocationSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.locateMode == 1) {
            activity.updateMapCenter();
        }
        super.handleMessage(msg);
    }

};
