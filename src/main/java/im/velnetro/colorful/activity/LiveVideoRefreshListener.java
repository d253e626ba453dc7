package im.velnetro.colorful.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.p;

class LiveVideoRefreshListener implements p<ListView> {

    final LiveVideoListActivity activity;
    
    LiveVideoRefreshListener(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh reloads from the start; page resets to 1 here, and the list callback then
     * sets it to 2.
     */
    @Override
    public void a(g<ListView> refreshView) {
        activity.page = 1;
    	activity.loadVideos(false, false);
    }
}
