package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class CollectAddCallback2 extends ApiCallback<CollectAddResponse> {

	final VideoFragment fragment;

	CollectAddCallback2(VideoFragment videoFragment, Context context) {
		super(context);
		fragment = videoFragment;
	}

	@Override
	public void a(CollectAddResponse response) {
		super.a(response);
		if (!response.isSuccess()) {
			LogUtils.log("mm", "msg = " + response.getMsg() + " code = "
					+ response.getErrorCode());
		} else {
			ClubListCache.invalidate();
			AppHelper.showToastSafe(fragment.getActivity(), "已保存到我的收藏");
		}
	}
}
