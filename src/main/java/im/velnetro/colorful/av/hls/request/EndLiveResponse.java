/*
 * Holds a reply whose one field, success, Gson reads from the JSON key "success".
 */
package im.velnetro.colorful.av.hls.request;

import com.google.gson.annotations.SerializedName;

public class EndLiveResponse {

	@SerializedName("success")
	private boolean success;

	public boolean isSuccess() {
		return success;
	}
}
