package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.FeedNotifyBean;

/**
 * Told when a notice about a feed of the current role came in.
 */
public interface FeedNotifyListener {

	void onFeedNotify(FeedNotifyBean notifyBean);
}
