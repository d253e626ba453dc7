package im.velnetro.colorful.db.store;

import com.google.gson.reflect.TypeToken;
import com.velnetro.api.domain.Avatar;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The avatars of the interests, kept in the login user's cache.
 */
public class AvatarStore {

	private static final String KEY = "avatars";

	/**
	 * The stored avatars of the user; empty when none are stored.
	 */
	public static List<Avatar> loadAvatars(Long userId) {
		String json = ColorfulApplication.getSessionDao().get(KEY + "_" + userId);
		if (json == null) {
			return new ArrayList<Avatar>();
		}
		return GsonUtils.gson.fromJson(json, new TypeToken<List<Avatar>>() {
		}.getType());
	}

	public static void saveAvatars(List<Avatar> avatars) {
		ColorfulApplication.getSessionDao().put(KEY + "_" + ColorfulApplication.getLoginUserId(), GsonUtils.toJson(avatars));
	}
}
