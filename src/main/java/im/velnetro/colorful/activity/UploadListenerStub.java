package im.velnetro.colorful.activity;

import com.lidroid.xutils.c.c_2;

import im.velnetro.colorful.net.upload.UploadListener;

/**
 * Drops every upload progress update; suited to uploads that show no progress.
 */
class UploadListenerStub implements UploadListener {
	
	final CirclePublishActivity activity;
	
	UploadListenerStub(CirclePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdate(c_2 result) {
	}
}
