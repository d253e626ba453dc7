/*
 * Bound service that runs a LocationTracker on its own thread from creation until destruction and
 * shows an ongoing notification while tracking. Clients bind to get the binder. They then call
 * startTracking and stopTracking to toggle tracking, and cancelNotification to remove the
 * notification. The tracking state lives in the tracker.
 */
package im.velnetro.colorful.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.runing.MainRunActivity;
import im.velnetro.colorful.location.LocationTracker;

/**
 * running service
 */
public class LoactionService extends Service {
	/**
	 * Built once per service and returned from every onBind.
	 */
	private final IBinder binder = new LocationBinder(this);

	private LocationTracker locationTracker;

	private Thread locationThread;

	private NotificationManager notificationManager;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	private void showNotification() {
		CharSequence text = getText(R.string.running_service);
		Notification notification = new Notification(
				R.drawable.g_common_app_icon_light, null,
				System.currentTimeMillis());
		// Ongoing and no-clear flags keep the user from dismissing it, so it stays until
		// cancelNotification runs.
		notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		Intent goToTrackDetail = new Intent();
		goToTrackDetail.setComponent(new ComponentName(this,
				MainRunActivity.class));
		// SINGLE_TOP reuses MainRunActivity when it is already on top, rather than stacking
		// another copy.
		goToTrackDetail.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				goToTrackDetail, 0);
		notification.setLatestEventInfo(this, text,
				getText(R.string.running_service_message), contentIntent);
		// The string resource id doubles as the notification id, matching the id that
		// cancelNotification cancels.
		notificationManager.notify(R.string.running_service, notification);
	}

	public void startTracking() {
		// The notification is shown even when the tracker is null; only the tracking toggle is
		// guarded.
		showNotification();
		if (locationTracker != null)
			locationTracker.setTracking(true);
	}

	public void setLocationHandler(Handler handler) {
		// Needs onCreate to have run, since the tracker is used here without a null check.
		locationTracker.setHandler(handler);
	}

	public LocationTracker getLocationTracker() {
		return locationTracker;
	}

	public void stopTracking() {
		if (locationTracker != null)
			locationTracker.setTracking(false);
	}

	public void cancelNotification() {
		notificationManager.cancel(R.string.running_service);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		locationTracker = new LocationTracker();
		locationThread = new Thread(locationTracker);
		// The tracker runs as a Runnable on this dedicated thread; onDestroy stops it and
		// interrupts the thread.
		locationThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (locationTracker != null)
			locationTracker.stop();
		if (locationThread != null)
			locationThread.interrupt();
	}
}
