/*
 * Started service that drives uploads and owns the single upload progress notification.
 * onStartCommand starts UploadManager each time and asks to be restarted after being killed. The
 * static helpers use serviceInstance, set in onCreate, to reach the notification manager, so they
 * must not run before the service exists. Notification id 111 is shared by the builder, update and
 * cancel helpers. A receiver registered for the service's lifetime runs the logout handling.
 */
package im.velnetro.colorful.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.cloud.upload.UploadManager;

import java.util.List;

/**
 * 上传服务
 */
public class UploadService extends Service {
	/**
	 * Application context captured in onCreate; each static notification helper reads it.
	 */
	public static Context serviceInstance;
	private BroadcastReceiver logoutReceiver;
	/**
	 * Created lazily once and reused, so later calls get the same builder with its current
	 * settings.
	 */
	private static NotificationCompat.Builder progressBuilder;
	public static Notification notification;
	/**
	 * Reset and recomputed on every startUploadService call.
	 */
	private static boolean running = false;

	public static NotificationCompat.Builder getProgressBuilder() {
		NotificationManager nm = (NotificationManager) UploadService.serviceInstance.getSystemService(Context.NOTIFICATION_SERVICE);

		if (progressBuilder == null) {
			progressBuilder = new NotificationCompat.Builder(UploadService.serviceInstance);
			progressBuilder.setSmallIcon(R.drawable.mobile_var_game_app_icon_light);
			progressBuilder.setContentTitle("文件上传");
			progressBuilder.setOngoing(true);
			progressBuilder.setProgress(100, 0, false);

			// Posted only when the builder is first made; later progress goes through
			// updateNotification.
			nm.notify(111, progressBuilder.build());
		}

		return progressBuilder;
	}

	public static void updateNotification(Notification notification) {
		NotificationManager nm = (NotificationManager) UploadService.serviceInstance.getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Kept in the static field until cancelNotification clears it.
		UploadService.notification = notification;

		nm.notify(111, notification);
	}

	public static void startUploadService(Context context) {
		ActivityManager manager = (ActivityManager) ColorfulApplication.getAppContext().getSystemService(ACTIVITY_SERVICE);
		running = false;
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			String className = service.service.getClassName();
			// Compares against the fully qualified class name as a literal, so if this class is
			// renamed or moved the check never matches.
			if ("im.velnetro.colorful.service.UploadService".equals(className)) {
				running= true;
			}
		}

		// Starting only when no running instance is found avoids another onStartCommand, which
		// would call UploadManager start again.
		if (!running) {
			context.startService(new Intent(context, UploadService.class));
		}
	}

	public static void cancelNotification() {
		NotificationManager nm = (NotificationManager) UploadService.serviceInstance.getSystemService(Context.NOTIFICATION_SERVICE);

		nm.cancel(111);

		UploadService.notification = null;
	}
	
	public static boolean isAppInBackground() {
		ActivityManager am = (ActivityManager) ColorfulApplication.getAppContext().getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
		// Background means the top task belongs to another package; an empty task list counts as
		// foreground.
		if (!runningTaskInfos.isEmpty()) {
			ComponentName topActivity = runningTaskInfos.get(0).topActivity;
			if (!topActivity.getPackageName().equals(UploadService.serviceInstance.getPackageName())) {
				return true;
			}
		}

		return false;
	}

	@Override    
	public IBinder onBind(Intent arg0) {       
		return null;
	}

	@Override    
	public void onCreate() {        
		super.onCreate();
		serviceInstance = getApplicationContext();
		
		logoutReceiver = new LogoutReceiver(this);
		IntentFilter intentFilters = new IntentFilter();
		intentFilters.addAction("login_out");
		registerReceiver(logoutReceiver, intentFilters);
	}

	@Override    
	public void onDestroy() {
		super.onDestroy();
		
		// Unregisters and clears the field, so a second pass does not unregister again.
		if(logoutReceiver!=null){
			unregisterReceiver(logoutReceiver);
			logoutReceiver = null;
		}
	}

	@Override    
	public int onStartCommand(Intent intent, int flags, int startId) {
		UploadManager.getInstance().start();
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onStartCommand again.
		return START_STICKY;
	}
}
