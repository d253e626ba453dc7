package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ConfMap {
    /**
     * Raw Map, so Gson fills it with nested maps, lists and strings, and reads every number as
     * Double.
     */
    @SerializedName("confMap")
    private Map confMap;

    public Map getConfMap() {
        return confMap;
    }

    public void setConfMap(Map confMap) {
        this.confMap = confMap;
    }

    @Override
    public String toString() {
        return "ConfMap [confMap=" + confMap + "]";
    }

}
