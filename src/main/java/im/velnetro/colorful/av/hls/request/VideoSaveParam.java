package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.BaseApiParam;

/**
 * 保存直播视频接口的请求参数: type 1 keeps the video in the live info, 2 saves it to the
 * user's cloud, 3 both.
 */
public class VideoSaveParam extends BaseApiParam {

    public VideoSaveParam(String token) {
        super(token);
        setParam("token", token);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Class getResponseClazz() {
        return VideoSaveResponse.class;
    }

    @Override
    protected String getRestUrl() {
        return "https://cloud.example/cloud/online/online.save";
    }

    public void setRoomNo(String roomNo) {
        setParam("roomNo", roomNo);
    }

    public void setType(int type) {
        setParam("type", String.valueOf(type));
    }
}
