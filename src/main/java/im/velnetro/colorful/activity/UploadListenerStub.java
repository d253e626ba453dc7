/*
 * Upload listener for CirclePublishActivity whose onUpdate takes no action, so upload updates have
 * no effect on the activity.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.net.upload.UploadListener;

class UploadListenerStub implements UploadListener {
	
	final CirclePublishActivity activity;
	
	UploadListenerStub(CirclePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdate(HttpHandler result) {
	}
}
