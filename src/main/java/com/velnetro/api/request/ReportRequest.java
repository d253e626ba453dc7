/*
 * Pairs a ReportRequestBuilder with callbacks typed for ArticlesReportResponse and passes all
 * three unchanged to the ApiRequest constructor.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ArticlesReportResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ReportRequest extends ApiRequest<ArticlesReportResponse> {

	public ReportRequest(ReportRequestBuilder param, ApiCallback<ArticlesReportResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
