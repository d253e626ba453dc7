/*
 * Finishes deleting one collected item after the server confirms it. The same bean object is
 * removed from the activity's list, the list is redrawn, the CollectDao row with the bean's id is
 * deleted, and the activity updates its result count. A failed response changes nothing and is
 * only logged.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.CollectDelResponse;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.dao.CollectDao;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class CollectDeleteCallback extends ApiCallback<CollectDelResponse> {

	final CollectActivity activity;
	final CollectBean bean;
	
	CollectDeleteCallback(CollectActivity activity, Context context, CollectBean bean) {
		super(context);
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void a(CollectDelResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			activity.collects.remove(bean);
			activity.adapter.notifyDataSetChanged();
			CollectDao.delete(bean.getId());
			activity.setResultCount();
		} else {
			LogUtils.log("mm", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
		}
	}
	
}
