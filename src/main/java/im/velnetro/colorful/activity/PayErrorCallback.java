/*
 * Error callback for payment-screen requests that adds nothing of its own; all handling is the
 * base ApiErrorCallback behaviour.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class PayErrorCallback extends ApiErrorCallback {

	final ConfirmationPayActivity activity;
	
	PayErrorCallback(ConfirmationPayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
	}

}
