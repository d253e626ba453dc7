package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.LocalRoleProfile;

/**
 * The profiles (the API's JSON) of other roles as each of my roles last loaded them, found by the
 * role's id or nickname.
 */
public class RoleProfileDao {

	private static final String BY_ID = "role_profile_id";
	private static final String BY_NAME = "role_profile_name";

	public static void save(LocalRoleProfile profile) {
		JsonStore.put(BY_ID, profile.getMyRoleId(), String.valueOf(profile.getRoleId()), profile.getProfileStr());
		if (profile.getRoleNickName() != null) {
			JsonStore.put(BY_NAME, profile.getMyRoleId(), profile.getRoleNickName(), profile.getProfileStr());
		}
	}

	public static String findProfileJsonById(long myRoleId, long roleId) {
		return JsonStore.get(BY_ID, myRoleId, String.valueOf(roleId));
	}

	public static String findProfileJsonByName(long myRoleId, String nickName) {
		return JsonStore.get(BY_NAME, myRoleId, nickName);
	}
}
