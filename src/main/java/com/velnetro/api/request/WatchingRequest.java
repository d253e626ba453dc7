/*
 * Builds the roles/search parameters, page, page size, keyword and interest id, with the reply
 * read as WatchingRequester.WatchingResponse, a list of UserRole entries.
 */
package com.velnetro.api.request;

/**
 * Searches the roles of an interest by keyword, one page at a time.
 */
public class WatchingRequest extends BaseApiParam {

	public WatchingRequest(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return WatchingRequester.WatchingResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/search";
	}

	public void setPageSize(int pageSize) {
		// Numbers are sent as decimal text, e.g. a page size of 20 becomes "20".
		setParam("page_size", String.valueOf(pageSize));
	}

	public void setPage(int page) {
		setParam("page", String.valueOf(page));
	}

	public void setKeyword(String keyword) {
		setParam("keyword", keyword);
	}

	public void setInterestId(long interestId) {
		setParam("interest_id", String.valueOf(interestId));
	}
}
