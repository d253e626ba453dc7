/*
 * Looks up the thumbnail, select box, status, progress and failure views of one photo grid cell
 * once, so PhotoUploadAdapter can reuse them via the cell's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;

class PhotoViewHolder {
	final PhotoUploadAdapter adapter;
	/** 圖片 **/
	ImageView thumbnail;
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
	 * Every lookup assumes the list_item_my_photo layout; findViewById returns null for an id the
	 * view lacks, leaving that field null.
	 */
	public PhotoViewHolder(PhotoUploadAdapter adapter, View view) {
		this.adapter = adapter;
		thumbnail = (ImageView) view.findViewById(R.id.image);
		selectBox = (ImageView) view.findViewById(R.id.select_box);
		statusText = (TextView) view.findViewById(R.id.status);
		progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		progressLayout = (RelativeLayout) view.findViewById(R.id.progress);
		failedIcon = (ImageView) view.findViewById(R.id.failed);
	}
}
