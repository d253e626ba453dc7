/*
 * Success callback for the cloud document info request. After the base handling, a response with
 * ret set hands its data to showCloudInfo. Otherwise the supplied status TextView shows a fixed
 * failure text.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;

class CloudDocumentInfoCallback extends ApiCallback<CloudDocumentInfoResponse> {

    final CloudInfoActivity activity;
    final TextView statusView;

    CloudDocumentInfoCallback(CloudInfoActivity cloudinfoactivity, Context context, TextView textview) {
        super(context);
        activity = cloudinfoactivity;
        statusView = textview;
    }

    @Override
    public void a(CloudDocumentInfoResponse clouddocumentinforesponse) {
        super.a(clouddocumentinforesponse);
        // The branch depends only on isRet, not on the content of the data.
        if (clouddocumentinforesponse.isRet()) {
            activity.showCloudInfo(clouddocumentinforesponse.getData());
            return;
        } else {
            statusView.setText("\u83b7\u53d6\u5931\u8d25");
            return;
        }
    }
}
