/*
 * The parsed answer of cloud/document/info, and also of cloud/space/info, whose param names this
 * class too. Gson fills the data object from "data", with the folder list and the total and used
 * space in bytes. Absent fields stay null or 0.
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.db.bean.DocumentInfo;
import java.util.List;

public class CloudDocumentInfoResponse extends CloudResponse {

	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * The role's cloud folders and its space, in bytes.
	 */
	public static class Data {

		@SerializedName("folderList")
		private List<DocumentInfo> folderList;

		@SerializedName("totalSpace")
		private long totalSpace;

		@SerializedName("totalUsedSpace")
		private long totalUsedSpace;

		public List<DocumentInfo> getFolderList() {
			return folderList;
		}

		public long getTotalSpace() {
			return totalSpace;
		}

		public long getTotalUsedSpace() {
			return totalUsedSpace;
		}
	}
}
