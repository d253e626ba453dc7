/*
 * Holds one club picture's id and image path, which Gson fills from the "id" and "img_path" keys.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ClubPicture {
    @SerializedName("id")
    private Long id;
    @SerializedName("img_path")
    private String imgPath;

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

}
