package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedNewsToCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

/**
 * Unlike the other create callbacks, this one neither calls scheduleFeedRefresh nor restores the
 * layout. Success clears the club list cache, maps the local feed id to the new one and shows a
 * toast.
 */
class FeedNewsToCreateCallback extends ApiCallback<FeedNewsToCreateResponse> {
	
	final CirclePublishActivity activity;

	FeedNewsToCreateCallback(CirclePublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(FeedNewsToCreateResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			ClubListCache.invalidate();
			ClubListCache.markPublished(activity.publishingFeed
					.getFeedId(), response.getFeedId());
			AppHelper.showToastSafe(activity.getApplicationContext(), "发送成功");
		}else{
			LogUtils.log("mm", "++++++++msg = "+ response.getErrorCode() + " msg = " + response.getMsg());
		}
	}
}
