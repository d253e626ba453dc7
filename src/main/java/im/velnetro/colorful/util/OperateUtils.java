package im.velnetro.colorful.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import im.velnetro.colorful.bean.OperateAction;

/**
 * Runs an operator's action (from a card in a chat or an article of the list): an action whose
 * parameter is a web address (a shared page, aid 2) opens that page.
 */
public class OperateUtils {

	public static void openAction(Activity activity, OperateAction action) {
		String p = action.getP();
		if (p != null && (p.startsWith("http://") || p.startsWith("https://"))) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(p)));
		} else {
			LogUtils.w("OperateUtils", "no page for action " + action.getAid());
		}
	}
}
