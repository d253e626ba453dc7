/*
 * Feeds a GridView with video upload tasks for MyVideoActivity. getView reuses or inflates a cell,
 * attaches a VideoViewHolder, and shows the duration, a select box only in cancel mode, a
 * thumbnail from a local file or the server, and progress views chosen by upload status. Running,
 * waiting and cancelled tasks are registered with UploadManager along with the grid and the cell
 * position.
 */
package im.velnetro.colorful.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MyVideoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.media.audio.TimeFormatter;
import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.cloud.upload.UploadState;

import java.util.ArrayList;

/**
 * 视频上传列表的Adapter
 * 
 */
public class VideoUploadAdapter<T> extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Typed as T, but getView casts every element to WrapUploadTask, so any other element type
	 * fails with ClassCastException when its cell is drawn.
	 */
	private ArrayList<T> items;
	private MyVideoActivity activity;
	private int mode = 0;
	private GridView gridView;

	public VideoUploadAdapter(MyVideoActivity context, ArrayList<T> list, int mode, GridView gridView) {
		this.activity = context;
		this.inflater = context.getLayoutInflater();
		this.items = list;
		this.mode = mode;
		this.gridView = gridView;
	}

	/**
	 * Creates a holder only for a cell without a tag; recycled cells keep the one set earlier.
	 */
	private VideoViewHolder getHolder(View convertView) {
		Object holder = convertView.getTag();
		if (holder == null) {
			holder = new VideoViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		return (VideoViewHolder) holder;
	}	

	@Override
	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (null == view) {
			view = inflater.inflate(R.layout.list_item_my_video, null);
		}

		VideoViewHolder holder = getHolder(view);

		WrapUploadTask item = (WrapUploadTask) getItem(position);

		// Play time is multiplied by 1000 before formatting as milliseconds, e.g. 75 becomes
		// 75000; the long cast keeps the product from overflowing int.
		holder.timeText.setText(TimeFormatter.formatMinuteSecond(((long) item.task.getPlayTime()) * 1000));

		holder.selectBox.setVisibility((activity.isCancelMode() ? View.VISIBLE : View.GONE));
		if (activity.isCancelMode()) {
			holder.selectBox.setSelected(item.isSelect);
		}

		if (activity.isCancelMode()) {
			// In cancel mode a fresh listener replaces the previous item's on each bind.
			holder.selectBox.setOnClickListener(new VideoSelectListener(this, item));
		}

		// set image
		String imgPath;
		if (item.task.getStatus() == UploadState.UPLOAD_SUCCEED.getCode()) {
			String cachePath = VoiceCacheDao.getLocalPathByServerUrl(item.task.getThumbnailUrl());
			if (!TextUtils.isEmpty(cachePath)) {
				imgPath = "file://" + cachePath;
			} else {
				imgPath = AppHelper.transformImageUrlByDp(item.task.getThumbnailUrl(), 94f, 94f);
			}
		} else {
			imgPath = "file://" + item.task.getThumbnailUrl();
		}
		al.a(ColorfulApplication.getAppContext()).a(imgPath).placeholder(R.drawable.img_default_tm).fit().centerCrop().tag(activity).into(holder.thumbnail);

		Log.e(position + "", item.task.getPlayTime() + "");

		// The status view is tagged with the task's file path on every bind, so a recycled cell
		// carries the current task's path.
		holder.statusText.setTag(item.task.getFilePath());

		// Failure shows the failed icon, success hides the progress layout, running shows the bar
		// and progress text, and waiting or cancelled both read 等待上传.
		if (item.task.getStatus() == UploadState.UPLOAD_FAILURE.getCode()) {
			holder.statusText.setText("上传失败");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.VISIBLE);
		} else if (item.task.getStatus() == UploadState.UPLOAD_SUCCEED.getCode()) {
			holder.progressLayout.setVisibility(View.GONE);
			holder.statusText.setText("");
			holder.failedIcon.setVisibility(View.GONE);
		} else if (item.task.getStatus() == UploadState.UPLOAD_RUNING.getCode()) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.failedIcon.setVisibility(View.GONE);
			holder.statusText.setText(item.task.getProgress());
			UploadManager.getInstance().bindProgressView(item.task, gridView, activity, position);
		} else if (item.task.getStatus() == UploadState.UPLOAD_WAITING.getCode()) {
			holder.statusText.setText("等待上传");
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.failedIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			UploadManager.getInstance().bindProgressView(item.task, gridView, activity, position);
		} else if (item.task.getStatus() == UploadState.UPLOAD_CANCEL.getCode()) {
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.failedIcon.setVisibility(View.GONE);
			holder.statusText.setText("等待上传");
			UploadManager.getInstance().bindProgressView(item.task, gridView, activity, position);
		}
		return view;
	}
}
