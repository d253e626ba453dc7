// Part of the stand-in for the app's API server: the cloud space, its folders (photos, videos) and counts.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.Req;
import standin.StandInServer;

import java.util.List;

/** A role's uploads fall in two folders: 1 photos (image files), 2 videos (video and HLS files). */
class CloudApi extends Api {

	/** Each user's space unless the config row "cloud_total_space" says otherwise. */
	static final long TOTAL_SPACE = 1L << 30;

	CloudApi(StandInServer server) {
		super(server);
	}

	static int folderType(JsonObject file) {
		String type = s(file, "contentType");
		long source = id(file, "fileType");
		if (source == 6 || source == 7 || type != null && (type.startsWith("video/") || type.contains("mpegurl") || type.contains("mp2t"))) {
			return 2;
		}
		return type != null && type.startsWith("image/") ? 1 : 0;
	}

	List<JsonObject> filesOf(long rid, int folderType) {
		return t("cloud_files").where(f -> id(f, "rid") == rid && folderType(f) == folderType);
	}

	long total() {
		JsonObject conf = t("config").first(c -> "cloud_total_space".equals(s(c, "key")));
		return conf == null ? TOTAL_SPACE : conf.get("value").getAsLong();
	}

	/** The folders of a role (role_id, else the caller's current role) and the space of its user. */
	JsonObject documentInfo(Req r) {
		long uid = uid(r);
		long rid = r.l("role_id", 0) != 0 ? r.l("role_id", 0) : id(needRole(uid), "id");
		long owner = id(roleById(rid), "uid");
		JsonArray folders = new JsonArray();
		for (int type = 1; type <= 2; type++) {
			List<JsonObject> files = filesOf(rid, type);
			folders.add(obj("folderId", rid * 10 + type, "folderName", type == 1 ? "photos" : "videos", "folderType", type,
					"fileNum", files.size(), "imgUrl", files.isEmpty() ? null : s(files.get(files.size() - 1), "fileUrl"),
					"visibleState", 1, "visibleList", ""));
		}
		long used = 0;
		for (JsonObject f : t("cloud_files").where(f -> id(f, "uid") == owner)) {
			used += id(f, "fileSize");
		}
		return obj("data", obj("folderList", folders, "totalSpace", total(), "totalUsedSpace", used));
	}

	@Override
	void register() {
		server.route("cloud/document/info", this::documentInfo);
		server.route("cloud/space/info", this::documentInfo);
		server.route("cloud/other/file/count", r -> {
			uid(r);
			long rid = r.l("target_rid", 0);
			JsonArray data = new JsonArray();
			for (int type = 1; type <= 2; type++) {
				int n = (int) filesOf(rid, type).stream().filter(f -> id(f, "visible") == 1).count();
				data.add(obj("fileType", type, "fileNum", n));
			}
			return obj("data", data);
		});
	}
}
