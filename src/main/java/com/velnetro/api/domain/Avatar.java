/*
 * Maps an avatar object from the API by Gson; its three ids arrive as nullable Long values and the
 * image path and nickname as strings.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Avatar {
    @SerializedName("id")
    private Long id;
    @SerializedName("uid")
    private Long uid;
    @SerializedName("interest_id")
    private Long interestId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("img_path")
    private String imgPath;

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Null when the JSON has no "interest_id"; unboxing it into a long would then throw.
     */
    public Long getInterestId() {
        return interestId;
    }

    public String getNickname() {
        return nickname;
    }

    public Long getUid() {
        return uid;
    }

}
