/*
 * Answer side of FlashActivity's config request. It stores the server timestamp under a key made
 * of "config_timestamp" plus the logged-in user id.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.GetResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.PrefsUtils;

/**
 * Keeps the config timestamp per user, the one requestConfig sends the next time.
 */
class ConfigSuccessListener extends ApiCallback<GetResponse> {

    final FlashActivity activity;

    ConfigSuccessListener(FlashActivity activity, Context context) {
        super(context, false);
        this.activity = activity;
    }

    @Override
    public void a(GetResponse response) {
        super.a(response);
        // A failed answer or a null timestamp leaves the stored value as it was; the null check
        // also keeps a missing value from being unboxed.
        if (response.isSuccess() && response.getTimestamp() != null) {
            // For example, user id 42 gives the key config_timestamp42, so each account keeps its
            // own value.
            PrefsUtils.putLong("config_timestamp" + ColorfulApplication.getLoginUserId(), response.getTimestamp());
        }
    }
}
