/*
 * On an accepted answer with data, this stores the cloud info on AccountInfoActivity and writes
 * "used/total" into the given view using CloudInfoActivity.formatSize; any other answer gets the
 * fixed failure text.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;

/**
 * Keeps the cloud space info for manage_cloud and shows used/total space, as on the cloud screen.
 */
class CloudSpaceSuccessCallback extends ApiCallback<CloudDocumentInfoResponse> {

    final AccountInfoActivity activity;
    final TextView spaceView;

    CloudSpaceSuccessCallback(AccountInfoActivity activity, Context context, TextView spaceView) {
        super(context);
        this.activity = activity;
        this.spaceView = spaceView;
    }

    @Override
    public void a(CloudDocumentInfoResponse response) {
        super.a(response);
        // Both isRet() and non-null data are required; if either fails, the view shows the failure
        // text.
        if (response.isRet() && response.getData() != null) {
            activity.cloudDocumentInfo = response.getData();
            long total = response.getData().getTotalSpace();
            long used = response.getData().getTotalUsedSpace();
            // Used is capped at total, so the shown used part never exceeds the total. For
            // example, used 12 and total 10 give formatSize(10, true) + "/" + formatSize(10,
            // false). The two calls pass different boolean flags.
            spaceView.setText(CloudInfoActivity.formatSize(used < total ? used : total, true) + "/"
                    + CloudInfoActivity.formatSize(total, false));
        } else {
            spaceView.setText("\u83b7\u53d6\u5931\u8d25");
        }
    }
}
