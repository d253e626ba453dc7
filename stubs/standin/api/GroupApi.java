// Part of the stand-in for the app's API server: group chats' names and the groups saved to contacts, and
// the member list of a club's group.
package standin.api;

import com.google.gson.JsonObject;

import standin.StandInServer;

import java.util.Comparator;
import java.util.List;

/** A group chat is an IM channel (its cid); its name given here and the users who saved it live on this side. */
class GroupApi extends Api {

	GroupApi(StandInServer server) {
		super(server);
	}

	JsonObject profile(String cid) {
		JsonObject g = t("groups").first(x -> cid.equals(s(x, "cid")));
		return g != null ? g : t("groups").add(obj("cid", cid, "name", ""));
	}

	@Override
	void register() {
		server.route("groups/profile", r -> {
			uid(r);
			return obj("name", s(profile(r.need("cid")), "name"));
		});
		server.route("groups/update", r -> {
			long uid = uid(r);
			profile(r.need("cid")).addProperty("name", r.need("name"));
			if (server.getRelay() != null) {
				server.getRelay().rename(r.need("cid"), uid, r.need("name"));
			}
			return obj();
		});
		server.route("groups/save", r -> {
			long uid = uid(r);
			String cid = r.need("cid");
			if (t("saved_groups").first(x -> id(x, "uid") == uid && cid.equals(s(x, "cid"))) == null) {
				t("saved_groups").add(obj("uid", uid, "cid", cid, "time", store.now()));
			}
			return obj();
		});
		server.route("groups/unsave", r -> {
			long uid = uid(r);
			String cid = r.need("cid");
			t("saved_groups").removeWhere(x -> id(x, "uid") == uid && cid.equals(s(x, "cid")));
			return obj();
		});
		server.route("groups/list", r -> {
			long uid = uid(r);
			return obj("groups", arr(t("saved_groups").where(x -> id(x, "uid") == uid), x -> {
				JsonObject g = profile(s(x, "cid"));
				return obj("channelId", s(x, "cid"), "name", s(g, "name"), "avatar", s(g, "avatar"));
			}));
		});
		server.route("groups/members", r -> {
			long uid = uid(r);
			long clubId = r.l("group_id", 0);
			long viewer = id(needRole(uid), "id");
			long before = r.l("time", 0);
			List<JsonObject> ms = t("club_members").where(m -> id(m, "club_id") == clubId && (before == 0 || id(m, "add_time") < before));
			ms.sort(Comparator.comparingLong((JsonObject m) -> id(m, "club_role")).thenComparingLong(m -> id(m, "add_time")));
			int offset = Math.min(ms.size(), Math.max(0, r.i("offset", 0)));
			int limit = r.i("limit", 0);
			ms = ms.subList(offset, limit > 0 ? Math.min(ms.size(), offset + limit) : ms.size());
			return obj("members", arr(ms, m -> obj("role", roleJson(roleById(id(m, "rid")), viewer), "club_role", m.get("club_role"),
					"add_time", m.get("add_time"))));
		});
	}
}
