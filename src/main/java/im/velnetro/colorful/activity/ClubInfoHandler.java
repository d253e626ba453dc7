/*
 * Handler for the club info screen. A message with what equal to 0 rebinds the activity's views;
 * any other code gets only the base handling.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

class ClubInfoHandler extends Handler {

    final ClubInfoActivity activity;

    ClubInfoHandler(ClubInfoActivity clubinfoactivity) {
        super();
        activity = clubinfoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 0:
            activity.bindViews();
            break;
        }
        super.handleMessage(message);
    }
}
