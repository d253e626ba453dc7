/*
 * Handles the reply to a record upload from the run screen. Every path first dismisses the
 * progress and ends by opening the run map, whether the upload worked or not. Only a reply with
 * status 200 or 206 whose JSON body reports success marks the record uploaded and saves that flag
 * to the database.
 */
package im.velnetro.colorful.activity.runing;

import im.velnetro.colorful.request.UploadFileResponse;
import im.velnetro.colorful.db.dao.RecordDatabase;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;

class UploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

    final MainRunActivity activity;

    UploadCallback(MainRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        activity.dismissProgress();
        AppHelper.showToastSafe(activity, "同步数据失败");
        activity.openRunMap();
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        activity.dismissProgress();
        // d holds the HTTP status code, a the response body
        if (responseInfo != null && (responseInfo.statusCode == 200 || responseInfo.statusCode == 206)) {
            UploadFileResponse response = (UploadFileResponse) GsonUtils.fromJson(responseInfo.result, UploadFileResponse.class);
            if (response != null && response.isSuccess()) {
                activity.recordInfo.setUpLoad(true);
                RecordDatabase db = RecordDatabase.getInstance();
                db.update(activity.recordInfo);
                activity.openRunMap();
                // Returning here skips the failure toast below.
                return;
            }
        }
        // Reached for a null reply, any other status, an unparsable body or a body that reports
        // failure.
        AppHelper.showToastSafe(activity, "保存数据失败");
        activity.openRunMap();
    }
}
