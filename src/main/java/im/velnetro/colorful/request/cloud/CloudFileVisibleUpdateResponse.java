/*
 * The parsed answer of cloud/file/visible/update: CloudResponse's ret flag plus a data object
 * whose updateTime stays 0 when the server leaves it out.
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;

public class CloudFileVisibleUpdateResponse extends CloudResponse {

	@SerializedName("data")
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * When the server stored the folder's visible list.
	 */
	public static class Data {

		@SerializedName("updateTime")
		private long updateTime;

		public long getUpdateTime() {
			return updateTime;
		}
	}
}
