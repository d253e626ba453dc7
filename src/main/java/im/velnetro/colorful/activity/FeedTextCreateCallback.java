package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedTextCreateResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * Base handling runs first. A successful response passes the new feed id to scheduleFeedRefresh;
 * any other response restores the layout after a delay.
 */
class FeedTextCreateCallback extends ApiCallback<FeedTextCreateResponse> {
	
	final CirclePublishActivity activity;

	FeedTextCreateCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(FeedTextCreateResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			activity.scheduleFeedRefresh(response.getFeedId());
		} else {
			activity.restoreLayoutDelayed();
		}
	}
}
