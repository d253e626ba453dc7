/*
 * Handles the reply to an add-to-collection request for ArticeInfoFragment. A failure is only
 * logged with its message and error code, while success clears ClubListCache and shows a toast.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.CollectAddResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;
import im.velnetro.colorful.util.LogUtils;

class CollectAddCallback extends ApiCallback<CollectAddResponse>{

	final ArticeInfoFragment fragment;
	
	CollectAddCallback(ArticeInfoFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void a(CollectAddResponse result) {
		super.a(result);
		// No toast on failure; only the log records it.
		if(!result.isSuccess()){
			LogUtils.log("mm", "msg = "+result.getMsg()+" code = "+result.getErrorCode());
		}else{
			
			// clear current cache
			ClubListCache.invalidate();
			
			AppHelper.showToastSafe(fragment.getActivity(), "已保存到我的收藏");
		}
	}
	
	

}
