/*
 * The parsed answer of cloud/folder/detail and of cloud/other/file/list: CloudResponse's ret flag
 * plus a data object holding one page of files, null when absent.
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import java.util.List;

public class CloudFolderDetailResponse extends CloudResponse {

	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * One page of a folder's files.
	 */
	public static class Data {

		@SerializedName("files")
		private List<CloudFileInfo> files;

		public List<CloudFileInfo> getFiles() {
			return files;
		}
	}
}
