// Part of the stand-in for the app's API server: friends, friend requests, follows and fans.
package standin.api;

import com.google.gson.JsonObject;

import standin.ApiError;
import standin.StandInServer;
import standin.im.ImRelay;

import java.util.List;

class FriendApi extends Api {

	FriendApi(StandInServer server) {
		super(server);
	}

	/** Makes two roles friends and tells both users through the IM relay (system message 30003). */
	static void befriend(Api api, JsonObject a, JsonObject b, int source) {
		long now = api.store.now();
		api.t("friends").add(obj("rid", a.get("id"), "friend_rid", b.get("id"), "add_time", now, "source", source));
		api.t("friends").add(obj("rid", b.get("id"), "friend_rid", a.get("id"), "add_time", now, "source", source));
		api.t("friend_requests").removeWhere(x -> id(x, "from_rid") == id(a, "id") && id(x, "to_rid") == id(b, "id")
				|| id(x, "from_rid") == id(b, "id") && id(x, "to_rid") == id(a, "id"));
		system(api, id(a, "uid"), 30003, "acceptFriendApply", accept(b, a));
		system(api, id(b, "uid"), 30003, "acceptFriendApply", accept(a, b));
	}

	private static JsonObject accept(JsonObject from, JsonObject to) {
		return obj("isSucceed", 1, "uid", from.get("uid"), "rid", from.get("id"), "nickname", s(from, "nickname"),
				"headImg", s(from, "img_path") == null ? "" : s(from, "img_path"), "iid", from.get("interest_id"), "toRid", to.get("id"));
	}

	/** Sends {"syscode":code,"arguments":{key:value}} to the user's IM connection (or keeps it for his next login). */
	static void system(Api api, long uid, int code, String key, JsonObject value) {
		ImRelay relay = api.server.getRelay();
		if (relay != null) {
			JsonObject args = obj("cid", "", key, value);
			relay.pushSystem(uid, obj("syscode", code, "arguments", args));
		}
	}

	JsonObject roleFriend(JsonObject row, String roleKey, long viewer) {
		return obj("role", roleJson(roleById(id(row, roleKey)), viewer), "add_time", row.get("add_time"), "source", row.get("source"));
	}

	@Override
	void register() {
		server.route("friends/apply", r -> {
			long uid = uid(r);
			JsonObject target = roleById(r.l("role_id", 0));
			JsonObject mine = myRoleFor(uid, target);
			long me = id(mine, "id");
			long to = id(target, "id");
			if (id(target, "uid") == uid) {
				throw new ApiError("2", "cannot befriend yourself");
			}
			if (!friends(me, to)) {
				// A role that follows the applicant, or asked him first, becomes his friend at once (the app then shows
				// "friend added"); otherwise the request waits for the other side.
				if (follows(to, me) || t("friend_requests").first(x -> id(x, "from_rid") == to && id(x, "to_rid") == me) != null) {
					befriend(this, target, mine, 1);
				} else {
					JsonObject req = t("friend_requests").add(obj("from_rid", me, "to_rid", to, "message", r.p("message"), "add_time", store.now(), "source", 1));
					system(this, id(target, "uid"), 30001, "applyFriend", obj("uid", uid, "rid", me, "toRid", to,
							"sex", mine.has("sex") ? mine.get("sex") : null, "level", mine.get("level"),
							"nickname", s(mine, "nickname"), "headImg", s(mine, "img_path") == null ? "" : s(mine, "img_path"),
							"verifyCode", String.valueOf(id(req, "id")), "message", r.p("message")));
				}
			}
			// The applicant follows the role he asked (the app shows "unfollow" after an application).
			if (!follows(me, to)) {
				t("follows").add(obj("from_rid", me, "to_rid", to, "add_time", store.now()));
			}
			return obj("roleFriend", obj("role", roleJson(target, me), "add_time", store.now(), "source", 1));
		});
		server.route("friends/all", r -> {
			long uid = uid(r);
			JsonObject mine = myRole(r, uid, "role_id");
			long me = id(mine, "id");
			List<JsonObject> rows = t("friends").where(x -> id(x, "rid") == me);
			return obj("friends", arr(rows, x -> roleFriend(x, "friend_rid", me)));
		});
		server.route("friendships/create", r -> {
			long uid = uid(r);
			JsonObject target = roleById(r.l("role_id", 0));
			long me = id(myRoleFor(uid, target), "id");
			long to = id(target, "id");
			if (me == to) {
				throw new ApiError("2", "cannot follow yourself");
			}
			if (!follows(me, to)) {
				t("follows").add(obj("from_rid", me, "to_rid", to, "add_time", store.now()));
			}
			return obj();
		});
		server.route("friendships/destroy", r -> {
			long uid = uid(r);
			JsonObject target = roleById(r.l("role_id", 0));
			long me = id(myRoleFor(uid, target), "id");
			t("follows").removeWhere(x -> id(x, "from_rid") == me && id(x, "to_rid") == id(target, "id"));
			return obj();
		});
		server.route("friendships/fans", r -> {
			long uid = uid(r);
			long rid = r.p("role_id") != null ? r.l("role_id", 0) : id(needRole(uid), "id");
			long viewer = id(myRoleFor(uid, roleById(rid)), "id");
			List<JsonObject> rows = before(t("follows").where(f -> id(f, "to_rid") == rid), "add_time", r, "last_time");
			return obj("fans", arr(rows, f -> follower(id(f, "from_rid"), rid, f, viewer)));
		});
		server.route("friendships/follows", r -> {
			long uid = uid(r);
			long rid = r.p("role_id") != null ? r.l("role_id", 0) : id(needRole(uid), "id");
			long viewer = id(myRoleFor(uid, roleById(rid)), "id");
			String keyword = r.p("keyword");
			List<JsonObject> rows = before(t("follows").where(f -> id(f, "from_rid") == rid && (keyword == null || keyword.isEmpty()
					|| String.valueOf(s(roleById(id(f, "to_rid")), "nickname")).contains(keyword))), "add_time", r, "time", "last_time");
			return obj("follows", arr(rows, f -> follower(id(f, "to_rid"), rid, f, viewer)));
		});
	}

	JsonObject follower(long other, long rid, JsonObject row, long viewer) {
		return obj("role", roleJson(roleById(other), viewer), "is_bilateral_follow", follows(rid, other) && follows(other, rid),
				"add_time", row.get("add_time"));
	}
}
