package im.velnetro.colorful.config;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on the external storage; every directory ends with "/" and exists
 * once this class is loaded.
 */
public class StoragePaths {

	public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/velnetro/";

	public static final String IMAGE_DIR = rootPath + "image/";
	public static final String IMAGE_CACHE_DIR = rootPath + "cache/image/";
	public static final String VOICE_DIR = rootPath + "voice/";
	public static final String VIDEO_DIR = rootPath + "video/";
	public static final String DOWNLOAD_DIR = rootPath + "download/";
	public static final String tempDir = rootPath + "temp/";
	public static final String trackDir = rootPath + "track/";
	/** Pictures and videos of the role switch animation */
	public static final String switchImageDir = rootPath + "switch/image/";
	public static final String switchVideoDir = rootPath + "switch/video/";

	static {
		for (String dir : new String[] { IMAGE_DIR, IMAGE_CACHE_DIR, VOICE_DIR, VIDEO_DIR, DOWNLOAD_DIR, tempDir, trackDir,
				switchImageDir, switchVideoDir }) {
			new File(dir).mkdirs();
		}
	}
}
