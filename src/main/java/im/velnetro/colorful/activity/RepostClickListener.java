/*
 * A click handler that opens a new CircleDetailActivity for the reposted feed, passing that feed
 * as JSON.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.util.GsonUtils;

/**
 * Opens the detail of the reposted feed.
 */
class RepostClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final Feed feed;

    RepostClickListener(CircleDetailActivity activity, Feed feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        // The feed goes as a JSON string, so the new screen starts from this serialized copy
        // rather than from a server fetch made here.
        intent.putExtra("feed_string", GsonUtils.toJson(feed));
        activity.startActivity(intent);
    }
}
