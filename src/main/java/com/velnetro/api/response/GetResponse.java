/*
 * Maps a reply carrying a conf map, a timestamp and a version string; all three are reference
 * types, so any key the reply lacks stays null.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

import java.util.Map;

public class GetResponse extends BaseResponse {

    /**
     * The raw Map gives no element types, so Gson fills it with generic values and callers must
     * cast each entry.
     */
    @SerializedName("conf")
    private Map conf;

    @SerializedName("timestamp")
    private Long timestamp;

    @SerializedName("version")
    private String version;

    public GetResponse() {
    }

    public Map getConf() {
        return conf;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setConf(Map conf) {
        this.conf = conf;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
