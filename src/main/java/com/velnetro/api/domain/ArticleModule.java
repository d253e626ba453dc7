package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for one entry of an Interest's modules list. JSON keys are snake_case while fields
 * are camelCase; only the annotations link them.
 */
public class ArticleModule {
    @SerializedName("module_name")
    private String moduleName;
    @SerializedName("module_id")
    private Integer moduleId;
    @SerializedName("module_type")
    private Integer moduleType;

    public Integer getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleId(Integer moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    @Override
    public String toString() {
        return "ArticleModule [moduleId=" + moduleId + ",moduleName=" + moduleName + ",moduleType=" + moduleType + "]";
    }

}
