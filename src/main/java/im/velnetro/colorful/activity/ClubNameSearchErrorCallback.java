/*
 * Logs the error message of a failed club-name search request under the SearhClubActivity tag,
 * then passes the error on to the base error callback.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class ClubNameSearchErrorCallback extends ApiErrorCallback {

	final SearchClubActivity activity;

	ClubNameSearchErrorCallback(SearchClubActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
        LogUtils.logError("SearhClubActivity", "errorMsg = " + error.getMessage());
        super.a(error);
	}

}
