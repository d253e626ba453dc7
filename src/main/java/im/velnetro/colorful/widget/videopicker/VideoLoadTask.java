/*
 * Runs the activity's loadVideos off the UI thread, then appends the results after the take-video
 * entry and refreshes the grid.
 */
package im.velnetro.colorful.widget.videopicker;

import android.os.AsyncTask;

import java.util.ArrayList;

class VideoLoadTask extends AsyncTask<Object, Void, ArrayList<VideoItem>> {
    final VideoPickerActivity activity;

    VideoLoadTask(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList<VideoItem> doInBackground(Object... params) {
        return activity.loadVideos();
    }

    @Override
    protected void onPostExecute(ArrayList<VideoItem> result) {
        super.onPostExecute(result);
        activity.videos.addAll(result);
        activity.adapter.notifyDataSetChanged();
    }
}
