package im.velnetro.colorful.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * What the API is told about this device when an account is registered.
 */
public class DeviceInfo {

	private final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A device without an ANDROID_ID gets an id of its own, made once and kept.
		if (id == null) {
			id = PrefsUtils.getString("device_id", null);
			if (id == null) {
				id = UUID.randomUUID().toString();
				PrefsUtils.putString("device_id", id);
			}
		}
		return id;
	}

	public JSONObject getInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("deviceId", getDeviceId());
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("osVersion", Build.VERSION.RELEASE);
			info.put("sdk", Build.VERSION.SDK_INT);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return info;
	}
}
