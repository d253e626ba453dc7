/*
 * Applies a club-name search response to SearchClubActivity. It first clears the loading flag.
 * Only while searchEnabled is still set does it replace clubs with the results and refresh the
 * adapter, or log a failed result.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubNameSearchResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class ClubNameSearchCallback extends ApiCallback<ClubNameSearchResponse> {

	final SearchClubActivity activity;

    ClubNameSearchCallback(SearchClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

	@Override
	public void a(ClubNameSearchResponse result) {
		super.a(result);
		activity.loading = false;
		// The text watcher clears searchEnabled when the input is emptied, so a response arriving
		// afterwards cannot refill the list it just cleared.
		if (activity.searchEnabled) {
			if (!result.isSuccess()) {
				LogUtils.logError("SearhClubActivity", "msg = " + result.getMsg() + " subMsg = " + result.getSubMsg() + " code = " + result.getErrorCode());
			} else {
				activity.clubs.clear();
				activity.clubs.addAll(result.getClubs());
				activity.adapter.notifyDataSetChanged();
			}
		}
	}
}
