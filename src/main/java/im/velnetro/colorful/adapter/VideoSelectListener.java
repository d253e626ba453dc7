/*
 * Click handler for one video's select box: flips the task's isSelect flag and redraws the adapter
 * so getView shows it.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.WrapUploadTask;

/**
 * 视频选中事件
 */
class VideoSelectListener implements View.OnClickListener {

	final VideoUploadAdapter adapter;

	final WrapUploadTask task;

	VideoSelectListener(VideoUploadAdapter adapter, WrapUploadTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.isSelect = !task.isSelect;
		adapter.notifyDataSetChanged();
	}
}
