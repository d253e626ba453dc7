/*
 * Handles the bind-info answer by copying bind_state into AccountInfoActivity.defaultMode, which
 * AccountInfoCallback then reads.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.UsersBindInfoResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * Keeps the account's bind state (1: a phone can still be bound) for the account display.
 */
class BindInfoCallback extends ApiCallback<UsersBindInfoResponse> {

	final AccountInfoActivity activity;

	BindInfoCallback(AccountInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(UsersBindInfoResponse response) {
		super.a(response);
		// A success with a null bind_state is logged like a failure and leaves defaultMode
		// unchanged.
		if (response.isSuccess() && response.getBindState() != null) {
			// Unboxing happens here, after the null check has ruled out null.
			activity.defaultMode = response.getBindState();
		} else {
			LogUtils.log("AccountInfoActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
		}
	}
}
