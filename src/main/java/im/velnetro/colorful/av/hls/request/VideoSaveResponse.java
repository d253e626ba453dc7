/*
 * Holds the reply to VideoSaveParam's request, Gson filling success and message from JSON keys of
 * the same names.
 */
package im.velnetro.colorful.av.hls.request;

import com.google.gson.annotations.SerializedName;

public class VideoSaveResponse {

	@SerializedName("success")
	private boolean success;

	@SerializedName("message")
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
