/*
 * Click handler for the notification header. It sends a local broadcast with a fixed read action,
 * then starts FeedNotifyCenterActivity from the fragment of the InitNotifyHeaderRunnable that
 * created it. The broadcast always goes out before the activity starts.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.FeedNotifyCenterActivity;
import im.velnetro.colorful.app.ColorfulApplication;

class NotifyHeaderClickListener implements View.OnClickListener {
    final InitNotifyHeaderRunnable runnable;

    NotifyHeaderClickListener(InitNotifyHeaderRunnable initNotifyHeaderRunnable) {
        this.runnable = initNotifyHeaderRunnable;
    }

    @Override
    public void onClick(View view) {
        android.support.v4.content.LocalBroadcastManager.getInstance(ColorfulApplication.getAppContext()).sendBroadcast(
                new Intent("im.velnetro.colorful.InterestingCirclesFragment.read"));
        Intent _intent = new Intent(runnable.fragment.getActivity(),
                FeedNotifyCenterActivity.class);
        runnable.fragment.startActivity(_intent);
    }
}
