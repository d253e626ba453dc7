package im.velnetro.colorful.util;

/**
 * The message notification settings of the settings screen.
 */
public class NotifyPrefUtil {

	public static boolean isNotifyEnabled() {
		return PrefsUtils.getBoolean("msg_nofity", true);
	}

	/**
	 * No sound or vibration while night mode is on.
	 */
	public static boolean isAlertEnabled() {
		return !PrefsUtils.getBoolean("night_mode", false);
	}

	public static boolean isVibrateEnabled() {
		return PrefsUtils.getBoolean("msg_nofity_shock", true);
	}

	public static boolean isSoundEnabled() {
		return PrefsUtils.getBoolean("msg_notify_voice", true);
	}
}
