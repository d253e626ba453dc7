/*
 * Feeds a GridView with photo upload tasks, each a WrapUploadTask. getView reuses or inflates a
 * cell, attaches a PhotoViewHolder through getHolder, shows the select box only while
 * MyPhotoActivity is in cancel mode, sets the progress views from the task's upload status, and
 * loads a thumbnail from a local file or the server. Running, waiting and cancelled tasks are
 * registered with UploadManager together with the grid and cell position.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MyPhotoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.cloud.upload.UploadState;

import java.util.ArrayList;

/**
 * 相片上传列表的Adapter
 * 
 */
public class PhotoUploadAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * The list passed in is kept by reference, so changes made by its owner show after
	 * notifyDataSetChanged.
	 */
	private ArrayList<WrapUploadTask> tasks;
	private MyPhotoActivity activity;
	private GridView gridView;

	public PhotoUploadAdapter(MyPhotoActivity context, ArrayList<WrapUploadTask> queue, GridView gridView) {
		this.activity = context;
		this.inflater = context.getLayoutInflater();
		this.tasks = queue;
		this.gridView = gridView;
	}

	/**
	 * Reuses the holder on a recycled cell's tag and creates one only for a freshly inflated cell
	 * with no tag yet.
	 */
	private PhotoViewHolder getHolder(View convertView) {
		Object holder = convertView.getTag();
		if (holder == null) {
			holder = new PhotoViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		return (PhotoViewHolder) holder;
	}

	public WrapUploadTask getTask(int pos) {
		return (WrapUploadTask) tasks.get(pos);
	}

	public int getCount() {
		return tasks.size();
	}

	public Object getItem(int position) {
		return getTask(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (null == view) {
			view = inflater.inflate(R.layout.list_item_my_photo, null);
		}

		PhotoViewHolder holder = getHolder(view);
		WrapUploadTask item = getTask(position);

		holder.selectBox.setVisibility((activity.isCancelMode() ? View.VISIBLE : View.GONE));
		if (activity.isCancelMode()) {
			holder.selectBox.setSelected(item.isSelect);
		}

		if (activity.isCancelMode()) {
			// A new listener bound to the current item replaces the one from the cell's previous
			// item; outside cancel mode none is set and the box is hidden.
			holder.selectBox.setOnClickListener(new PhotoSelectListener(this, item));
		}

		// Status codes are compared with UploadState getCode values: failure shows the failed
		// icon, success hides the whole progress layout, running shows the bar with progress text,
		// and waiting and cancelled both read 等待上传.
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
			// Only running, waiting and cancelled tasks are bound to UploadManager with their grid
			// position; finished or failed ones are not.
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

		String imgPath;
		if (item.task.getStatus() == UploadState.UPLOAD_SUCCEED.getCode()) {
			String cachePath = VoiceCacheDao.getLocalPathByServerUrl(item.task.getFilePath());
			if (null != cachePath) {
				imgPath = "file://" + cachePath;
			} else {
				imgPath = AppHelper.transformImageUrlByDp(item.task.getFilePath(), 91.64f, 91.64f);
			}
		} else {
			imgPath = "file://" + item.task.getFilePath();
		}

		// set image
		al.a(ColorfulApplication.getAppContext()).a(imgPath).placeholder(R.drawable.img_default_ht).fit().centerCrop().tag(activity).into(holder.thumbnail);

		return view;
	}
}
