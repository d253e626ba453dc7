/*
 * Holds one task as Gson reads it: id, name, description, a "score" number and a "status" code.
 * Score and status are nullable Integers kept raw, and this class gives their values no meaning.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Task {
    @SerializedName("id")
    private Long id;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_desc")
    private String taskDesc;
    @SerializedName("score")
    private Integer score;
    @SerializedName("status")
    private Integer status;

    public Long getId() {
        return id;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public String getTaskName() {
        return taskName;
    }

}
