package im.velnetro.colorful.db.dao;

/**
 * The IM server's last answer (JSON) about each group chat, for each of my roles.
 */
public class GroupInfoDao {

	private static final String KIND = "group_info";

	public static void saveGroupJson(long roleId, String groupId, String json) {
		JsonStore.put(KIND, roleId, groupId, json);
	}

	public static String getGroupJson(long roleId, String groupId) {
		return JsonStore.get(KIND, roleId, groupId);
	}
}
