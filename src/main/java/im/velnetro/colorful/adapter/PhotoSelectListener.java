/*
 * Click handler for one photo's select box: toggles that task's isSelect flag and asks the adapter
 * to redraw.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.WrapUploadTask;

/**
 * 图片选中事件
 */
class PhotoSelectListener implements View.OnClickListener {

	final PhotoUploadAdapter adapter;

	final WrapUploadTask task;

	PhotoSelectListener(PhotoUploadAdapter adapter, WrapUploadTask task) {
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.isSelect = !task.isSelect;
		// getView reads isSelect again, so the box reflects the toggle.
		adapter.notifyDataSetChanged();
	}
}
