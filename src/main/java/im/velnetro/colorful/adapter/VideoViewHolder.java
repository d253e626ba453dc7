/*
 * Looks up one video grid cell's thumbnail, duration, select box, status, progress and failure
 * views once, so VideoUploadAdapter can reuse them from the cell's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;

class VideoViewHolder {
	final VideoUploadAdapter adapter;
	/** 缩略图 **/
	ImageView thumbnail;
	/** 时长 **/
	TextView timeText;
	/** 选中框 **/
	ImageView selectBox;
	/** 状态 **/
	TextView statusText;
	/** 进度条 **/
	ProgressBar progressBar;
	/** 进度布局 **/
	RelativeLayout progressLayout;
	/** 失败图标 **/
	ImageView failedIcon;

	/**
	 * The ids must come from list_item_my_video; findViewById returns null for any id the view
	 * lacks, leaving that field null.
	 */
	public VideoViewHolder(VideoUploadAdapter adapter, View view) {
		this.adapter = adapter;
		thumbnail = (ImageView) view.findViewById(R.id.image);
		selectBox = (ImageView) view.findViewById(R.id.select_box);
		timeText = (TextView) view.findViewById(R.id.time);
		statusText = (TextView) view.findViewById(R.id.status);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progressLayout = (RelativeLayout) view.findViewById(R.id.progress);
		failedIcon = (ImageView) view.findViewById(R.id.failed);
	}
}
