/*
 * Holds one collected item as Gson reads it: the content, its creator's name and head image, the
 * collect time and a "type" code. Code can't change it, because it has no setters; Gson writes the
 * private fields directly. Type is kept as a raw Integer, and nothing here maps it to kinds.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Collect {
    @SerializedName("collect_id")
    private Long collectId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("content")
    private String content;
    @SerializedName("creator_name")
    private String creatorName;
    @SerializedName("creator_head_img")
    private String creatorHeadImg;
    @SerializedName("collect_time")
    private Long collectTime;

    public Long getCollectId() {
        return collectId;
    }

    public Long getCollectTime() {
        return collectTime;
    }

    public String getContent() {
        return content;
    }

    public String getCreatorHeadImg() {
        return creatorHeadImg;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public Integer getType() {
        return type;
    }

}
