/*
 * Handles the nearby-pigeons list response for NearbyMsgbirdsActivity. The refresh flag decides
 * whether the progress indicator is dismissed. A failed response is only logged. A successful one
 * is sorted by distance through the activity, appended to its pigeons list and displayed, and the
 * empty view is shown or hidden by the resulting list size.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

import java.util.List;

class NearbyMsgbirdsCallback extends ApiCallback<LbsNearbyPigeonsListResponse> {

    NearbyMsgbirdsCallback(NearbyMsgbirdsActivity nearbymsgbirdsactivity, Context context,
            boolean flag) {
        super(context);
        activity = nearbymsgbirdsactivity;
        refresh = flag;
    }

    @Override
    public void a(LbsNearbyPigeonsListResponse lbsnearbypigeonslistresponse) {
        super.a(lbsnearbypigeonslistresponse);
        // Only a request made with refresh false dismisses the progress indicator here; a refresh
        // leaves it as it is.
        if (!refresh) {
            activity.dismissProgress();
        }
        if (!lbsnearbypigeonslistresponse.isSuccess()) {
            LogUtils.log(
                    "NearbyMsgbirdsActivity",
                    (new StringBuilder()).append("msg = ")
                            .append(lbsnearbypigeonslistresponse.getMsg()).append(" subMsg = ")
                            .append(lbsnearbypigeonslistresponse.getSubMsg()).append(" code = ")
                            .append(lbsnearbypigeonslistresponse.getErrorCode()).toString());
            return;
        } else {
            List<LocationPigeon> list = lbsnearbypigeonslistresponse.getLocations();
            activity.sortByDistance(list);
            // Results are appended rather than replacing the shown ones: with 10 pigeons already
            // listed and 5 returned, the list holds 15 and the empty view is hidden.
            activity.pigeons.addAll(list);
            LogUtils.log("NearbyMsgbirdsActivity",
                    (new StringBuilder()).append("size = ").append(activity.pigeons.size()).toString());
            activity.adapter.notifyDataSetChanged();
            if (activity.pigeons.size() == 0) {
                activity.findViewById(R.id.nearby_empty_view).setVisibility(0);
                return;
            } else {
                activity.findViewById(R.id.nearby_empty_view).setVisibility(8);
                return;
            }
        }
    }

    final NearbyMsgbirdsActivity activity;
    final boolean refresh;
}
