/*
 * Builds the request that tells the server a live session has finished. The token goes both to
 * BaseApiParam and into the params map, setIid and setRoomNo add the session identifiers, and the
 * reply is typed as EndLiveResponse.
 */
package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.BaseApiParam;

import java.util.Map;

/**
 * 结束直播接口的请求参数
 * 
 * 通知服务器直播已结束
 */

public class EndLiveParam extends BaseApiParam {

    public EndLiveParam(String token) {
        super(token);
        setParam("token", token);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getPathParams() {
        return pathParams;
    }

    @Override
    public Class getResponseClazz() {
        return EndLiveResponse.class;
    }

    @Override
    protected String getRestUrl() {
        return "https://cloud.example/cloud/online/online.finished";
    }

    public void setIid(long iid) {
        setParam("iid", String.valueOf(iid));
    }

    public void setRoomNo(String roomNo) {
        // Unlike the text setters in CreateRoomParam, roomNo is stored as given, with no
        // null-to-empty replacement.
        setParam("roomNo", roomNo);
    }
}
