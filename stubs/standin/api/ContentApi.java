// Part of the stand-in for the app's API server: collects, article comments, articles, banners and reports.
package standin.api;

import com.google.gson.JsonObject;

import standin.ApiError;
import standin.StandInServer;

import java.util.Comparator;
import java.util.List;

/**
 * Articles ("articles" rows in the app's Article keys plus module_id) and article banners ("banners" rows:
 * title, thumbnail, surl, module_id) are what whoever runs the server put into those tables. The side menu's
 * banner (banners/list) offers the interests the user has no role in yet.
 */
class ContentApi extends Api {

	static final int PAGE = 20;

	/** How many comments the hot list of an article holds: those with the most replies. */
	static final int HOT = 3;

	ContentApi(StandInServer server) {
		super(server);
	}

	JsonObject commentJson(JsonObject c) {
		JsonObject role = t("roles").get(id(c, "role_id"));
		return obj("id", c.get("id"), "role_id", c.get("role_id"), "iid", c.get("iid"),
				"nick_name", role == null ? null : s(role, "nickname"), "img_path", role == null ? null : s(role, "img_path"),
				"comment", s(c, "comment"), "ctime", c.get("ctime"), "reply_id", c.get("reply_id"), "reply_name", s(c, "reply_name"),
				"key_point", s(c, "target"), "ext", s(c, "title"));
	}

	long replies(JsonObject comment) {
		return t("article_comments").where(c -> id(c, "reply_id") == id(comment, "id")).size();
	}

	JsonObject bannerJson(JsonObject b) {
		return obj("id", b.get("id"), "title", s(b, "title"), "thumbnail", s(b, "thumbnail"), "surl", s(b, "surl"));
	}

	@Override
	void register() {
		server.route("collect/add", r -> {
			long uid = uid(r);
			JsonObject role = myRole(r, uid, "role_id");
			JsonObject c = t("collects").add(obj("uid", uid, "rid", role.get("id"), "type", r.i("type", 0), "content", r.p("content"),
					"url", r.p("url"), "article_id", r.p("article_id"), "message_id", r.p("message_id"), "collect_time", store.now()));
			String feedId = r.p("feed_id");
			if (feedId != null) {
				c.addProperty("feed_id", Long.parseLong(feedId));
			}
			return obj("collect_id", c.get("id"));
		});
		server.route("collect/del", r -> {
			long uid = uid(r);
			JsonObject c = t("collects").need(r.l("collect_id", 0), "collect");
			if (id(c, "uid") != uid) {
				throw new ApiError("6", "not your collect");
			}
			t("collects").remove(id(c, "id"));
			return obj();
		});
		server.route("collect/get", r -> {
			long uid = uid(r);
			long since = r.l("since_id", 0);
			List<JsonObject> rows = t("collects").where(c -> id(c, "uid") == uid && (since == 0 || id(c, "id") < since));
			rows.sort((a, b) -> Long.compare(id(b, "id"), id(a, "id")));
			rows = rows.subList(0, Math.min(PAGE, rows.size()));
			return obj("collects", arr(rows, c -> {
				JsonObject role = t("roles").get(id(c, "rid"));
				return obj("collect_id", c.get("id"), "type", c.get("type"), "content", s(c, "content"),
						"creator_name", role == null ? null : s(role, "nickname"), "creator_head_img", role == null ? null : s(role, "img_path"),
						"collect_time", c.get("collect_time"));
			}));
		});
		server.route("component/comment/add", r -> {
			long uid = uid(r);
			JsonObject role = myRole(r, uid, "role_id");
			long replyTo = r.l("reply_comment_id", 0);
			JsonObject c = t("article_comments").add(obj("target", r.need("target"), "role_id", role.get("id"),
					"iid", r.p("interest_id") != null ? r.l("interest_id", 0) : id(role, "interest_id"),
					"comment", r.need("content"), "title", r.p("title"), "ctime", store.now(),
					"reply_id", replyTo == 0 ? null : replyTo, "reply_name", replyTo == 0 ? null : r.p("reply_name"),
					"reply_role_id", r.l("reply_role_id", 0)));
			JsonObject to = t("roles").get(r.l("reply_role_id", 0));
			if (to != null && id(to, "id") != id(role, "id") && server.getRelay() != null) {
				// System message 40003: the reply reaches the replied role's user; commentNotify travels as a JSON string.
				JsonObject notice = obj("type", 1, "content", s(c, "comment"), "senderId", role.get("id"),
						"senderImg", s(role, "img_path") == null ? "" : s(role, "img_path"), "senderName", s(role, "nickname"),
						"keyPoint", s(c, "target"), "toRid", to.get("id"), "notifyDesc", "", "title", s(c, "title"),
						"commentId", c.get("id"), "commentTime", c.get("ctime"));
				server.getRelay().pushSystem(id(to, "uid"), obj("syscode", 40003, "arguments", obj("cid", "", "commentNotify", notice.toString())));
			}
			return obj("id", c.get("id"), "timestamp", c.get("ctime"));
		});
		server.route("component/comment/del", r -> {
			long uid = uid(r);
			JsonObject c = t("article_comments").need(r.l("comment_id", 0), "comment");
			if (id(roleById(id(c, "role_id")), "uid") != uid) {
				throw new ApiError("6", "not your comment");
			}
			t("article_comments").remove(id(c, "id"));
			return obj();
		});
		server.route("component/comment/get", r -> {
			String target = r.p("target");
			long rid = r.l("role_id", 0);
			long last = r.l("last_time", 0);
			// A screen opened on a comment sends its time as last_time and shows it; a next page sends the time of the
			// last comment this session got from the same list, and gets those older than it.
			String list = r.p("access_token", "token") + " " + (target != null && !target.isEmpty() ? target : rid);
			JsonObject read = t("comment_reads").first(x -> list.equals(s(x, "list")));
			long upTo = read != null && id(read, "last") == last ? last - 1 : last;
			List<JsonObject> rows = newest(t("article_comments").where(c -> (target != null && !target.isEmpty()
					? target.equals(s(c, "target")) : id(c, "reply_role_id") == rid || id(c, "role_id") == rid)
					&& (last == 0 || id(c, "ctime") <= upTo)), "ctime");
			rows = rows.subList(0, Math.min(PAGE, rows.size()));
			if (!rows.isEmpty()) {
				(read != null ? read : t("comment_reads").add(obj("list", list))).add("last", rows.get(rows.size() - 1).get("ctime"));
			}
			return obj("comments", arr(rows, this::commentJson));
		});
		server.route("articles/list_v3", r -> {
			uid(r);
			long module = r.l("module_id", 0);
			List<JsonObject> rows = newest(t("articles").where(a -> module == 0 || id(a, "module_id") == module), "publish_time");
			JsonObject o = obj("articles", arr(page(rows, r), a -> {
				JsonObject x = a.deepCopy();
				x.remove("module_id");
				return x;
			}));
			if (r.l("page", 1) <= 1) {
				o.add("banners", arr(t("banners").where(b -> id(b, "module_id") == module), this::bannerJson));
			}
			return o;
		});
		server.route("component/comment/hot", r -> {
			uid(r);
			String target = r.need("target_id");
			JsonObject views = t("article_views").first(v -> target.equals(s(v, "target")));
			if (views == null) {
				views = t("article_views").add(obj("target", target, "count", 0));
			}
			views.addProperty("count", id(views, "count") + 1);
			List<JsonObject> rows = t("article_comments").where(c -> target.equals(s(c, "target")));
			rows.sort(Comparator.comparingLong((JsonObject c) -> replies(c)).thenComparingLong(c -> id(c, "ctime")).reversed());
			return obj("comments", arr(rows.subList(0, Math.min(HOT, rows.size())), this::commentJson));
		});
		server.route("articles/report", r -> {
			long uid = uid(r);
			t("reports").add(obj("uid", uid, "kind", "article", "target_id", r.need("target_id"), "category", r.p("category"),
					"interest_id", r.p("interest_id"), "time", store.now()));
			return obj();
		});
		server.route("banners/list", r -> {
			long uid = uid(r);
			List<JsonObject> mine = roles(uid);
			return obj("interests", arr(t("interests").where(i -> mine.stream()
					.noneMatch(x -> id(x, "interest_id") == id(i, "interest_id"))), JsonObject::deepCopy));
		});
	}
}
