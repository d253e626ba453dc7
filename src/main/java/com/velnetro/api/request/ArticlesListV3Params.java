/*
 * POSTs a page request to "articles/list_v3" with a module, the page, the page size and a
 * position, and has the answer parsed as an ArticlesListV3Response.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.ArticlesListV3Response;

public class ArticlesListV3Params extends BaseApiParam {

	public ArticlesListV3Params(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return ArticlesListV3Response.class;
	}

	@Override
	protected String getRestUrl() {
		return "articles/list_v3";
	}

	/**
	 * A null module drops "module_id" from the request rather than sending the text "null".
	 */
	public void setModuleId(Integer value) {
		setParam("module_id", value != null ? String.valueOf(value) : null);
	}

	public void setPage(int value) {
		setParam("page", String.valueOf(value));
	}

	public void setPageSize(int value) {
		setParam("page_size", String.valueOf(value));
	}

	/**
	 * String.valueOf gives Java's double text, so 31.5 is sent as "31.5" and 0.00001 as "1.0E-5".
	 */
	public void setLat(double value) {
		setParam("lat", String.valueOf(value));
	}

	public void setLng(double value) {
		setParam("lng", String.valueOf(value));
	}
}
