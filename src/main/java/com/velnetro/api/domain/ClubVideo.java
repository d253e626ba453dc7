/*
 * Holds one club video as Gson reads it: an id, the "img_path" image and the "video_path" file,
 * each null if the JSON leaves the key out.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ClubVideo {
    @SerializedName("id")
    private Long id;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("video_path")
    private String videoPath;

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

}
