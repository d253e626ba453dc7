package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.request.BaseApiParam;

/**
 * The playlist (HLS) of one live room, live or recorded, by its room number.
 */
public class VideoPlayParam extends BaseApiParam {

	public VideoPlayParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return VideoPlayResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/online/online.play";
	}

	public void setRoomNo(String value) {
		setParam("roomNo", value);
	}
}
