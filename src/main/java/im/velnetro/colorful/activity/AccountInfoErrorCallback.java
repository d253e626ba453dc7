/*
 * Handles a failed account-info request: base error handling runs first, then the error message is
 * logged under the AccountInfoActivity tag.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class AccountInfoErrorCallback extends ApiErrorCallback {

	final AccountInfoActivity activity;

	AccountInfoErrorCallback(AccountInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.log("AccountInfoActivity", "error = "+error.getMessage());
	}
}
