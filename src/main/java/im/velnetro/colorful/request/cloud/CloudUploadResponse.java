/*
 * An upload's answer: CloudResponse's ret flag and, under "data", a list of the stored files'
 * records.
 */
package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import java.util.List;

public class CloudUploadResponse extends CloudResponse {

	@SerializedName("data")
	private List<CloudFileInfo> data;

	public List<CloudFileInfo> getData() {
		return data;
	}
}
