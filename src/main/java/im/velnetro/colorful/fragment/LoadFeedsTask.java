/*
 * Loads stored feeds for the current role and fragment.listType in the background. Back on the UI
 * thread, it replaces the fragment's feeds with them. A null result leaves the list unchanged, and
 * a list event is tracked either way.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.activity.FeedListActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.dao.FeedStore;

import java.util.List;

class LoadFeedsTask extends AsyncTask {
    final FeedListFragment fragment;

    LoadFeedsTask(FeedListFragment feedlistfragment) {
        fragment = feedlistfragment;
    }

    protected List<MyFeed> loadFeeds(Object[] avoid) {
        // For list type 2, when the host FeedListActivity shows a user other than the current
        // role, no store read happens. The null return makes onFeedsLoaded skip the list update.
        if((fragment.activity instanceof FeedListActivity) && ((FeedListActivity)fragment.activity).getFeedUserId() != ColorfulApplication.getCurrentUserRole().getId().longValue() && fragment.listType == 2)
            return null;
        else
            return FeedStore.load(ColorfulApplication.getCurrentUserRole().getId().longValue(), fragment.listType);
    }

    protected void onFeedsLoaded(List<MyFeed> list) {
        if(list != null) {
            fragment.feeds.clear();
            fragment.parseAndAddFeeds(list, true);
            fragment.feedAdapter.notifyDataSetChanged();
        }
        fragment.trackListEvent();
    }

    @Override
    protected Object doInBackground(Object[] avoid) {
        return loadFeeds(avoid);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onFeedsLoaded((List<MyFeed>) obj);
    }
}
