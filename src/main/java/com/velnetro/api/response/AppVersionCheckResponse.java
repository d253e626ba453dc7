/*
 * Maps the is_update flag and the app_new_version object; both are object types, so either is null
 * when its key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.AppVersion;

public class AppVersionCheckResponse extends BaseResponse {

	@SerializedName("is_update")
	private Boolean isUpdate;

	@SerializedName("app_new_version")
	private AppVersion appNewVersion;

	public Boolean getIsUpdate() {
		return isUpdate;
	}

	public AppVersion getAppNewVersion() {
		return appNewVersion;
	}
}
