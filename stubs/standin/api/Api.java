// Part of the stand-in for the app's API server: what the endpoint families share (sessions, roles, lists).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;
import standin.Store;
import standin.Table;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

abstract class Api {
	final StandInServer server;
	final Store store;

	Api(StandInServer server) {
		this.server = server;
		this.store = server.getStore();
	}

	abstract void register();

	Table t(String name) {
		return store.table(name);
	}

	/** The user of the request's access token; an unknown token answers error 403. */
	long uid(Req r) {
		long uid = store.uidOf(r.p("access_token", "token"));
		if (uid == 0) {
			throw new ApiError("403", "token invalid");
		}
		return uid;
	}

	JsonObject user(long uid) {
		return t("users").need(uid, "user");
	}

	/** The role the user uses now (the last one chosen, else the first), or null when he has none. */
	JsonObject role(long uid) {
		JsonObject user = user(uid);
		JsonObject role = t("roles").get(Table.id(user, "last_used_role"));
		if (role == null || Table.id(role, "uid") != uid) {
			List<JsonObject> roles = roles(uid);
			role = roles.isEmpty() ? null : roles.get(0);
		}
		return role;
	}

	JsonObject needRole(long uid) {
		JsonObject role = role(uid);
		if (role == null) {
			throw new ApiError("2", "no role");
		}
		return role;
	}

	/** The caller's role for the interest of another role (the app keeps one role per interest), else his current role. */
	JsonObject myRoleFor(long uid, JsonObject other) {
		long iid = Table.id(other, "interest_id");
		for (JsonObject r : roles(uid)) {
			if (Table.id(r, "interest_id") == iid) {
				return r;
			}
		}
		return needRole(uid);
	}

	/** The caller's role named by the param (when it is his), else his current one. */
	JsonObject myRole(Req r, long uid, String param) {
		JsonObject role = t("roles").get(r.l(param, 0));
		if (role != null && Table.id(role, "uid") == uid) {
			return role;
		}
		return needRole(uid);
	}

	List<JsonObject> roles(long uid) {
		return t("roles").where(x -> Table.id(x, "uid") == uid);
	}

	JsonObject roleById(long rid) {
		return t("roles").need(rid, "role");
	}

	boolean follows(long fromRid, long toRid) {
		return t("follows").first(f -> Table.id(f, "from_rid") == fromRid && Table.id(f, "to_rid") == toRid) != null;
	}

	boolean friends(long a, long b) {
		return t("friends").first(f -> Table.id(f, "rid") == a && Table.id(f, "friend_rid") == b) != null;
	}

	/** A role as the app's UserRole reads it, with its relation to the viewing role (0: none). */
	JsonObject roleJson(JsonObject role, long viewerRid) {
		JsonObject o = role.deepCopy();
		long rid = Table.id(role, "id");
		JsonObject interest = t("interests").get(Table.id(role, "interest_id"));
		if (interest != null) {
			o.add("interest", interest.deepCopy());
			if (!o.has("interest_name")) {
				o.add("interest_name", interest.get("interest_name"));
			}
		}
		if (viewerRid != 0) {
			o.addProperty("is_follow", follows(viewerRid, rid));
			o.addProperty("is_follower", follows(rid, viewerRid));
			o.addProperty("is_friend", friends(viewerRid, rid));
		}
		return o;
	}

	JsonObject avatarJson(JsonObject role) {
		JsonObject o = new JsonObject();
		for (String k : new String[] {"id", "uid", "interest_id", "nickname", "img_path"}) {
			if (role.has(k)) {
				o.add(k, role.get(k));
			}
		}
		return o;
	}

	/** The answer of a login or registration: the token and the user's roles. */
	JsonObject loginJson(long uid, String token) {
		JsonObject o = new JsonObject();
		o.addProperty("access_token", token);
		o.addProperty("uid", uid);
		JsonArray roles = new JsonArray();
		JsonArray avatars = new JsonArray();
		for (JsonObject r : roles(uid)) {
			roles.add(roleJson(r, 0));
			avatars.add(avatarJson(r));
		}
		o.add("roles", roles);
		o.add("avatars", avatars);
		JsonObject role = role(uid);
		if (role != null) {
			o.add("last_used_role", role.get("id"));
			o.add("iid", role.get("interest_id"));
			o.add("iname", roleJson(role, 0).get("interest_name"));
		}
		return o;
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			Object v = kv[i + 1];
			String k = (String) kv[i];
			if (v == null) {
				continue;
			} else if (v instanceof JsonElement) {
				o.add(k, (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty(k, (Number) v);
			} else if (v instanceof Boolean) {
				o.addProperty(k, (Boolean) v);
			} else {
				o.addProperty(k, v.toString());
			}
		}
		return o;
	}

	static <T> JsonArray arr(Collection<T> items, Function<T, JsonElement> f) {
		JsonArray a = new JsonArray();
		for (T item : items) {
			a.add(f.apply(item));
		}
		return a;
	}

	/** Newest first by the key, then page "page" (from 1) of "page_size" (or "pageNo"/"pageSize"). */
	static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
		rows.sort(Comparator.comparingLong((JsonObject x) -> Table.id(x, timeKey)).reversed());
		return rows;
	}

	static <T> List<T> page(List<T> rows, Req r) {
		int size = (int) r.l("page_size", r.l("pageSize", r.l("count", 0)));
		int page = (int) r.l("page", r.l("pageNo", r.l("page_no", 1)));
		if (size <= 0) {
			return rows;
		}
		int from = Math.max(0, (page - 1) * size);
		return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
	}

	/** Rows older than "last_time"/"time" (ms; 0 or unset: from the newest), newest first, at most page_size. */
	static List<JsonObject> before(List<JsonObject> rows, String timeKey, Req r, String... cursorParams) {
		long cursor = 0;
		for (String p : cursorParams) {
			cursor = r.l(p, 0);
			if (cursor != 0) {
				break;
			}
		}
		final long c = cursor;
		newest(rows, timeKey);
		if (c > 0) {
			rows.removeIf(x -> Table.id(x, timeKey) >= c);
		}
		int size = (int) r.l("page_size", r.l("count", 0));
		return size > 0 && rows.size() > size ? rows.subList(0, size) : rows;
	}

	static String s(JsonObject o, String key) {
		return Table.str(o, key);
	}

	static long id(JsonObject o, String key) {
		return Table.id(o, key);
	}
}
