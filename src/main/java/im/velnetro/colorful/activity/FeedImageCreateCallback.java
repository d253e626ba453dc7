package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedImageCreateResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * Base handling runs first. A successful response passes the new feed id to scheduleFeedRefresh;
 * any other response restores the layout after a delay.
 */
class FeedImageCreateCallback extends ApiCallback<FeedImageCreateResponse> {
	
	final CirclePublishActivity activity;

	FeedImageCreateCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(FeedImageCreateResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			activity.scheduleFeedRefresh(response.getFeedId());
		} else {
			activity.restoreLayoutDelayed();
		}
	}
}
