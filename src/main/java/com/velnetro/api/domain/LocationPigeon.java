/*
 * Holds what Gson reads for one located entry: a UserRole, a content string, a Double distance and
 * a "last_update_time" Long, each null when its key is absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationPigeon {
    /**
     * Despite its name, the key holds one UserRole object, not a list; a JSON array there would
     * make Gson fail to parse.
     */
    @SerializedName("roles")
    private UserRole roles;
    @SerializedName("content")
    private String content;
    @SerializedName("distance")
    private Double distance;
    @SerializedName("last_update_time")
    private Long lastUpdateTime;

    public String getContent() {
        return content;
    }

    public Double getDistance() {
        return distance;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public UserRole getRoles() {
        return roles;
    }

}
