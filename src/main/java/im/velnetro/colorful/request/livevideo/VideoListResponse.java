/*
 * Gson-filled answer of the video list. It has no BaseResponse envelope, and "success" is kept as
 * text, not a boolean.
 */
package im.velnetro.colorful.request.livevideo;

import com.google.gson.annotations.SerializedName;
import im.velnetro.colorful.bean.Video;
import java.util.List;

public class VideoListResponse {

	@SerializedName("success")
	private String success;

	@SerializedName("online_videos")
	private List<Video> online_videos;

	public String getSuccess() {
		return success;
	}

	public List<Video> getOnline_videos() {
		return online_videos;
	}
}
