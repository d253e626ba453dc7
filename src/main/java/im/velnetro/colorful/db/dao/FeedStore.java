package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each role's feed lists (by list type), with the feeds being published from this device. List
 * type 0 in a change means every list of the role.
 */
public class FeedStore {

	private static final String KIND = "feed";

	private static String key(int listType, long feedId) {
		return listType + ":" + feedId;
	}

	private static String pattern(int listType, long feedId) {
		return (listType == 0 ? "%" : String.valueOf(listType)) + ":" + feedId;
	}

	/**
	 * Replaces the list's feeds from the server with these; feeds being published stay.
	 */
	public static void save(List<MyFeed> feeds, long rid, int listType) {
		List<MyFeed> local = new ArrayList<MyFeed>();
		for (MyFeed feed : load(rid, listType)) {
			if (feed.isLocalFeed()) {
				local.add(feed);
			}
		}
		JsonStore.delete(KIND, rid, listType + ":%");
		for (MyFeed feed : local) {
			JsonStore.put(KIND, rid, key(listType, feed.getFeedId()), GsonUtils.toJson(feed));
		}
		for (MyFeed feed : feeds) {
			JsonStore.put(KIND, rid, key(listType, feed.getFeedId()), GsonUtils.toJson(feed));
		}
	}

	/**
	 * The list's feeds, newest first.
	 */
	public static List<MyFeed> load(long rid, int listType) {
		List<MyFeed> feeds = new ArrayList<MyFeed>();
		for (String json : JsonStore.list(KIND, rid, listType + ":%")) {
			feeds.add(GsonUtils.gson.fromJson(json, MyFeed.class));
		}
		Collections.sort(feeds, new Comparator<MyFeed>() {
			@Override
			public int compare(MyFeed a, MyFeed b) {
				long ta = a.getFeedTime() == null ? 0 : a.getFeedTime();
				long tb = b.getFeedTime() == null ? 0 : b.getFeedTime();
				return ta < tb ? 1 : (ta == tb ? 0 : -1);
			}
		});
		return feeds;
	}

	public static void saveLocalFeed(MyFeed feed, long rid, int listType) {
		JsonStore.put(KIND, rid, key(listType, feed.getFeedId()), GsonUtils.toJson(feed));
	}

	/**
	 * The feed stored under its local id is replaced by this one (which may carry the server id).
	 */
	public static void updateLocalFeed(long localFeedId, MyFeed feed, long rid, int listType) {
		for (String listKey : listKeys(rid, listType)) {
			if (listType == 0 && JsonStore.get(KIND, rid, listKey + ":" + localFeedId) == null) {
				continue;
			}
			JsonStore.delete(KIND, rid, listKey + ":" + localFeedId);
			JsonStore.put(KIND, rid, listKey + ":" + feed.getFeedId(), GsonUtils.toJson(feed));
		}
	}

	/**
	 * A published feed takes the server's id; one that failed is marked so.
	 */
	public static void savePublishResult(boolean success, long localFeedId, long feedId, long rid, int listType) {
		for (String listKey : listKeys(rid, listType)) {
			String json = JsonStore.get(KIND, rid, listKey + ":" + localFeedId);
			if (json == null) {
				continue;
			}
			MyFeed feed = GsonUtils.gson.fromJson(json, MyFeed.class);
			if (success) {
				feed.setLocalFeed(false);
				feed.setSendingFailure(false);
				feed.setFeedId(feedId);
				JsonStore.delete(KIND, rid, listKey + ":" + localFeedId);
			} else {
				feed.setSendingFailure(true);
			}
			JsonStore.put(KIND, rid, listKey + ":" + feed.getFeedId(), GsonUtils.toJson(feed));
		}
	}

	/**
	 * Drops every stored list of the role.
	 */
	public static void deleteAll(long rid) {
		JsonStore.delete(KIND, rid, "%");
	}

	public static void deleteFeed(long feedId, long rid, int listType) {
		JsonStore.delete(KIND, rid, pattern(listType, feedId));
	}

	private static List<String> listKeys(long rid, int listType) {
		List<String> keys = new ArrayList<String>();
		if (listType != 0) {
			keys.add(String.valueOf(listType));
			return keys;
		}
		for (String key : JsonStore.keys(KIND, rid)) {
			String list = key.substring(0, key.indexOf(':'));
			if (!keys.contains(list)) {
				keys.add(list);
			}
		}
		return keys;
	}
}
