/*
 * Keeps favourites as JSON rows of kind "collect", keyed by collect id under each collect's role.
 */
package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.LocalCollect;

import java.util.ArrayList;
import java.util.List;

/**
 * The first page of each role's favourites, for showing before the API answers.
 */
public class CollectDao {

	private static final String KIND = "collect";

	/**
	 * Adds or overwrites one row per collect; rows already stored for the role are kept.
	 */
	public static void saveCollects(List<LocalCollect> collects) {
		for (LocalCollect collect : collects) {
			JsonStore.put(KIND, collect.getRid(), String.valueOf(collect.getId()), collect.getCollect());
		}
	}

	/**
	 * Only the role id and the JSON come back; the collect id is not set on the rebuilt objects.
	 */
	public static List<LocalCollect> getCollects(long rid) {
		List<LocalCollect> collects = new ArrayList<LocalCollect>();
		for (String json : JsonStore.list(KIND, rid, "%")) {
			LocalCollect collect = new LocalCollect();
			collect.setRid(rid);
			collect.setCollect(json);
			collects.add(collect);
		}
		return collects;
	}

	public static void deleteCollects(long rid) {
		JsonStore.delete(KIND, rid, "%");
	}

	/**
	 * Removes the collect's row for every role that stored it.
	 */
	public static void delete(long collectId) {
		JsonStore.deleteKey(KIND, String.valueOf(collectId));
	}
}
