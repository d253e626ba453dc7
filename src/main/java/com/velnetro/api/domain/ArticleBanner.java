/*
 * Carries one article banner between JSON and code. Gson fills id, title, thumbnail and surl from
 * the keys named in the annotations, and the setters let code build or change a banner itself. A
 * key the JSON lacks stays null, so id must be checked before it is unboxed to a long.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ArticleBanner {
    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("surl")
    private String surl;

    public Long getId() {
        return id;
    }

    public String getSurl() {
        return surl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
