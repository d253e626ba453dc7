// Part of the stand-in for the app's API server: file uploads (avatars, images, voice, video, HLS segments,
// documents, ride tracks), served back under the server's own base, and the live rooms the HLS uploads go to.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.FileStore;
import standin.Req;
import standin.StandInServer;

import java.util.List;

/**
 * sourceType of an upload: 2 feed image, 3 chat, 4 role avatar, 5 club avatar; to a live room (roomNo) 6 its cover,
 * 7 a .ts part with its playTime (as the HLS recorder sends them). LiveApi plays a room.
 */
class FileApi extends Api {

	FileApi(StandInServer server) {
		super(server);
	}

	/** Stores every file part of the request for the token's user and answers their CloudFileInfo rows. */
	JsonObject upload(Req r) {
		long uid = uid(r);
		if (r.files.isEmpty()) {
			throw new ApiError("1", "no file");
		}
		JsonArray data = new JsonArray();
		JsonObject role = role(uid);
		for (Req.Upload u : r.files) {
			FileStore.StoredFile f = server.getFiles().put(u.fileName, u.contentType, u.data, uid);
			JsonObject row = t("cloud_files").add(obj("uid", uid, "rid", role == null ? null : role.get("id"), "key", f.key, "fileName", u.fileName, "fileUrl", server.fileUrl(f),
					"fileSize", u.data.length, "fileType", r.i("sourceType", 0), "createTime", store.now(),
					"contentType", f.contentType,
					"folder_id", r.l("folderId", r.l("folder_id", 0)), "roomNo", r.p("roomNo"), "playTime", r.p("playTime")));
			String room = r.p("roomNo");
			if (room != null) {
				JsonObject live = t("live_rooms").first(x -> room.equals(s(x, "roomNo")));
				if (live == null || id(live, "uid") != uid) {
					throw new ApiError("404", "no such room " + room);
				}
				live.getAsJsonArray("segments").add(row.get("id"));
				row.addProperty("segment", true);
			}
			data.add(infoJson(row));
		}
		return obj("data", data);
	}

	/** The HLS playlist of a finished room: its .ts parts (sourceType 7) with their playTime, in upload order. */
	byte[] playlist(JsonObject room) {
		StringBuilder parts = new StringBuilder();
		double longest = 0;
		for (com.google.gson.JsonElement e : room.getAsJsonArray("segments")) {
			JsonObject f = t("cloud_files").get(e.getAsLong());
			if (f != null && id(f, "fileType") == 7) {
				double seconds = s(f, "playTime") == null ? 0 : Double.parseDouble(s(f, "playTime"));
				longest = Math.max(longest, seconds);
				parts.append("#EXTINF:").append(seconds).append(",\n").append(s(f, "fileUrl")).append("\n");
			}
		}
		return ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (long) Math.ceil(longest) + "\n#EXT-X-MEDIA-SEQUENCE:0\n"
				+ parts + "#EXT-X-ENDLIST\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The room's cover: its last sourceType 6 upload, else the cover it was created with. */
	String cover(JsonObject room) {
		String cover = s(room, "cover");
		for (com.google.gson.JsonElement e : room.getAsJsonArray("segments")) {
			JsonObject f = t("cloud_files").get(e.getAsLong());
			if (f != null && id(f, "fileType") == 6) {
				cover = s(f, "fileUrl");
			}
		}
		return cover;
	}

	/** Puts the playlist of a finished room into its owner's cloud (his videos folder). */
	void saveRecording(JsonObject room) {
		byte[] data = playlist(room);
		FileStore.StoredFile f = server.getFiles().put(s(room, "roomNo") + ".m3u8", "application/vnd.apple.mpegurl", data, id(room, "uid"));
		t("cloud_files").add(obj("uid", room.get("uid"), "rid", room.get("rid"), "key", f.key, "fileName", s(room, "roomNo") + ".m3u8",
				"fileUrl", server.fileUrl(f), "fileSize", data.length, "fileType", 7, "createTime", store.now(), "contentType", f.contentType,
				"roomNo", s(room, "roomNo")));
	}

	static JsonObject infoJson(JsonObject row) {
		return obj("fileid", row.get("id"), "fileName", s(row, "fileName"), "fileUrl", s(row, "fileUrl"), "fileSize", row.get("fileSize"),
				"fileType", row.get("fileType"), "createTime", row.get("createTime"));
	}

	@Override
	void register() {
		server.route("cloud/file/upload", this::upload);
		server.route("cloud/upload", this::upload);
		server.route("ride/data/upload", r -> {
			JsonObject o = upload(r);
			JsonObject ride = obj("uid", uid(r), "rid", r.l("rid", 0), "iid", r.l("iid", 0), "begTime", r.l("begTime", 0),
					"endTime", r.l("endTime", 0), "dur", r.d("dur", 0), "distance", r.d("distance", 0), "averSpeed", r.d("averSpeed", 0),
					"maxSpeed", r.d("maxSpeed", 0), "fileid", o.getAsJsonArray("data").get(0).getAsJsonObject().get("fileid"));
			t("rides").add(ride);
			return o;
		});
		server.route("cloud/online/online.create", r -> {
			long uid = uid(r);
			JsonObject room = t("live_rooms").add(obj("uid", uid, "rid", r.l("rid", 0), "iid", r.l("iid", 0), "title", r.p("title"),
					"summary", r.p("summary"), "cover", r.p("cover"), "areaId", r.p("areaId"), "latitude", r.d("latitude", 0),
					"longitude", r.d("longitude", 0), "start", store.now(), "segments", new JsonArray()));
			room.addProperty("roomNo", "R" + uid + "-" + id(room, "id"));
			return obj("online_video", obj("roomNo", s(room, "roomNo"), "title", s(room, "title")));
		});
		server.route("cloud/online/online.list", r -> {
			uid(r);
			List<JsonObject> rooms = newest(t("live_rooms").where(x -> !x.has("end") || x.has("kept")), "start");
			int size = r.i("pageSize", rooms.size());
			int from = Math.min(rooms.size(), (Math.max(1, r.i("pageNo", 1)) - 1) * Math.max(0, size));
			rooms = rooms.subList(from, Math.min(rooms.size(), from + Math.max(0, size)));
			return obj("online_videos", arr(rooms, x -> {
				JsonObject role = t("roles").get(id(x, "rid"));
				return obj("roomNo", s(x, "roomNo"), "title", s(x, "title"), "cover", cover(x), "area_id", x.get("areaId"),
						"nickname", role == null ? null : s(role, "nickname"), "img_path", role == null ? null : s(role, "img_path"),
						"is_live", !x.has("end"));
			}));
		});
		server.route("cloud/online/online.save", r -> {
			long uid = uid(r);
			String no = r.need("roomNo");
			JsonObject room = t("live_rooms").first(x -> no.equals(s(x, "roomNo")) && id(x, "uid") == uid);
			if (room == null || !room.has("end")) {
				throw new ApiError("404", "no finished room " + no);
			}
			int type = r.i("type", 0);
			if ((type & 1) != 0) {
				room.addProperty("kept", true);
			}
			if ((type & 2) != 0) {
				saveRecording(room);
			}
			return obj("message", "saved");
		});
		server.route("cloud/online/online.finished", r -> {
			long uid = uid(r);
			String no = r.need("roomNo");
			JsonObject room = t("live_rooms").first(x -> no.equals(s(x, "roomNo")) && id(x, "uid") == uid);
			if (room == null) {
				throw new ApiError("404", "no such room " + no);
			}
			room.addProperty("end", store.now());
			return obj("online_video", obj("roomNo", no, "segments", room.getAsJsonArray("segments").size()));
		});
	}
}
