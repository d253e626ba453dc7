/*
 * Requests "tasks/list" with only the base parameters, since no setters add fields, and reads a
 * TasksListResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.TasksListResponse;

public class TaskListParams extends BaseApiParam {

	public TaskListParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return TasksListResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "tasks/list";
	}
}
