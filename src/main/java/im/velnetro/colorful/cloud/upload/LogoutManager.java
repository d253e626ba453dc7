package im.velnetro.colorful.cloud.upload;

/**
 * What the uploads do when the user logs out.
 */
public class LogoutManager {

	/**
	 * Stops the upload under way and empties the queue; the tasks stay stored, and the service
	 * picks them up again when the user is back.
	 */
	public static void onLogout() {
		UploadManager.getInstance().stop();
	}
}
