/*
 * Records that publishing activity.publishingFeed failed: it marks the feed failed in the club
 * list cache, saves a failed result with server id 0 for the current user role, and sends a
 * failure notification.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class PublishFailureRunnable implements Runnable {
	
	final CirclePublishActivity activity;

	PublishFailureRunnable(CirclePublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ClubListCache.markPublishFailed(activity.publishingFeed.getFeedId());
		FeedStore.savePublishResult(false, activity.publishingFeed.getFeedId(), 0L, ColorfulApplication
				.getCurrentUserRole().getId(), 0);
		AppHelper.sendResultNotification(false);
	}
}
