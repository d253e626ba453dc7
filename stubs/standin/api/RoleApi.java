// Part of the stand-in for the app's API server: roles (one per user and interest), profiles and search.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.StandInServer;
import standin.Table;

import java.util.ArrayList;
import java.util.List;

class RoleApi extends Api {

	RoleApi(StandInServer server) {
		super(server);
	}

	Table interests() {
		return t("interests");
	}

	/** A role in an interest whose operate_type is not 2 takes a pass, unless it is among the user's first roles. */
	boolean usesPass(long interestId) {
		JsonObject interest = interests().get(interestId);
		return interest == null || id(interest, "operate_type") != 2;
	}

	/** The passes the user bought (paid orders of goods type 1, "passes" each, else 1) less those his roles took. */
	int passesLeft(long uid) {
		long bought = 0;
		for (JsonObject o : t("orders").where(o -> id(o, "uid") == uid && "paid".equals(s(o, "status")))) {
			JsonObject g = t("goods").get(id(o, "goods_id"));
			if (g != null && id(g, "goods_type") == 1) {
				bought += g.has("passes") ? id(g, "passes") : 1;
			}
		}
		return (int) Math.max(0, bought - t("used_passes").where(x -> id(x, "uid") == uid).size());
	}

	@Override
	void register() {
		server.route("interests/list", r -> {
			long uid = store.uidOf(r.p("access_token"));
			return obj("interests", arr(interests().all(), JsonObject::deepCopy), "pass_num", uid == 0 ? 0 : passesLeft(uid));
		});
		server.route("users/interests", r -> {
			long caller = uid(r);
			long uid = r.l("uid", caller);
			return obj("interests", arr(roles(uid), x -> {
				JsonObject interest = interests().get(id(x, "interest_id"));
				return interest != null ? interest.deepCopy() : obj("interest_id", x.get("interest_id"), "interest_name", s(x, "interest_name"));
			}), "pass_num", passesLeft(caller));
		});
		server.route("interests/search", r -> {
			String name = r.p("interest_name") == null ? "" : r.p("interest_name");
			return obj("interests", arr(interests().where(i -> String.valueOf(s(i, "interest_name")).contains(name)
					|| String.valueOf(s(i, "interest_full_name")).contains(name)), JsonObject::deepCopy));
		});
		server.route("roles_v2/create", r -> {
			long uid = uid(r);
			JsonObject user = user(uid);
			boolean first = roles(uid).isEmpty();
			List<Long> wanted = new ArrayList<>();
			int passes = 0;
			for (String iid : AccountApi.split(r.need("interest_ids"))) {
				long interestId = Long.parseLong(iid);
				if (!wanted.contains(interestId) && roles(uid).stream().noneMatch(x -> id(x, "interest_id") == interestId)) {
					wanted.add(interestId);
					passes += first || !usesPass(interestId) ? 0 : 1;
				}
			}
			if (passes > passesLeft(uid)) {
				throw new ApiError("9", "not enough passes");
			}
			List<JsonObject> made = new ArrayList<>();
			for (long interestId : wanted) {
				JsonObject interest = interests().get(interestId);
				JsonObject role = t("roles").add(obj("uid", uid, "interest_id", interestId,
						"interest_name", interest == null ? null : s(interest, "interest_name"),
						"nickname", r.need("nickname"), "sex", r.i("sex", 0), "img_path", r.p("img_path"),
						"level", 1, "type", 1, "status", 1, "role_public", true, "last_login_time", store.now()));
				made.add(role);
				if (!first && usesPass(interestId)) {
					t("used_passes").add(obj("uid", uid, "rid", role.get("id")));
				}
				if (!user.has("last_used_role")) {
					user.add("last_used_role", role.get("id"));
				}
			}
			return obj("roles", arr(made, x -> roleJson(x, 0)), "avatars", loginJson(uid, r.p("access_token")).get("avatars"));
		});
		server.route("roles/validate/create", r -> {
			long uid = uid(r);
			List<JsonObject> all = interests().all();
			boolean free = all.isEmpty() || all.stream().anyMatch(i -> roles(uid).stream()
					.noneMatch(x -> id(x, "interest_id") == id(i, "interest_id")));
			return obj("isCreateNewRole", free);
		});
		server.route("users/use/roles/update", r -> {
			long uid = uid(r);
			JsonObject role = roleById(r.l("role_id", 0));
			if (id(role, "uid") != uid) {
				throw new ApiError("2", "not your role");
			}
			user(uid).add("last_used_role", role.get("id"));
			role.addProperty("last_login_time", store.now());
			return obj();
		});
		server.route("roles/profile", r -> {
			long uid = store.uidOf(r.p("access_token"));
			JsonObject role = t("roles").get(r.l("role_id", 0));
			if (role == null && r.p("nickname") != null) {
				String nick = r.p("nickname");
				long iid = r.l("interest_id", 0);
				role = t("roles").first(x -> nick.equals(s(x, "nickname")) && (iid == 0 || id(x, "interest_id") == iid));
			}
			if (role == null) {
				throw new ApiError("404", "role not found");
			}
			long rid = id(role, "id");
			long viewer = uid == 0 ? 0 : id(myRoleFor(uid, role), "id");
			JsonObject dynamic = obj(
					"comment_num", t("feed_comments").where(c -> id(c, "rid") == rid).size()
							+ t("article_comments").where(c -> id(c, "role_id") == rid).size(),
					"fans_num", t("follows").where(f -> id(f, "to_rid") == rid).size(),
					"follow_num", t("follows").where(f -> id(f, "from_rid") == rid).size(),
					"favorite_num", t("collects").where(c -> id(c, "rid") == rid).size(),
					"feed_num", t("feeds").where(f -> id(f, "sender_id") == rid).size(),
					"interest_num", roles(id(role, "uid")).size(),
					"pictures_num", new CloudApi(server).filesOf(rid, 1).size(),
					"videos_num", new CloudApi(server).filesOf(rid, 2).size(),
					"role_club_num", t("club_members").where(m -> id(m, "rid") == rid).size());
			return obj("roles", roleJson(role, viewer), "dynamic", dynamic);
		});
		server.route("roles/update", r -> {
			long uid = uid(r);
			String[] ids = AccountApi.split(r.p("role_ids"));
			JsonArray changed = new JsonArray();
			for (JsonObject role : roles(uid)) {
				if (ids.length > 0 && !java.util.Arrays.asList(ids).contains(String.valueOf(id(role, "id")))) {
					continue;
				}
				if (r.p("nickname") != null) {
					role.addProperty("nickname", r.p("nickname"));
				}
				if (r.p("signature") != null) {
					role.addProperty("signature", r.p("signature"));
				}
				if (r.p("sex") != null) {
					role.addProperty("sex", r.i("sex", 0));
				}
				if ("true".equals(r.p("clear_img"))) {
					role.remove("img_path");
				} else if (r.p("img_name") != null) {
					role.addProperty("img_path", r.p("img_name"));
				}
				changed.add(roleJson(role, 0));
				// The friends' apps show the new name and picture (system message 30006).
				for (JsonObject f : t("friends").where(x -> id(x, "rid") == id(role, "id"))) {
					FriendApi.system(this, id(roleById(id(f, "friend_rid")), "uid"), 30006, "updateRole", obj("id", role.get("id"), "uid", uid,
							"interestId", role.get("interest_id"), "nickname", s(role, "nickname"),
							"imgPath", s(role, "img_path") == null ? "" : s(role, "img_path"), "level", role.get("level")));
				}
			}
			return obj("roles", changed);
		});
		server.route("roles/public/update", r -> {
			long uid = uid(r);
			JsonObject role = myRole(r, uid, "role_id");
			role.addProperty("role_public", Boolean.parseBoolean(r.need("role_public")) || "1".equals(r.p("role_public")));
			return obj();
		});
		server.route("roles/signature/update", r -> {
			JsonObject role = needRole(uid(r));
			role.addProperty("signature", r.p("signature") == null ? "" : r.p("signature"));
			return obj();
		});
		server.route("roles/search", r -> {
			long uid = uid(r);
			String keyword = r.p("keyword") == null ? "" : r.p("keyword");
			long iid = r.l("interest_id", 0);
			JsonObject mine = needRole(uid);
			List<JsonObject> found = t("roles").where(x -> id(x, "uid") != uid
					&& (iid == 0 || id(x, "interest_id") == iid)
					&& (s(x, "nickname") != null && s(x, "nickname").contains(keyword) || String.valueOf(id(x, "id")).equals(keyword)));
			int size = r.i("page_size", found.size());
			int from = Math.min(found.size(), r.i("page", 0) * Math.max(size, 0));
			found = found.subList(from, Math.min(found.size(), from + Math.max(size, 0)));
			return obj("users", arr(found, x -> roleJson(x, id(mine, "id"))));
		});
	}
}
