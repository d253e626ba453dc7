package im.velnetro.colorful.request.livevideo;

import com.velnetro.api.request.BaseApiParam;

/**
 * One page of the live and recorded videos of the live video list, newest first.
 */
public class VideoListParam extends BaseApiParam {

	public VideoListParam(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return VideoListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "cloud/online/online.list";
	}

	public void setPage(int value) {
		setParam("pageNo", String.valueOf(value));
	}

	public void setPageSize(int value) {
		setParam("pageSize", String.valueOf(value));
	}
}
