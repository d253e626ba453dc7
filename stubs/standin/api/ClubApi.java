// Part of the stand-in for the app's API server: clubs, their members, invitations and search.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;
import standin.im.ImRelay;

import java.util.Comparator;
import java.util.List;

/** Club roles: 1 the founder, 2 an admin, 3 a member; 4 answers a role that is not in the club. */
class ClubApi extends Api {

	ClubApi(StandInServer server) {
		super(server);
	}

	static String cid(long clubId) {
		return "CHANNEL_CLUB_" + clubId;
	}

	JsonObject club(Req r) {
		return t("clubs").need(r.l("club_id", 0), "club");
	}

	JsonObject member(long clubId, long rid) {
		return t("club_members").first(m -> id(m, "club_id") == clubId && id(m, "rid") == rid);
	}

	List<JsonObject> members(long clubId) {
		return t("club_members").where(m -> id(m, "club_id") == clubId);
	}

	/** The caller's role in the club's interest, and his club role there (4: none). */
	int clubRole(long clubId, long rid) {
		JsonObject m = member(clubId, rid);
		return m == null ? 4 : (int) id(m, "club_role");
	}

	JsonObject clubJson(JsonObject club, long viewerRid) {
		JsonObject o = club.deepCopy();
		long id = id(club, "id");
		o.addProperty("member_num", members(id).size());
		o.addProperty("feed_num", t("feeds").where(f -> id(f, "club_id") == id).size());
		o.addProperty("pictures_num", pictures(id).size());
		o.addProperty("videos_num", videos(id).size());
		o.addProperty("use_role_club_role", clubRole(id, viewerRid));
		for (String k : new String[] {"latitude", "longitude", "owner_rid", "interest_id"}) {
			o.remove(k);
		}
		return o;
	}

	/** The pictures of a club: the images of the image feeds posted to it, newest first. */
	JsonArray pictures(long clubId) {
		JsonArray out = new JsonArray();
		for (JsonObject f : newest(t("feeds").where(x -> id(x, "club_id") == clubId && id(x, "feed_type") == 2), "feed_time")) {
			for (JsonElement img : f.getAsJsonObject("content").getAsJsonArray("images")) {
				out.add(obj("id", f.get("id"), "img_path", img.getAsString()));
			}
		}
		return out;
	}

	/** The videos of a club: its video feeds, newest first. */
	JsonArray videos(long clubId) {
		return arr(newest(t("feeds").where(x -> id(x, "club_id") == clubId && id(x, "feed_type") == 3), "feed_time"),
				f -> obj("id", f.get("id"), "img_path", s(f.getAsJsonObject("content"), "videoImage"),
						"video_path", s(f.getAsJsonObject("content"), "videoUrl")));
	}

	JsonObject memberJson(JsonObject m, long viewerRid) {
		return obj("role", roleJson(roleById(id(m, "rid")), viewerRid), "club_role", m.get("club_role"), "add_time", m.get("add_time"));
	}

	/** The caller's role for the club's interest. */
	JsonObject myRoleIn(long uid, JsonObject club) {
		for (JsonObject r : roles(uid)) {
			if (id(r, "interest_id") == id(club, "interest_id")) {
				return r;
			}
		}
		return needRole(uid);
	}

	void join(JsonObject club, JsonObject role, int clubRole) {
		long clubId = id(club, "id");
		t("club_members").add(obj("club_id", clubId, "rid", role.get("id"), "uid", role.get("uid"), "club_role", clubRole, "add_time", store.now()));
		ImRelay relay = server.getRelay();
		if (relay != null) {
			relay.addMember(cid(clubId), s(club, "club_name"), s(club, "img_path"), id(role, "uid"), id(role, "id"), s(role, "nickname"), s(role, "img_path"));
		}
	}

	void leaveChannel(long clubId, long uid) {
		ImRelay relay = server.getRelay();
		if (relay != null) {
			relay.removeMember(cid(clubId), uid);
		}
	}

	/** Adds the role as a member and tells every member, the new one too (system message 30004). */
	void joined(JsonObject club, JsonObject role) {
		long clubId = id(club, "id");
		join(club, role, 3);
		tellMembers(clubId, 30004, "acceptJoinClub", obj("cid", clubId, "clubName", s(club, "club_name"),
				"headImg", s(club, "img_path") == null ? "" : s(club, "img_path"), "memberNum", members(clubId).size(),
				"clubLoc", s(club, "loc") == null ? "" : s(club, "loc"), "iid", club.get("interest_id"),
				"rid", role.get("id"), "nickname", s(role, "nickname")), 0);
	}

	void tellMembers(long clubId, int code, String key, JsonObject value, long alsoUid) {
		for (JsonObject m : members(clubId)) {
			if (id(m, "uid") != alsoUid) {
				FriendApi.system(this, id(m, "uid"), code, key, value);
			}
		}
		if (alsoUid != 0) {
			FriendApi.system(this, alsoUid, code, key, value);
		}
	}

	JsonObject owned(Req r, long uid) {
		JsonObject club = club(r);
		JsonObject role = myRoleIn(uid, club);
		if (clubRole(id(club, "id"), id(role, "id")) != 1) {
			throw new ApiError("6", "only the founder may do that");
		}
		return club;
	}

	void updated(JsonObject club, String name, String head) {
		tellMembers(id(club, "id"), 30010, "updateClub", obj("cid", club.get("id"), "clubName", name == null ? "" : name,
				"headImg", head == null ? "" : head), 0);
	}

	@Override
	void register() {
		server.route("clubs/create", r -> {
			long uid = uid(r);
			String name = r.need("club_name");
			long iid = r.l("interest_id", 0);
			JsonObject role = null;
			for (JsonObject x : roles(uid)) {
				if (id(x, "interest_id") == iid) {
					role = x;
				}
			}
			if (role == null) {
				role = needRole(uid);
				iid = id(role, "interest_id");
			}
			final long interest = iid;
			final long rid = id(role, "id");
			if (t("clubs").first(c -> name.equals(s(c, "club_name")) && id(c, "interest_id") == interest) != null) {
				throw new ApiError("4", "club name in use");
			}
			if (t("clubs").first(c -> id(c, "owner_rid") == rid) != null) {
				throw new ApiError("5", "the role has founded a club already");
			}
			JsonObject club = t("clubs").add(obj("club_name", name, "img_path", r.p("img_path"), "interest_id", interest,
					"create_date", store.now(), "type", 1, "status", 1, "owner_rid", role.get("id")));
			if (r.p("lat") != null && r.p("lng") != null) {
				club.addProperty("latitude", r.d("lat", 0));
				club.addProperty("longitude", r.d("lng", 0));
			}
			club.addProperty("club_code", String.valueOf(100000 + id(club, "id")));
			join(club, role, 1);
			return obj("club", clubJson(club, id(role, "id")));
		});
		server.route("clubs/profile", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			long clubId = id(club, "id");
			long me = id(myRoleIn(uid, club), "id");
			List<JsonObject> ms = members(clubId);
			ms.sort(Comparator.comparingLong((JsonObject m) -> id(m, "club_role")).thenComparingLong(m -> id(m, "add_time")));
			return obj("club", clubJson(club, me), "members", arr(ms, m -> memberJson(m, me)),
					"pictures", pictures(clubId), "videos", videos(clubId));
		});
		server.route("clubs/members", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			long me = id(myRoleIn(uid, club), "id");
			long since = r.l("since_id", 0);
			long afterRole = r.l("page", 0);
			String keyword = r.p("keyword");
			List<JsonObject> ms = members(id(club, "id"));
			ms.removeIf(m -> keyword != null && !keyword.isEmpty() && !String.valueOf(s(roleById(id(m, "rid")), "nickname")).contains(keyword));
			ms.sort(Comparator.comparingLong((JsonObject m) -> id(m, "club_role")).thenComparingLong(m -> id(m, "add_time")));
			if (since > 0) {
				ms.removeIf(m -> id(m, "club_role") < afterRole || id(m, "club_role") == afterRole && id(m, "add_time") <= since);
			}
			int size = r.i("page_size", 0);
			if (size > 0 && ms.size() > size) {
				ms = ms.subList(0, size);
			}
			return obj("members", arr(ms, m -> memberJson(m, me)));
		});
		server.route("clubs/members/apply", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			JsonObject role = myRoleIn(uid, club);
			long clubId = id(club, "id");
			if (member(clubId, id(role, "id")) != null) {
				throw new ApiError("7", "already a member");
			}
			joined(club, role);
			return obj();
		});
		server.route("clubs/members/leave", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			JsonObject role = myRoleIn(uid, club);
			long clubId = id(club, "id");
			JsonObject m = member(clubId, id(role, "id"));
			if (m == null) {
				throw new ApiError("8", "not a member");
			}
			t("club_members").remove(id(m, "id"));
			leaveChannel(clubId, uid);
			tellMembers(clubId, 30007, "removeClubMember", obj("cid", clubId, "iid", club.get("interest_id"),
					"nickname", s(role, "nickname")), 0);
			return obj();
		});
		server.route("clubs/members/remove", r -> {
			long uid = uid(r);
			JsonObject club = owned(r, uid);
			long clubId = id(club, "id");
			JsonObject gone = roleById(r.l("role_id", 0));
			JsonObject m = member(clubId, id(gone, "id"));
			if (m == null || id(m, "club_role") == 1) {
				throw new ApiError("8", "not a removable member");
			}
			t("club_members").remove(id(m, "id"));
			leaveChannel(clubId, id(gone, "uid"));
			tellMembers(clubId, 30005, "kickClubMember", obj("rid", gone.get("id"), "cid", clubId, "iid", club.get("interest_id"),
					"clubName", s(club, "club_name"), "nickname", s(gone, "nickname")), id(gone, "uid"));
			return obj();
		});
		server.route("club/member/invite", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			if (member(id(club, "id"), id(myRoleIn(uid, club), "id")) == null) {
				throw new ApiError("8", "not a member");
			}
			for (String rid : AccountApi.split(r.p("role_ids"))) {
				JsonObject to = roleById(Long.parseLong(rid));
				if (member(id(club, "id"), id(to, "id")) == null) {
					joined(club, to);
				}
			}
			return obj();
		});
		server.route("club/name/search", r -> {
			long uid = uid(r);
			String keyword = r.p("keyword") == null ? "" : r.p("keyword");
			long iid = r.l("interest_id", 0);
			List<JsonObject> found = t("clubs").where(c -> (iid == 0 || id(c, "interest_id") == iid)
					&& (String.valueOf(s(c, "club_name")).contains(keyword) || keyword.equals(s(c, "club_code"))));
			int start = r.i("start", 0);
			int limit = r.i("limit", found.size());
			found = found.subList(Math.min(start, found.size()), Math.min(found.size(), start + Math.max(0, limit)));
			return obj("clubs", arr(found, c -> clubJson(c, id(myRoleIn(uid, c), "id"))));
		});
		server.route("roles/club/list", r -> {
			long uid = uid(r);
			long rid = r.p("role_id") != null && r.l("role_id", 0) != 0 ? r.l("role_id", 0) : id(needRole(uid), "id");
			long start = r.l("start_id", 0);
			List<JsonObject> ms = t("club_members").where(m -> id(m, "rid") == rid && (start == 0 || id(m, "add_time") < start)
					&& (!"false".equals(r.p("joined")) || id(m, "club_role") == 1));
			newest(ms, "add_time");
			int count = r.i("count", 0);
			if (count > 0 && ms.size() > count) {
				ms = ms.subList(0, count);
			}
			JsonObject conf = t("config").first(c -> "create_club_message".equals(s(c, "key")));
			return obj("roles_clubs", arr(ms, m -> obj("club", clubJson(t("clubs").get(id(m, "club_id")), rid),
					"club_role", m.get("club_role"), "add_time", m.get("add_time"))),
					"create_club_message", conf == null ? null : s(conf, "value"));
		});
		server.route("clubs/update/announcement", r -> {
			JsonObject club = owned(r, uid(r));
			if ("true".equals(r.p("clear"))) {
				club.remove("announcement");
			} else {
				club.addProperty("announcement", r.need("announcement"));
			}
			return obj();
		});
		server.route("clubs/update/desc", r -> {
			JsonObject club = owned(r, uid(r));
			if ("true".equals(r.p("clear_desc"))) {
				club.remove("club_desc");
			} else {
				club.addProperty("club_desc", r.need("club_desc"));
			}
			return obj();
		});
		server.route("clubs/update/name", r -> {
			JsonObject club = owned(r, uid(r));
			String name = r.need("club_name");
			if (t("clubs").first(c -> c != club && name.equals(s(c, "club_name")) && id(c, "interest_id") == id(club, "interest_id")) != null) {
				throw new ApiError("4", "club name in use");
			}
			club.addProperty("club_name", name);
			updated(club, name, null);
			return obj();
		});
		server.route("clubs/update/location", r -> {
			JsonObject club = owned(r, uid(r));
			club.addProperty("latitude", r.d("latitude", 0));
			club.addProperty("longitude", r.d("longitude", 0));
			club.addProperty("loc", r.p("loc"));
			return obj();
		});
		server.route("clubs/videos/destroy", r -> {
			long uid = uid(r);
			JsonObject club = club(r);
			boolean founder = clubRole(id(club, "id"), id(myRoleIn(uid, club), "id")) == 1;
			// The ids are files of the club's videos folder, -(club id * 10 + 2), as the folder detail lists them.
			for (String vid : AccountApi.split(r.need("video_ids"))) {
				JsonObject f = t("cloud_files").get(Long.parseLong(vid));
				if (f == null || id(f, "folder_id") != -(id(club, "id") * 10 + 2)) {
					continue;
				}
				if (!founder && id(f, "uid") != uid) {
					throw new ApiError("6", "not your video");
				}
				t("cloud_files").remove(id(f, "id"));
			}
			return obj();
		});
		server.route("clubs/update/avatar", r -> {
			JsonObject club = owned(r, uid(r));
			club.addProperty("img_path", r.need("img_path"));
			updated(club, null, s(club, "img_path"));
			return obj();
		});
	}
}
