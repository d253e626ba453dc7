/*
 * Handles the nearby-users list response for NearbyFriendsActivity. The progress indicator is
 * dismissed whatever the outcome. A failed response is only logged; a successful one replaces the
 * activity's friends list with the returned locations, logs the new size and refreshes the
 * adapter.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.LbsNearbyUsersListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class NearbyFriendsCallback extends ApiCallback<LbsNearbyUsersListResponse> {

    NearbyFriendsCallback(NearbyFriendsActivity nearbyfriendsactivity, Context context) {
        super(context);
        activity = nearbyfriendsactivity;
    }

    @Override
    public void a(LbsNearbyUsersListResponse lbsnearbyuserslistresponse) {
        super.a(lbsnearbyuserslistresponse);
        activity.dismissProgress();
        if (!lbsnearbyuserslistresponse.isSuccess()) {
            LogUtils.log(
                    "mm",
                    (new StringBuilder()).append("msg = ")
                            .append(lbsnearbyuserslistresponse.getMsg()).append(" subMsg = ")
                            .append(lbsnearbyuserslistresponse.getSubMsg()).append(" code = ")
                            .append(lbsnearbyuserslistresponse.getErrorCode()).toString());
            return;
        } else {
            // Clearing first makes each successful response replace the shown users rather than
            // add to them.
            activity.friends.clear();
            activity.friends.addAll(lbsnearbyuserslistresponse.getLocations());
            LogUtils.log("NearbyFriendsActivity",
                    (new StringBuilder()).append(" size = ").append(activity.friends.size()).toString());
            activity.friendAdapter.notifyDataSetChanged();
            // Only the empty case touches the empty view here, making it visible; a non-empty
            // result leaves its visibility as it was.
            if (activity.friends.size() == 0) {
                activity.findViewById(R.id.nearby_empty_view).setVisibility(0);
                return;
            }
        }
    }

    final NearbyFriendsActivity activity;
}
