package im.velnetro.colorful.net;

import android.content.Context;

import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

/**
 * Receives the parsed answer of an API request on the main thread. Subclasses override a(T) and
 * call super first: it closes the screen's progress layer (unless built with false) and sends an
 * answer that reports an expired access token to the logout path.
 */
public class ApiCallback<T> {

	protected final Context context;
	protected final boolean showProgress;

	public ApiCallback(Context context) {
		this(context, true);
	}

	public ApiCallback(Context context, boolean showProgress) {
		this.context = context;
		this.showProgress = showProgress;
	}

	public void a(T response) {
		if (showProgress && context instanceof BaseActivity) {
			((BaseActivity) context).dismissProgress();
		}
		if (response instanceof BaseResponse
				&& BaseResponse.TOKEN_EXPIRED.equals(((BaseResponse) response).getErrorCode())) {
			ColorfulApplication.setAccessToken(null);
			AppHelper.logoutToLogin();
		}
	}
}
