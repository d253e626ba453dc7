/*
 * Background task that writes a home timeline page to FeedStore under the current role's id and
 * the listType of the fragment reached through its callback. The list is read on the worker
 * thread. Post-execute only calls the base onPostExecute, so completion changes nothing in the UI.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedStore;

import java.util.List;

class SaveHomeFeedsTask extends AsyncTask {
    final List feeds;
    final HomeTimelineCallback callback;

    SaveHomeFeedsTask(HomeTimelineCallback hometimelinecallback, List list) {
        callback = hometimelinecallback;
        feeds = list;
    }

    protected Void saveFeeds(Object[] avoid) {
	    FeedStore.save(feeds,
                ColorfulApplication.getCurrentUserRole().getId().longValue(),
                callback.fragment.listType);
        return null;
    }

    protected void onSaveDone(Void void1) {
        super.onPostExecute(void1);
    }

    @Override
    protected Object doInBackground(Object[] avoid) {
        return saveFeeds(avoid);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onSaveDone((Void) obj);
    }
}
