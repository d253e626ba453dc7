/*
 * Handles the users-info answer: on success it shows the account with the activity's defaultMode,
 * which BindInfoCallback writes; on failure it only logs.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersInfoResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * Shows the account with the bind state the bind info answer left in defaultMode.
 */
class AccountInfoCallback extends ApiCallback<UsersInfoResponse> {

	final AccountInfoActivity activity;

	AccountInfoCallback(AccountInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(UsersInfoResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			// If the bind info answer has not come yet or failed, defaultMode still holds its
			// earlier value here.
			activity.showAccountInfo(response.getAccount(), activity.defaultMode);
		} else {
			LogUtils.log("AccountInfoActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
		}
	}
}
