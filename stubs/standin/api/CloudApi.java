// Part of the stand-in for the app's API server: the cloud space, its folders (photos, videos) and counts.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;

import java.util.List;

/**
 * A role's uploads fall in two folders: 1 photos (image files), 2 videos (video files and saved live recordings, not
 * their HLS segments); folder id = role id
 * * 10 + type. Its owner sets which roles may see a folder (visible list of role ids; empty: everyone). A club's two
 * folders have the ids -(club id * 10 + type) and hold the files uploaded to them.
 */
class CloudApi extends Api {

	/** Each user's space unless the config row "cloud_total_space" says otherwise. */
	static final long TOTAL_SPACE = 1L << 30;

	CloudApi(StandInServer server) {
		super(server);
	}

	static int folderType(JsonObject file) {
		String type = s(file, "contentType");
		if (type != null && (type.startsWith("video/") || type.contains("mpegurl") || type.contains("mp2t"))) {
			return 2;
		}
		return type != null && type.startsWith("image/") ? 1 : 0;
	}

	List<JsonObject> filesOf(long rid, int folderType) {
		return t("cloud_files").where(f -> id(f, "rid") == rid && folderType(f) == folderType && !f.has("segment"));
	}

	/** The user's space: the configured base plus the "space" of every paid capacity goods (type 2) he ordered. */
	long total(long uid) {
		JsonObject conf = t("config").first(c -> "cloud_total_space".equals(s(c, "key")));
		long total = conf == null ? TOTAL_SPACE : conf.get("value").getAsLong();
		for (JsonObject o : t("orders").where(o -> id(o, "uid") == uid && "paid".equals(s(o, "status")))) {
			JsonObject g = t("goods").get(id(o, "goods_id"));
			if (g != null && id(g, "goods_type") == 2) {
				total += id(g, "space");
			}
		}
		return total;
	}

	String visibleList(long folderId) {
		JsonObject f = t("folders").get(folderId);
		return f == null ? "" : s(f, "visible_list");
	}

	/** Whether the viewing role may see the folder. */
	boolean sees(long folderId, long viewerRid) {
		String list = visibleList(folderId);
		return folderId / 10 == viewerRid || list.trim().isEmpty() || java.util.Arrays.asList(AccountApi.split(list)).contains(String.valueOf(viewerRid));
	}

	/** A page (page_no from 1, page_file_num a page) of files, newest first, as data {"files": [CloudFileInfo]}. */
	static JsonObject filesPage(List<JsonObject> files, Req r) {
		newest(files, "createTime");
		int size = r.i("page_file_num", 0);
		int from = size > 0 ? Math.min(files.size(), (Math.max(1, r.i("page_no", 1)) - 1) * size) : 0;
		List<JsonObject> page = files.subList(from, size > 0 ? Math.min(files.size(), from + size) : files.size());
		return obj("data", obj("files", arr(page, FileApi::infoJson)));
	}

	/** The files uploaded to a club's folder: -(club id * 10 + type). */
	List<JsonObject> clubFiles(long folder) {
		return t("cloud_files").where(f -> id(f, "folder_id") == folder && !f.has("segment"));
	}

	/** The folders of a club (user_id "c_" + club id) and the space they use. */
	JsonObject clubInfo(long cid) {
		t("clubs").need(cid, "club");
		JsonArray folders = new JsonArray();
		long used = 0;
		for (int type = 1; type <= 2; type++) {
			List<JsonObject> files = clubFiles(-(cid * 10 + type));
			for (JsonObject f : files) {
				used += id(f, "fileSize");
			}
			folders.add(obj("folderId", -(cid * 10 + type), "folderName", type == 1 ? "photos" : "videos", "folderType", type,
					"fileNum", files.size(), "imgUrl", files.isEmpty() ? null : s(files.get(files.size() - 1), "fileUrl"), "visibleState", 3));
		}
		return obj("data", obj("folderList", folders, "totalSpace", TOTAL_SPACE, "totalUsedSpace", used));
	}

	/** The folders of a role (role_id, else the caller's current role) and the space of its user; a club's with user_id "c_" + club id. */
	JsonObject documentInfo(Req r) {
		long uid = uid(r);
		String space = r.p("user_id");
		if (space != null && space.startsWith("c_")) {
			return clubInfo(Long.parseLong(space.substring(2)));
		}
		long rid = r.l("role_id", 0) != 0 ? r.l("role_id", 0) : id(needRole(uid), "id");
		long owner = id(roleById(rid), "uid");
		JsonArray folders = new JsonArray();
		for (int type = 1; type <= 2; type++) {
			List<JsonObject> files = filesOf(rid, type);
			folders.add(obj("folderId", rid * 10 + type, "folderName", type == 1 ? "photos" : "videos", "folderType", type,
					"fileNum", files.size(), "imgUrl", files.isEmpty() ? null : s(files.get(files.size() - 1), "fileUrl"),
					"visibleState", 3, "visibleList", visibleList(rid * 10 + type)));
		}
		long used = 0;
		for (JsonObject f : t("cloud_files").where(f -> id(f, "uid") == owner)) {
			used += id(f, "fileSize");
		}
		return obj("data", obj("folderList", folders, "totalSpace", total(owner), "totalUsedSpace", used));
	}

	@Override
	void register() {
		server.route("cloud/document/info", this::documentInfo);
		server.route("cloud/space/info", this::documentInfo);
		server.route("cloud/other/file/count", r -> {
			long viewer = id(myRoleFor(uid(r), roleById(r.l("target_rid", 0))), "id");
			long rid = r.l("target_rid", 0);
			JsonArray data = new JsonArray();
			for (int type = 1; type <= 2; type++) {
				data.add(obj("fileType", type, "fileNum", sees(rid * 10 + type, viewer) ? filesOf(rid, type).size() : 0));
			}
			return obj("data", data);
		});
		server.route("cloud/folder/detail", r -> {
			long uid = uid(r);
			long folder = r.l("folder_id", 0);
			if (folder < 0) {
				return filesPage(clubFiles(folder), r);
			}
			JsonObject owner = roleById(folder / 10);
			if (id(owner, "uid") != uid && !sees(folder, id(myRoleFor(uid, owner), "id"))) {
				throw new ApiError("6", "folder not visible");
			}
			return filesPage(filesOf(folder / 10, (int) (folder % 10)), r);
		});
		server.route("cloud/other/file/list", r -> {
			long rid = r.l("target_rid", 0);
			int type = r.i("folder_type", 1);
			long viewer = id(myRoleFor(uid(r), roleById(rid)), "id");
			return filesPage(sees(rid * 10 + type, viewer) ? filesOf(rid, type) : new java.util.ArrayList<>(), r);
		});
		server.route("cloud/file/delete", r -> {
			long uid = uid(r);
			for (String fid : AccountApi.split(r.need("file_ids"))) {
				JsonObject f = t("cloud_files").get(Long.parseLong(fid));
				if (f != null && id(f, "uid") == uid) {
					t("cloud_files").remove(id(f, "id"));
					server.getFiles().remove(s(f, "key"));
				}
			}
			return obj();
		});
		server.route("cloud/file/visible/update", r -> {
			long uid = uid(r);
			long folder = r.l("folder_id", 0);
			if (id(roleById(folder / 10), "uid") != uid) {
				throw new ApiError("6", "not your folder");
			}
			JsonObject f = t("folders").get(folder);
			if (f == null) {
				f = t("folders").add(obj("id", folder));
			}
			long now = store.now();
			f.addProperty("visible_list", r.p("visible_list") == null ? "" : r.p("visible_list"));
			f.addProperty("update_time", now);
			return obj("data", obj("updateTime", now));
		});
	}
}
