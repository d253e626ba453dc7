package im.velnetro.colorful.request.cloud;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

/**
 * Cloud answers carry "ret" (same value as "success") beside the envelope.
 */
public class CloudResponse extends BaseResponse {

	@SerializedName("ret")
	private boolean ret;

	public boolean isRet() {
		return ret;
	}
}
