package im.velnetro.colorful.skin;

import im.velnetro.colorful.config.StoragePaths;

/**
 * Where the app's skins lie.
 */
public class SkinUtil {

	public static String getDefaultSkinPath() {
		return StoragePaths.rootPath + "skin/default.skin";
	}
}
