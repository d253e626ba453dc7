/*
 * Handles the server reply to a forward. On success it clears the club list cache, raises the
 * source feed's forward count by one and passes the feed's JSON, with the repost flag, to
 * notifyForwarded. It then schedules a refresh for the new feed id; any other reply restores the
 * layout after a delay.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.os.Bundle;

import com.velnetro.api.response.FeedsForwardResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.LogUtils;

class FeedForwardCallback extends ApiCallback<FeedsForwardResponse> {
	
	final CirclePublishActivity activity;

	FeedForwardCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(FeedsForwardResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			ClubListCache.invalidate();
			LogUtils.log("CirclePublishActivity",
					"sendRepostFeed");
			// The count is raised before serializing, so the JSON carries the new value; for
			// example, 7 becomes 8.
			activity.sourceFeed.setForwardNum(activity.sourceFeed
					.getForwardNum() + 1);
			Bundle bundle = new Bundle();
			bundle.putString("feed_string",
					GsonUtils.toJson( activity.sourceFeed));
			bundle.putBoolean("feed_is_repost", activity.isRepost);
			ClubListCache.notifyForwarded(bundle);
			activity.scheduleFeedRefresh(response.getFeedId());
		} else {
			activity.restoreLayoutDelayed();
		}
	}
}
