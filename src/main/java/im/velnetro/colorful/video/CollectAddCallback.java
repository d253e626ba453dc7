/*
 * Handles the reply to a request that adds the video to the user's collection, for
 * VideoPlayerActivity. A failed reply is only logged with its message and error code. A successful
 * one clears ClubListCache and shows a centered toast on the activity.
 */
package im.velnetro.colorful.video;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CollectAddCallback extends ApiCallback<CollectAddResponse> {
	final VideoPlayerActivity activity;

	CollectAddCallback(VideoPlayerActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(CollectAddResponse collectAddResponse) {
		// Base handling runs first, whichever way the reply went.
		super.a(collectAddResponse);
		if (!collectAddResponse.isSuccess()) {
			LogUtils.log("mm", "msg = " + collectAddResponse.getMsg() + " code = " + collectAddResponse.getErrorCode());
		} else {
			// The cache is cleared only on success, so a failed add leaves it as it was.
			ClubListCache.invalidate();
			AppHelper.showCenterToast(activity, "已保存到我的收藏");
		}
	}
}
