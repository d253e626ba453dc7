/*
 * Gson maps the task_types JSON array onto taskTypes; the getter returns null if the key is
 * absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.TaskType;
import java.util.List;

public class TasksListResponse extends BaseResponse {

	@SerializedName("task_types")
	private List<TaskType> taskTypes;

	public List<TaskType> getTaskTypes() {
		return taskTypes;
	}
}
