/*
 * Handles the reply to the collect request sent by ImagePageFragment.collectImage. After the base
 * class has seen the reply, a failed one is only logged with its message and error code. A
 * successful one shows a toast on the fragment's activity and invalidates ClubListCache.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class CollectAddCallback extends ApiCallback<CollectAddResponse> {
	final ImagePageFragment fragment;

	CollectAddCallback(ImagePageFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void a(CollectAddResponse message) {
		super.a(message);
		if (!message.isSuccess()) {
			LogUtils.log("mm", "msg = " + message.getMsg() + " code = " + message.getErrorCode());
		} else {

			AppHelper.showToastSafe(fragment.getActivity(), "已保存到我的收藏");
			ClubListCache.invalidate();
		}
	}
}
