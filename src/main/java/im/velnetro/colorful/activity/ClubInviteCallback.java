/*
 * Handles the server reply to a club member invitation sent from ContactsChooseActivity. On
 * success it shows a toast and closes the chooser; otherwise it only logs the message and error
 * code under tag mm.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.ClubMemberInviteResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ClubInviteCallback extends ApiCallback<ClubMemberInviteResponse> {

	final ContactsChooseActivity activity;
	
	ClubInviteCallback(ContactsChooseActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(ClubMemberInviteResponse response) {
		// Base ApiCallback handling runs first for every response, whether or not it succeeded.
		super.a(response);
		if (response.isSuccess()) {
			AppHelper.showToastSafe(activity.getApplicationContext(), "已发送邀请");
			activity.finish();
		} else {
			LogUtils.log("mm", "message = " + response.getMsg() + " code = " + response.getErrorCode());
		}
	}

	
}
