/*
 * Handles a cloud response to saving a setting from MyVideoActivity: it shows a success toast when
 * isRet is true and does nothing when it is false.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudResponse;
import im.velnetro.colorful.util.AppHelper;

class SettingSaveCallback2 extends ApiCallback<CloudResponse> {


    SettingSaveCallback2(MyVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(CloudResponse response) {
        // This a override checks the response directly, without calling the superclass handler
        // first.
        if (response.isRet()) {
            AppHelper.showToastSafe(activity, "设置成功");
        }

    }

    final MyVideoActivity activity;
}
