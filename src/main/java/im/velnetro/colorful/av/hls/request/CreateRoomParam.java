/*
 * Builds the request for the room-creation call. The constructor hands the token to BaseApiParam
 * and also stores it as the "token" parameter. Callers then fill the room fields through the
 * setters, each of which writes a string value into the shared params map. Text setters turn null
 * into an empty string, numeric setters convert with String.valueOf, and the reply is typed as
 * CreateRoomResponse.
 */
package im.velnetro.colorful.av.hls.request;

import com.velnetro.api.request.BaseApiParam;

import java.util.Map;

/**
 * 创建直播房间接口的请求参数
 */

public class CreateRoomParam extends BaseApiParam {
    public CreateRoomParam(String token) {
        super(token);
        // The token goes to the base constructor and is also added as an ordinary parameter, so it
        // travels with the other form values.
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
        return CreateRoomResponse.class;
    }

    @Override
    protected String getRestUrl() {
        return "https://cloud.example/cloud/online/online.create";
    }

    public void setAreaId(String areaId) {
        if(areaId != null) {
            setParam("areaId", areaId);
        } else {
            // Null becomes an empty string so the areaId key is still sent; cover, summary and
            // title follow the same rule.
            setParam("areaId", "");
        }
    }

    public void setCover(String cover) {
        if(cover != null) {
            setParam("cover", cover);
        } else {
            setParam("cover", "");
        }
    }

    public void setIid(long iid) {
        setParam("iid", String.valueOf(iid));
    }

    public void setLatitude(double latitude) {
        // String.valueOf keeps the decimal form, e.g. 31.25 becomes "31.25" and a whole 120
        // becomes "120.0".
        setParam("latitude", String.valueOf(latitude));
    }

    public void setLongitude(double longitude) {
        setParam("longitude", String.valueOf(longitude));
    }

    public void setRid(long rid) {
        setParam("rid", String.valueOf(rid));
    }

    public void setSummary(String summary) {
        if(summary != null) {
            setParam("summary", summary);
        } else {
            setParam("summary", "");
        }
    }

    public void setTitle(String title) {
        if(title != null) {
            setParam("title", title);
        } else {
            setParam("title", "");
        }
    }
}
