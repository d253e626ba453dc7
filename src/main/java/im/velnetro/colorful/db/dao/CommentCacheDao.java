package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.CommentCache;

/**
 * Drafts of comments, one for each role, target and type.
 */
public class CommentCacheDao {

	private static final String KIND = "comment_cache";

	public static void save(CommentCache cache) {
		JsonStore.put(KIND, cache.getRoleId(), cache.getType() + ":" + cache.getTargetId(), cache.getContent());
	}

	public static String getContent(long roleId, long targetId, int type) {
		return JsonStore.get(KIND, roleId, type + ":" + targetId);
	}
}
