// Part of the stand-in for the app's API server: feeds (text, image, video, news, repost), timelines,
// comments, cheers (praise) and forwards.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/** Feed types as the app reads them: 1 text, 2 image, 3 video, 5 repost, 6 news, 7 news to an interest. */
class FeedApi extends Api {

	/** A since_time before this (the app's first page of the home list sends one from 1970) means "from the newest". */
	static final long NO_CURSOR = 365L * 24 * 3600 * 1000;

	/** Feeds within this distance (km) count as nearby. */
	static final double NEARBY_KM = 50;

	FeedApi(StandInServer server) {
		super(server);
	}

	JsonObject feed(long feedId) {
		return t("feeds").need(feedId, "feed");
	}

	/** A feed as the app's Feed reads it, seen by the viewing role. */
	JsonObject feedJson(JsonObject f, long viewerRid) {
		long feedId = id(f, "id");
		JsonObject sender = t("roles").get(id(f, "sender_id"));
		JsonObject o = obj("feed_id", feedId, "feed_type", f.get("feed_type"), "feed_content", contentOf(f, viewerRid).toString(),
				"feed_time", f.get("feed_time"), "sender_id", f.get("sender_id"),
				"location", f.has("location") ? f.get("location").toString() : null,
				"forward_num", t("forwards").where(x -> id(x, "feed_id") == feedId).size(),
				"reply_num", t("feed_comments").where(x -> id(x, "feed_id") == feedId).size(),
				"praise_num", t("cheers").where(x -> id(x, "feed_id") == feedId).size(),
				"is_praise_by_me", t("cheers").first(x -> id(x, "feed_id") == feedId && id(x, "rid") == viewerRid) != null,
				"feed_belong_id", f.get("feed_belong_id"), "is_belong_club", f.get("is_belong_club"),
				"phone_type", s(f, "phone_type"), "source", s(f, "source"));
		if (sender != null) {
			o.addProperty("sender_name", s(sender, "nickname"));
			o.add("sender_img", sender.get("img_path"));
			o.add("sender_level", sender.get("level"));
			o.add("sender_sex", sender.get("sex"));
		}
		return o;
	}

	/** The content object (text, images, video, news or the reposted feed as it is now). */
	JsonObject contentOf(JsonObject f, long viewerRid) {
		JsonObject c = f.getAsJsonObject("content").deepCopy();
		if (f.has("forward_feed_id")) {
			JsonObject original = t("feeds").get(id(f, "forward_feed_id"));
			if (original != null) {
				c.add("feed", feedJson(original, viewerRid));
			}
		}
		return c;
	}

	/** The caller's role for a new feed: role_id when it is his, else his current one. */
	JsonObject sender(Req r, long uid) {
		return myRole(r, uid, "role_id");
	}

	JsonObject publish(Req r, int type, JsonObject content) {
		long uid = uid(r);
		// The publish screen sends a club's id as role_id (a resend as feed_belong_id), with is_belong_club
		// flipped for a fixed club: the id alone tells that the feed goes to that club.
		JsonObject club = t("clubs").get(r.l("role_id", r.l("feed_belong_id", 0)));
		boolean inClub = club != null;
		JsonObject role = inClub ? myRoleFor(uid, club) : sender(r, uid);
		JsonObject f = obj("feed_type", type, "content", content, "feed_time", store.now(), "sender_id", role.get("id"),
				"uid", uid, "interest_id", r.p("interest_id") != null ? r.l("interest_id", 0) : id(role, "interest_id"),
				"is_belong_club", inClub, "feed_belong_id", inClub ? club.get("id")
						: r.p("feed_belong_id") != null ? r.l("feed_belong_id", 0) : role.get("id"),
				"phone_type", r.p("phone_type"), "source", r.p("source"));
		if (inClub) {
			f.add("club_id", club.get("id"));
		}
		double lat = r.d("latitude", 0);
		double lng = r.d("longitude", 0);
		if (lat != 0 || lng != 0) {
			f.add("location", obj("latitude", lat, "longitude", lng));
		}
		t("feeds").add(f);
		for (String rid : AccountApi.split(r.p("at_role_ids"))) {
			if (!rid.isEmpty()) {
				notify(role, t("roles").get(Long.parseLong(rid)), f, 1, content.has("text") ? s(content, "text") : "");
			}
		}
		return f;
	}

	/** Tells a role's user about a feed event (system message 40002; type 1 mention, 2 comment, 3 reply, 5 forward). */
	void notify(JsonObject from, JsonObject to, JsonObject feed, int type, String content) {
		if (to == null || id(to, "id") == id(from, "id")) {
			return;
		}
		FriendApi.system(this, id(to, "uid"), 40002, "feedNotify", obj("type", type, "content", content == null ? "" : content,
				"senderImg", s(from, "img_path") == null ? "" : s(from, "img_path"), "senderName", s(from, "nickname"), "notifyDesc", "",
				"toRid", to.get("id"), "feedId", feed.get("id"), "feedType", feed.get("feed_type"), "senderId", from.get("id")));
	}

	JsonObject text(Req r) {
		return obj("text", r.p("text") == null ? "" : r.p("text"));
	}

	JsonObject news(Req r) {
		JsonObject c = text(r);
		c.addProperty("newsTitle", r.p("news_title"));
		c.addProperty("newsDigest", r.p("news_digest"));
		c.addProperty("newsImage", r.p("news_image"));
		c.addProperty("newsUrl", r.p("news_url"));
		return c;
	}

	/** A timeline: the feeds that pass, newest first, older than since_time, at most count. */
	JsonObject timeline(Req r, Predicate<JsonObject> which) {
		long uid = uid(r);
		long viewer = id(needRole(uid), "id");
		long since = r.l("since_time", 0);
		List<JsonObject> rows = newest(t("feeds").where(which), "feed_time");
		if (since >= NO_CURSOR && !"true".equals(r.p("reload"))) {
			rows.removeIf(f -> id(f, "feed_time") >= since);
		}
		int count = r.i("count", 10);
		if (count > 0 && rows.size() > count) {
			rows = rows.subList(0, count);
		}
		return obj("feeds", arr(rows, f -> feedJson(f, viewer)));
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	JsonObject action(JsonObject row, String content) {
		JsonObject sender = roleById(id(row, "rid"));
		return obj("action_id", row.get("id"), "sender_id", sender.get("id"), "sender_name", s(sender, "nickname"),
				"sender_img", s(sender, "img_path"), "content", content, "action_time", row.get("time"));
	}

	@Override
	void register() {
		server.route("feed/text/create", r -> obj("feed_id", publish(r, 1, text(r)).get("id")));
		server.route("feed/image/create", r -> {
			JsonObject c = text(r);
			JsonArray images = new JsonArray();
			for (String url : AccountApi.split(r.p("images"))) {
				images.add(url);
			}
			c.add("images", images);
			return obj("feed_id", publish(r, 2, c).get("id"));
		});
		server.route("feed/video/create", r -> {
			JsonObject c = text(r);
			c.addProperty("videoUrl", r.need("video_url"));
			c.addProperty("videoImage", r.p("video_image"));
			c.addProperty("duration", r.i("duration", 0));
			return obj("feed_id", publish(r, 3, c).get("id"));
		});
		server.route("feed/news/create", r -> obj("feed_id", publish(r, 6, news(r)).get("id")));
		server.route("feed/news/to/create", r -> {
			JsonObject c = news(r);
			JsonObject interest = t("interests").get(r.l("interest_id", 0));
			if (interest != null) {
				c.addProperty("fromInterestName", s(interest, "interest_name"));
			}
			return obj("feed_id", publish(r, 7, c).get("id"));
		});
		server.route("feeds/forward", r -> {
			JsonObject original = feed(r.l("forward_feed_id", 0));
			if (original.has("forward_feed_id")) {
				original = feed(id(original, "forward_feed_id"));
			}
			JsonObject f = publish(r, 5, text(r));
			f.add("forward_feed_id", original.get("id"));
			t("forwards").add(obj("feed_id", original.get("id"), "rid", f.get("sender_id"), "new_feed_id", f.get("id"), "time", f.get("feed_time")));
			notify(roleById(id(f, "sender_id")), t("roles").get(id(original, "sender_id")), original, 5, s(f.getAsJsonObject("content"), "text"));
			return obj("feed_id", f.get("id"));
		});
		server.route("feeds/show", r -> {
			long uid = uid(r);
			JsonObject f = feed(r.l("feed_id", 0));
			return obj("feed", feedJson(f, id(needRole(uid), "id")));
		});
		server.route("feeds/home/timeline", r -> {
			long me = id(needRole(uid(r)), "id");
			Set<Long> senders = new HashSet<>();
			senders.add(me);
			for (JsonObject x : t("follows").where(x -> id(x, "from_rid") == me)) {
				senders.add(id(x, "to_rid"));
			}
			for (JsonObject x : t("friends").where(x -> id(x, "rid") == me)) {
				senders.add(id(x, "friend_rid"));
			}
			return timeline(r, f -> senders.contains(id(f, "sender_id")) && !f.get("is_belong_club").getAsBoolean());
		});
		server.route("feeds/user/timeline", r -> {
			long rid = r.l("user_id", 0);
			return timeline(r, f -> id(f, "sender_id") == rid && !f.get("is_belong_club").getAsBoolean());
		});
		server.route("feeds/club/timeline", r -> {
			long clubId = r.l("club_id", 0);
			return timeline(r, f -> id(f, "club_id") == clubId);
		});
		server.route("feeds/square/timeline", r -> {
			long iid = r.p("interest_id") != null ? r.l("interest_id", 0) : id(needRole(uid(r)), "interest_id");
			return timeline(r, f -> id(f, "interest_id") == iid && !f.get("is_belong_club").getAsBoolean());
		});
		server.route("feeds/famous/timeline", r -> {
			long iid = id(needRole(uid(r)), "interest_id");
			return timeline(r, f -> id(f, "interest_id") == iid && !f.get("is_belong_club").getAsBoolean()
					&& t("follows").first(x -> id(x, "to_rid") == id(f, "sender_id")) != null);
		});
		server.route("feeds/nearby/timeline", r -> {
			double lat = r.d("latitude", 0);
			double lng = r.d("longitude", 0);
			return timeline(r, f -> f.has("location") && !f.get("is_belong_club").getAsBoolean()
					&& km(lat, lng, f.getAsJsonObject("location").get("latitude").getAsDouble(),
							f.getAsJsonObject("location").get("longitude").getAsDouble()) <= NEARBY_KM);
		});
		server.route("feeds/collect/timeline", r -> {
			long uid = uid(r);
			Set<Long> ids = new HashSet<>();
			for (JsonObject c : t("collects").where(c -> id(c, "uid") == uid)) {
				long feedId = feedIdOf(c);
				if (feedId != 0) {
					ids.add(feedId);
				}
			}
			return timeline(r, f -> ids.contains(id(f, "id")));
		});
		server.route("feeds/comment/create", r -> {
			long uid = uid(r);
			JsonObject f = feed(r.l("feed_id", 0));
			JsonObject role = myRoleFor(uid, roleById(id(f, "sender_id")));
			JsonObject reply = r.l("reply_user_id", 0) != 0 ? t("roles").get(r.l("reply_user_id", 0)) : null;
			JsonObject c = t("feed_comments").add(obj("feed_id", f.get("id"), "rid", role.get("id"), "content", r.need("content"),
					"anonymous", r.p("anonymous"), "reply_id", reply == null ? null : reply.get("id"), "time", store.now()));
			notify(role, t("roles").get(id(f, "sender_id")), f, 2, s(c, "content"));
			if (reply != null && id(reply, "id") != id(f, "sender_id")) {
				notify(role, reply, f, 3, s(c, "content"));
			}
			return obj("comment_id", c.get("id"));
		});
		server.route("feeds/comment/destroy", r -> {
			long uid = uid(r);
			JsonObject c = t("feed_comments").need(r.l("comment_id", 0), "comment");
			JsonObject f = feed(id(c, "feed_id"));
			if (id(roleById(id(c, "rid")), "uid") != uid && id(f, "uid") != uid) {
				throw new ApiError("6", "not your comment");
			}
			t("feed_comments").remove(id(c, "id"));
			return obj();
		});
		server.route("feeds/comment/list", r -> {
			long feedId = r.l("feed_id", 0);
			List<JsonObject> rows = page(newest(t("feed_comments").where(x -> id(x, "feed_id") == feedId), "time"), pageOf(r));
			return obj("comments", arr(rows, c -> {
				JsonObject o = action(c, s(c, "content"));
				JsonObject reply = c.has("reply_id") ? t("roles").get(id(c, "reply_id")) : null;
				return obj("comment_id", c.get("id"), "sender_id", o.get("sender_id"), "sender_name", o.get("sender_name"),
						"sender_img", o.get("sender_img"), "reply_id", reply == null ? null : reply.get("id"),
						"reply_name", reply == null ? null : s(reply, "nickname"), "content", s(c, "content"), "action_time", c.get("time"));
			}));
		});
		server.route("feeds/cheer", r -> {
			long uid = uid(r);
			JsonObject f = feed(r.l("feed_id", 0));
			long rid = id(myRoleFor(uid, roleById(id(f, "sender_id"))), "id");
			if (t("cheers").first(x -> id(x, "feed_id") == id(f, "id") && id(x, "rid") == rid) == null) {
				t("cheers").add(obj("feed_id", f.get("id"), "rid", rid, "time", store.now()));
				// The notice list shows a cheer (type 4) by its icon alone.
				notify(roleById(rid), t("roles").get(id(f, "sender_id")), f, 4, "");
			}
			return obj();
		});
		server.route("feeds/cheer/destroy", r -> {
			long uid = uid(r);
			JsonObject f = feed(r.l("feed_id", 0));
			long rid = id(myRoleFor(uid, roleById(id(f, "sender_id"))), "id");
			t("cheers").removeWhere(x -> id(x, "feed_id") == id(f, "id") && id(x, "rid") == rid);
			return obj();
		});
		server.route("feeds/cheer/list", r -> {
			long feedId = r.l("feed_id", 0);
			List<JsonObject> rows = page(newest(t("cheers").where(x -> id(x, "feed_id") == feedId), "time"), pageOf(r));
			return obj("cheers", arr(rows, c -> action(c, "")));
		});
		server.route("feeds/forward/list", r -> {
			long feedId = r.l("feed_id", 0);
			List<JsonObject> rows = page(newest(t("forwards").where(x -> id(x, "feed_id") == feedId), "time"), pageOf(r));
			return obj("forwards", arr(rows, c -> action(c, s(t("feeds").get(id(c, "new_feed_id")).getAsJsonObject("content"), "text"))));
		});
		server.route("feeds/report", r -> {
			long uid = uid(r);
			t("reports").add(obj("uid", uid, "kind", "feed", "target_id", r.need("target_id"), "category", r.p("category"),
					"interest_id", r.p("interest_id"), "time", store.now()));
			return obj();
		});
	}

	/** The feed a collect holds: its content's "feed_id"/"feedId", at the top or in a "feed" object; 0 if none. */
	static long feedIdOf(JsonObject collect) {
		String content = s(collect, "content");
		if (content == null || !content.trim().startsWith("{")) {
			return 0;
		}
		try {
			JsonObject o = JsonParser.parseString(content).getAsJsonObject();
			if (o.has("feed") && o.get("feed").isJsonObject()) {
				o = o.getAsJsonObject("feed");
			}
			for (String k : new String[] {"feed_id", "feedId"}) {
				if (o.has(k) && o.get(k).isJsonPrimitive()) {
					return o.get(k).getAsLong();
				}
			}
		} catch (RuntimeException e) {
			return 0;
		}
		return 0;
	}

	/** The detail lists page by "page" (from 1), 20 a page. */
	static Req pageOf(Req r) {
		Req p = new Req(r.method, r.path);
		p.params.put("page", String.valueOf(Math.max(1, r.l("page", 1))));
		p.params.put("page_size", "20");
		return p;
	}
}
