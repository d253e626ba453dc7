/*
 * Handler holding the publish activity, with no overridden methods, so its messages get only the
 * base Handler behaviour.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;

class PublishHandler extends Handler {

    final CirclePublishActivity activity;

    PublishHandler(CirclePublishActivity circlepublishactivity) {
        super();
        activity = circlepublishactivity;
    }
}
