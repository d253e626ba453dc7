package im.velnetro.colorful.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts what users do (shares, leaving the app) in the analytics, by kind and label.
 */
public class ShareStatHelper {

	public static void recordEvent(Context context, String kind, String label) {
		MobclickAgent.onEvent(context, kind, label);
	}
}
