/*
 * Holds the "description" and "download" keys of an app version object that Gson reads from JSON;
 * a key the JSON omits leaves its field null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class AppVersion {
    @SerializedName("description")
    private String description;
    @SerializedName("download")
    private String download;

    public String getDescription() {
        return description;
    }

    public String getDownload() {
        return download;
    }

}
