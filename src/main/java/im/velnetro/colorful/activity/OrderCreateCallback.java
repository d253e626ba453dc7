/*
 * Handles the order-creation reply on the payment screen. Payment starts through payInBackground
 * only when the reply succeeds and carries a non-empty order string; anything else, even success
 * with an empty string, is only logged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;

import com.velnetro.api.response.OrderCreateResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class OrderCreateCallback extends ApiCallback<OrderCreateResponse> {

	final ConfirmationPayActivity activity;
	
	OrderCreateCallback(ConfirmationPayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(OrderCreateResponse response) {
		super.a(response);
		if (response.isSuccess() && !TextUtils.isEmpty(response.getOrderStr())) {
			activity.payInBackground(response.getOrderStr());
		} else {
			LogUtils.log("ConfirmationPayActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
		}
	}
	
}
