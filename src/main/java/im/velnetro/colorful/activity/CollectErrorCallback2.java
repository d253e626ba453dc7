/*
 * Error handler for a CollectActivity request: after the base ApiErrorCallback handling it logs
 * the Volley error message under tag mm and changes no activity state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class CollectErrorCallback2 extends ApiErrorCallback {

	final CollectActivity activity;
	
	CollectErrorCallback2(CollectActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void a(VolleyError error) {
		super.a(error);
		LogUtils.log("mm", "msg = " + error.getMessage());
	}
	
}
