/*
 * Pairs a TaskListParams with callbacks typed for TasksListResponse and passes all three unchanged
 * to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.TasksListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class TaskListRequest extends ApiRequest<TasksListResponse> {

	public TaskListRequest(TaskListParams param, ApiCallback<TasksListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
