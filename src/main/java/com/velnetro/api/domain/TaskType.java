/*
 * Groups tasks under a type; Gson reads the id, the "type_name" and the "tasks" array into a list
 * of Task.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TaskType {
    @SerializedName("id")
    private Long id;
    @SerializedName("type_name")
    private String typeName;
    /**
     * The list is null, not empty, when the JSON has no "tasks" key.
     */
    @SerializedName("tasks")
    private List<Task> tasks;

    public Long getId() {
        return id;
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public String getTypeName() {
        return typeName;
    }

}
