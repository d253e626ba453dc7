/*
 * Handles the nearby-clubs list response for NearbyClubsActivity. The progress indicator is
 * dismissed first, whatever the outcome. A failed response is only logged. A successful one has
 * its locations sorted by distance, copied into the activity's clubs list and displayed, and the
 * empty view shows only when no club came back.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.LocationClub;
import com.velnetro.api.response.LbsNearbyClubsListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

import java.util.List;

class NearbyClubsCallback extends ApiCallback<LbsNearbyClubsListResponse> {

    NearbyClubsCallback(NearbyClubsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(LbsNearbyClubsListResponse response) {
        super.a(response);
        activity.dismissProgress();
        if (!response.isSuccess()) {
            LogUtils.log(
                    "NearbyClubsActivity",
                    (new StringBuilder()).append("msg = ").append(response.getMsg()).append(" subMsg = ")
                            .append(response.getSubMsg()).append(" code = ").append(response.getErrorCode())
                            .toString());
            return;
        }
        List list = response.getLocations();
        // Bubble sort by distance, nearest first
        for (int i = 0; i < -1 + list.size(); i++) {
            for (int j = 1; j < list.size() - i; j++) {
                LocationClub locationclub;
                if (((LocationClub) list.get(j - 1)).getDistance() > ((LocationClub) list.get(j))
                        .getDistance()) {
                    locationclub = (LocationClub) list.get(j - 1);
                    list.set(j - 1, list.get(j));
                    list.set(j, locationclub);
                }
            }

        }

        // Clearing before addAll makes each response replace the shown clubs rather than add to
        // them.
        activity.clubs.clear();
        activity.clubs.addAll(list);
        activity.clubAdapter.notifyDataSetChanged();
        if (activity.clubs.size() == 0) {
            activity.findViewById(R.id.nearby_empty_view).setVisibility(0);
            return;
        } else {
            activity.findViewById(R.id.nearby_empty_view).setVisibility(8);
            return;
        }
    }

    final NearbyClubsActivity activity;
}
