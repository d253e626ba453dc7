package im.velnetro.colorful.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.db.dao.FeedStore;

/**
 * The feed lists kept for the current role: dropped when what they show changed elsewhere, and
 * told (by local broadcast) of feeds published, failed and forwarded.
 */
public class ClubListCache {

	private static void send(Intent intent) {
		LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext()).sendBroadcast(intent);
	}

	/**
	 * The stored feed lists of the current role are stale; they are loaded again from the server.
	 */
	public static void invalidate() {
		FeedStore.deleteAll(ColorfulApplication.getCurrentUserRole().getId());
	}

	/**
	 * A feed being published from this device goes to the top of the lists.
	 */
	public static void add(MyFeed feed) {
		Intent intent = new Intent("im.velnetro.colorful.InterestingCirclesFragment.add.LocalFeed");
		intent.putExtra("feed_string", GsonUtils.toJson(feed));
		send(intent);
	}

	public static void markPublished(Long localFeedId, long feedId) {
		Intent intent = new Intent("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		intent.putExtra("is_success", true);
		intent.putExtra("id", localFeedId.longValue());
		intent.putExtra("new_id", feedId);
		send(intent);
	}

	public static void markPublishFailed(Long localFeedId) {
		Intent intent = new Intent("im.velnetro.colorful.InterestingCirclesFragment.update.LocalFeed");
		intent.putExtra("is_success", false);
		intent.putExtra("id", localFeedId.longValue());
		send(intent);
	}

	/**
	 * A feed was forwarded: the lists show its new forward count (extras "feed_string" and
	 * "feed_is_repost").
	 */
	public static void notifyForwarded(Bundle extras) {
		Intent intent = new Intent("im.velnetro.colorful.InterestingCirclesFragment.UPDATE");
		intent.putExtras(extras);
		send(intent);
	}
}
