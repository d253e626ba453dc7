/*
 * Handles the response to deleting selected club videos in MyVideoActivity. On success, each
 * deleted index is removed from the activity's clubVideos list, selection mode is turned off and
 * the list is refreshed. On failure, the message, error code and sub-message are only logged, so
 * the list and the selection stay unchanged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubsVideosDestroyResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class DeleteVideosCallback extends ApiCallback<ClubsVideosDestroyResponse> {

    DeleteVideosCallback(MyVideoActivity activity, Context context, Integer ainteger[]) {
        super(context);
        this.activity = activity;
        positions = ainteger;
    }

    @Override
    public void a(ClubsVideosDestroyResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Remove from the end so earlier indices stay valid
            for (int i = -1 + positions.length; i >= 0; i--) {
                int j = positions[i].intValue();
                activity.clubVideos.remove(j);
            }

            activity.setSelectMode(false);
            activity.refreshList();
        } else {
            LogUtils.log("MyVideoActivity",
                    (new StringBuilder()).append("msg = ").append(response.getMsg()).append("code = ")
                            .append(response.getErrorCode()).append(" submsg = ").append(response.getSubMsg())
                            .toString());
        }
    }

    final MyVideoActivity activity;
    final Integer positions[];
}
