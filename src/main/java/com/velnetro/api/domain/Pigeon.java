/*
 * Holds an entry's id, its content text and its "update_time" and "invalid_time" values as Gson
 * reads them; the times are nullable Longs, and no unit is applied here.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Pigeon {
    @SerializedName("id")
    private Long id;
    @SerializedName("content")
    private String content;
    @SerializedName("update_time")
    private Long updateTime;
    @SerializedName("invalid_time")
    private Long invalidTime;

    public String getContent() {
        return content;
    }

    public Long getId() {
        return id;
    }

    public Long getInvalidTime() {
        return invalidTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

}
