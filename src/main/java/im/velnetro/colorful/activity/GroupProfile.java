/*
 * Gson-mapped API response that adds only a group's name to the base response fields.
 */
package im.velnetro.colorful.activity;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class GroupProfile extends BaseResponse {

	@SerializedName("name")
	private String name;

	public String getName() {
		return name;
	}
}
