/*
 * Handles the response to saving a new location. On success it returns selectedLocation to the
 * caller as the "location" extra with RESULT_OK and finishes the screen. On failure it logs the
 * server message and error code.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.response.ClubsUpdateLocationResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class LocationUpdateCallback extends ApiCallback<ClubsUpdateLocationResponse> {

    final LocationSendActivity activity;
    
    LocationUpdateCallback(LocationSendActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(ClubsUpdateLocationResponse response) {
        super.a(response);
        if (response.isSuccess()) {
        	Intent intent = new Intent();
        	intent.putExtra("location", activity.selectedLocation);
			activity.setResult(Activity.RESULT_OK, intent);
        	activity.finish();
        	// The toast is given the application context rather than the activity that was just
        	// finished.
        	AppHelper.showToastSafe(activity.getApplicationContext(), "修改地址成功");
        } else {
        	LogUtils.log("mm", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        	AppHelper.showToastSafe(activity.getApplicationContext(), "修改地址失败");
        }
    }
}
