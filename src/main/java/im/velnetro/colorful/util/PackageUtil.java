/*
 * Reads the running app's own PackageInfo, with no extra flags, from the package manager; a failed
 * lookup of its own package name becomes an unchecked IllegalStateException.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * This app's package as the system knows it.
 */
public class PackageUtil {

	public static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
