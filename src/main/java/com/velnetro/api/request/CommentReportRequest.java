/*
 * Wraps a CommentReportRequestBuilder parameter set and its two callbacks in ApiRequest, typing
 * the reply as FeedsReportResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.FeedsReportResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class CommentReportRequest extends ApiRequest<FeedsReportResponse> {

	public CommentReportRequest(CommentReportRequestBuilder param, ApiCallback<FeedsReportResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
