/*
 * Handles a contacts sync request that fails without a usable reply. The progress closes,
 * contactContainer is shown and the error is logged. allContacts and selectedContacts keep
 * whatever they held before.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

class SyncContactsErrorCallback extends ApiErrorCallback {

    final AddPhoneContactsActivity activity;

    SyncContactsErrorCallback(AddPhoneContactsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        activity.dismissProgress();
        activity.contactContainer.setVisibility(View.VISIBLE);
        LogUtils.log("AddPhoneContactsActivity", "error = " + error.getMessage());
    }
}
