package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.FeedsShowResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The fetched feed is shown as if it had come with the intent; without one (deleted) the screen
 * ends in showEnd.
 */
class FeedDetailListener extends ApiCallback<FeedsShowResponse> {

    final CircleDetailActivity activity;

    FeedDetailListener(CircleDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(FeedsShowResponse response) {
        super.a(response);
        if (response.isSuccess() && response.getFeed() != null) {
            activity.feed = response.getFeed();
            activity.bindFeed();
            activity.notifyAdapter();
        } else {
            LogUtils.log("CircleDetailActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
            activity.showEnd();
        }
    }
}
