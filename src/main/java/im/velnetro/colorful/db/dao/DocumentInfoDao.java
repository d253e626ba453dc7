/*
 * Caches folders as JSON rows of kind "document_info", keyed by folder id under the role.
 */
package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The current role's cloud space folders, for showing before the API answers.
 */
public class DocumentInfoDao {

	private static final String KIND = "document_info";

	public static void saveAll(List<DocumentInfo> folders) {
		// Clears the current role's folders before writing, so folders missing from the new list
		// disappear; two folders with one id keep only the later.
		long rid = ColorfulApplication.getCurrentUserRole().getId();
		JsonStore.delete(KIND, rid, "%");
		for (DocumentInfo folder : folders) {
			JsonStore.put(KIND, rid, String.valueOf(folder.getFolderId()), GsonUtils.toJson(folder));
		}
	}

	public static List<DocumentInfo> findAllByRoleId(long rid) {
		List<DocumentInfo> folders = new ArrayList<DocumentInfo>();
		// Rows come back in the order they were stored.
		for (String json : JsonStore.list(KIND, rid, "%")) {
			folders.add(GsonUtils.gson.fromJson(json, DocumentInfo.class));
		}
		return folders;
	}
}
