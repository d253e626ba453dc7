/*
 * Broadcast receiver that UploadService registers for the login_out action. Every broadcast it
 * receives calls LogoutManager.onLogout; the intent and the held service are not read.
 */
package im.velnetro.colorful.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.velnetro.colorful.cloud.upload.LogoutManager;

class LogoutReceiver extends BroadcastReceiver {
    final UploadService uploadService;

    LogoutReceiver(UploadService service) {
        super();
        uploadService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogoutManager.onLogout();
    }
}
