package im.velnetro.colorful.config;

/**
 * Names and places shared across the app.
 */
public class AppConstants {

	/** Files opened from chats and pages */
	public static final String FILE_CACHE_DIR = StoragePaths.rootPath + "cache/file/";

	public static final String EXTRA_IMAGE_POSITION = "extra_image_position";
	public static final String EXTRA_IS_MY_CLOUD = "extra_is_my_cloud";
}
