package im.velnetro.colorful.fragment;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.data.LocationListener;

/**
 * Loads the same-city feeds around each location fix. Updates stop when the fragment is destroyed.
 */
class LocationFetchListener extends LocationListener {
    final FeedListFragment fragment;
    final boolean loadMore;

    LocationFetchListener(FeedListFragment feedlistfragment, boolean flag) {
        fragment = feedlistfragment;
        loadMore = flag;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        fragment.loadNearbyFeeds(bdlocation, loadMore);
    }
}
