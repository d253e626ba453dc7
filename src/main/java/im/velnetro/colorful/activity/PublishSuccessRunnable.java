/*
 * Records a published feed: it links the local feed id to the server feedId in the club list
 * cache, saves a successful result with that id for the current user role, and sends a success
 * notification.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class PublishSuccessRunnable implements Runnable {
	
	final CirclePublishActivity activity;
	/**
	 * The server-side id that the local feed is mapped to and saved with.
	 */
	final long feedId;

	PublishSuccessRunnable(CirclePublishActivity activity, long feedId) {
		this.activity = activity;
		this.feedId = feedId;
	}

	@Override
	public void run() {
		LogUtils.log("feed", "sendSuccess");
		ClubListCache
				.markPublished(activity.publishingFeed.getFeedId(), feedId);
		FeedStore.savePublishResult(true, activity.publishingFeed.getFeedId(), feedId,
				ColorfulApplication.getCurrentUserRole().getId(), 0);
		AppHelper.sendResultNotification(true);
	}
}
