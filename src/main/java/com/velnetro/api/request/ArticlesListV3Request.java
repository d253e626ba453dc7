/*
 * Types ApiRequest to ArticlesListV3Response, so an ArticlesListV3Params call reaches the callback
 * already parsed into that class.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ArticlesListV3Response;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class ArticlesListV3Request extends ApiRequest<ArticlesListV3Response> {

	public ArticlesListV3Request(ArticlesListV3Params param, ApiCallback<ArticlesListV3Response> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
