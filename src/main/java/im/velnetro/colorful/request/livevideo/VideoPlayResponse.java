/*
 * Answer to a room's play request: BaseResponse's envelope plus the playlist url and cover, each
 * null when absent.
 */
package im.velnetro.colorful.request.livevideo;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class VideoPlayResponse extends BaseResponse {

	@SerializedName("url")
	private String url;

	@SerializedName("cover")
	private String cover;

	public String getUrl() {
		return url;
	}

	public String getCover() {
		return cover;
	}
}
