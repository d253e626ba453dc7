package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OtherPeopleFileCountResponse extends CloudResponse {

	@SerializedName("data")
	private List<FolderInfo> data;

	public List<FolderInfo> getData() {
		return data;
	}

	/**
	 * How many files of one type (1 photos, 2 videos) another role lets the caller see.
	 */
	public static class FolderInfo {

		@SerializedName("fileType")
		private int fileType;

		@SerializedName("fileNum")
		private int fileNum;

		public int getFileType() {
			return fileType;
		}

		public int getFileNum() {
			return fileNum;
		}
	}
}
