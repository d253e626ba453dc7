// Part of the stand-in for the app's API server: pigeons (messages left at a place) and what lies near.
package standin.api;

import com.google.gson.JsonObject;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;

import java.util.Comparator;
import java.util.List;

class LbsApi extends Api {

	static final long DAY = 24L * 3600 * 1000;

	/** The radar shows the roles within this distance (metres), at most RADAR_COUNT of them. */
	static final double RADAR_METRES = 5000;
	static final int RADAR_COUNT = 8;

	LbsApi(StandInServer server) {
		super(server);
	}

	/** Distance in metres from the request's latitude/longitude to a row's. */
	static double metres(Req r, JsonObject row) {
		return 1000 * FeedApi.km(r.d("latitude", 0), r.d("longitude", 0), row.get("latitude").getAsDouble(), row.get("longitude").getAsDouble());
	}

	/** The rows from offset on, at most count (0: all). */
	static <T> List<T> window(List<T> rows, Req r) {
		int offset = Math.min(rows.size(), Math.max(0, r.i("offset", 0)));
		int count = r.i("count", 0);
		return rows.subList(offset, count > 0 ? Math.min(rows.size(), offset + count) : rows.size());
	}

	/** Stores where the caller's current role is and answers the other users' roles that have a place, nearest first. */
	List<JsonObject> near(Req r) {
		long uid = uid(r);
		JsonObject role = needRole(uid);
		t("locations").removeWhere(x -> id(x, "rid") == id(role, "id"));
		t("locations").add(obj("rid", role.get("id"), "uid", uid, "latitude", r.d("latitude", 0), "longitude", r.d("longitude", 0),
				"time", store.now()));
		List<JsonObject> rows = t("locations").where(x -> id(x, "uid") != uid);
		rows.sort(Comparator.comparingDouble(x -> metres(r, x)));
		return rows;
	}

	JsonObject located(List<JsonObject> rows, Req r) {
		long viewer = id(needRole(uid(r)), "id");
		return obj("locations", arr(rows, x -> obj("roles", roleJson(roleById(id(x, "rid")), viewer), "distance", metres(r, x))));
	}

	@Override
	void register() {
		server.route("lbs/nearby/users/list", r -> located(window(near(r), r), r));
		server.route("lbs/radar/users/list", r -> {
			List<JsonObject> rows = near(r);
			rows.removeIf(x -> metres(r, x) > RADAR_METRES);
			return located(rows.subList(0, Math.min(RADAR_COUNT, rows.size())), r);
		});
		server.route("lbs/nearby/users/destroy", r -> {
			long rid = id(needRole(uid(r)), "id");
			t("locations").removeWhere(x -> id(x, "rid") == rid);
			return obj();
		});
		server.route("lbs/nearby/clubs/list", r -> {
			long uid = uid(r);
			List<JsonObject> clubs = t("clubs").where(c -> c.has("latitude"));
			clubs.sort(Comparator.comparingDouble(c -> metres(r, c)));
			ClubApi clubApi = new ClubApi(server);
			return obj("locations", arr(window(clubs, r), c -> obj("club", clubApi.clubJson(c, id(clubApi.myRoleIn(uid, c), "id")),
					"city", s(c, "loc"), "distance", metres(r, c))));
		});
		server.route("lbs/pigeons/create", r -> {
			long uid = uid(r);
			JsonObject role = needRole(uid);
			long now = store.now();
			if (r.p("latitude") == null || r.p("longitude") == null) {
				throw new ApiError("1", "no location");
			}
			t("pigeons").add(obj("uid", uid, "rid", role.get("id"), "content", r.need("content"), "latitude", r.d("latitude", 0),
					"longitude", r.d("longitude", 0), "update_time", now, "invalid_time", now + Math.max(1, r.l("life_days", 1)) * DAY));
			return obj();
		});
		server.route("lbs/pigeons/all", r -> {
			long uid = uid(r);
			long now = System.currentTimeMillis();
			List<JsonObject> rows = newest(t("pigeons").where(p -> id(p, "uid") == uid && id(p, "invalid_time") > now), "update_time");
			return obj("pigeons", arr(rows, p -> obj("id", p.get("id"), "content", s(p, "content"), "update_time", p.get("update_time"),
					"invalid_time", p.get("invalid_time"))));
		});
		server.route("lbs/pigeons/destroy", r -> {
			long uid = uid(r);
			JsonObject p = t("pigeons").need(r.l("pigeon_id", 0), "pigeon");
			if (id(p, "uid") != uid) {
				throw new ApiError("6", "not your pigeon");
			}
			t("pigeons").remove(id(p, "id"));
			return obj();
		});
		server.route("lbs/nearby/pigeons/list", r -> {
			long uid = uid(r);
			long viewer = id(needRole(uid), "id");
			long now = System.currentTimeMillis();
			List<JsonObject> rows = t("pigeons").where(p -> id(p, "uid") != uid && id(p, "invalid_time") > now);
			rows.sort(Comparator.comparingDouble(p -> metres(r, p)));
			return obj("locations", arr(window(rows, r), p -> obj("roles", roleJson(roleById(id(p, "rid")), viewer), "content", s(p, "content"),
					"distance", metres(r, p), "last_update_time", p.get("update_time"))));
		});
	}
}
