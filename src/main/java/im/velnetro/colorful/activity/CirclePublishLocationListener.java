/*
 * Location callback for the circle publish screen. It stores a non-null fix on the activity. When
 * that location has both a city and a district, it shows them joined in the location label with
 * the pin icon and makes the clear control visible. It then stops location updates.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.R;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

class CirclePublishLocationListener extends LocationListener {

    final CirclePublishActivity activity;

    CirclePublishLocationListener(CirclePublishActivity circlepublishactivity) {
        super();
        activity = circlepublishactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        // A null fix keeps the location stored earlier, so the label is drawn from the last known
        // value.
        if (bdlocation != null) {
            activity.currentLocation = bdlocation;
        }
        if (activity.currentLocation.getCity() != null && activity.currentLocation.getDistrict() != null) {
            activity.locationLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_publish_location, 0, 0, 0);
            activity.locationClearView.setVisibility(0);
            activity.locationLabel.setText(activity.currentLocation.getCity() + activity.currentLocation.getDistrict());
        }
        // Runs on every callback, whether or not the label changed.
        LocationHelper.stop();
    }

    @Override
    public void onReceivePoi(BDLocation bdlocation) {
    }
}
