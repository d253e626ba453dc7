package im.velnetro.colorful.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.api.request.ClubsVideosDestroyParams;
import com.velnetro.api.request.ClubsVideosDestroyRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.VideoUploadAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.cloud.upload.UploadState;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.request.cloud.CloudFolderDetailParam;
import im.velnetro.colorful.request.cloud.CloudFolderDetailRequest;
import im.velnetro.colorful.request.cloud.CloudFolderDetailResponse;
import im.velnetro.colorful.request.cloud.DeleteFileParam;
import im.velnetro.colorful.request.cloud.DeleteFileRequest;
import im.velnetro.colorful.request.cloud.OtherPeopleFileParam;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of a cloud folder ("floderId", titled by "extra_title"). With "apiCid" they are a
 * club's videos (videoType 1, deletable by its creator, "club_role" 1); otherwise the role's own
 * videos (videoType 2), or another role's ("extra_role_id", "is_friend") shown read-only. Tapping
 * a video plays it; the video count goes back as "extra_video_count".
 */
public class MyVideoActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

	/** 1: club videos, 2: cloud videos of a role. */
	int videoType;
	ArrayList<WrapUploadTask> clubVideos = new ArrayList<WrapUploadTask>();
	ArrayList<WrapUploadTask> uploadTasks = new ArrayList<WrapUploadTask>();
	GridView gridView;
	VideoUploadAdapter<WrapUploadTask> videoAdapter;
	View popupContentView;
	PopupWindow popupWindow;
	private TextView countText;
	private View actionButton;
	private long cid;
	private long targetRoleId;
	private String userId;
	private boolean isOtherPeople;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_video);
		setNavigationTitle(getIntent().getStringExtra("extra_title"));
		cid = getIntent().getLongExtra("apiCid", -1);
		targetRoleId = getIntent().getLongExtra("extra_role_id", 0);
		videoType = cid == -1 ? 2 : 1;
		userId = cid == -1 ? ColorfulApplication.getLoginUserId().toString() : "c_" + cid;
		if (videoType == 1) {
			isOtherPeople = getIntent().getIntExtra("club_role", 0) != 1;
		} else {
			isOtherPeople = targetRoleId != 0 && targetRoleId != ColorfulApplication.getCurrentUserRole().getId().longValue();
		}
		popupContentView = mLayoutInflater.inflate(R.layout.pop_selecting_layout, null, false);
		popupContentView.findViewById(R.id.tv_delete).setOnClickListener(this);
		popupContentView.findViewById(R.id.tv_visibility).setVisibility(View.GONE);
		countText = (TextView) findViewById(R.id.tv_count);
		actionButton = findViewById(R.id.btn_action);
		actionButton.setOnClickListener(this);
		actionButton.setVisibility(View.GONE);
		gridView = (GridView) findViewById(R.id.gv_videos);
		videoAdapter = new VideoUploadAdapter<WrapUploadTask>(this, videoType == 1 ? clubVideos : uploadTasks, 0, gridView);
		gridView.setAdapter(videoAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnTouchListener(new DismissPopupOnTouchListener(this));
		loadVideos();
	}

	private ArrayList<WrapUploadTask> shownVideos() {
		return videoType == 1 ? clubVideos : uploadTasks;
	}

	private void loadVideos() {
		ApiCallback<CloudFolderDetailResponse> callback = new ApiCallback<CloudFolderDetailResponse>(this) {
			@Override
			public void a(CloudFolderDetailResponse response) {
				super.a(response);
				if (response.getData() == null) {
					return;
				}
				shownVideos().clear();
				for (CloudFileInfo file : response.getData().getFiles()) {
					UploadVideoTask task = new UploadVideoTask();
					task.setFileId(file.getFileid());
					task.setFileName(file.getFileName());
					task.setFilePath(file.getFileUrl());
					task.setRemoteUrl(file.getFileUrl());
					task.setThumbnailUrl(file.getFileUrl());
					task.setFileSize(file.getFileSize());
					task.setCreateTime(file.getCreateTime());
					task.setStatus(UploadState.UPLOAD_SUCCEED.getCode());
					shownVideos().add(new WrapUploadTask(task));
				}
				refreshList();
			}
		};
		if (isOtherPeople && videoType == 2) {
			OtherPeopleFileParam param = new OtherPeopleFileParam(ColorfulApplication.getAccessToken());
			param.setUserId(ColorfulApplication.getLoginUserId().toString());
			param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
			param.setFolderType("2");
			param.setPageNo(1);
			param.setPageFileNum(100000000);
			param.isFriend(getIntent().getBooleanExtra("is_friend", false));
			param.setTargetRid(targetRoleId);
			executeRequest(new CloudFolderDetailRequest(param, callback, new ApiErrorCallback(this)));
		} else {
			CloudFolderDetailParam param = new CloudFolderDetailParam(ColorfulApplication.getAccessToken());
			param.setUserId(userId);
			param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
			param.setFolderId(String.valueOf(getIntent().getLongExtra("floderId", 0)));
			param.setPageFileNum(1000000);
			param.setPageNo(1);
			executeRequest(new CloudFolderDetailRequest(param, callback, new ApiErrorCallback(this)));
		}
	}

	/**
	 * Redraws the grid and the count; the right button offers "delete" to an owner of videos.
	 */
	void refreshList() {
		int count = shownVideos().size();
		countText.setText(String.valueOf(count));
		countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		if (!isOtherPeople && !isCancelMode()) {
			if (count > 0) {
				setNavigationRightText("管理");
			} else {
				setNavigationRightTextVisible(false);
			}
		}
		mContentView.post(new ListHeightLayoutRunnable(this, gridView.getLayoutParams(), Build.VERSION.SDK_INT));
		Intent data = new Intent();
		data.putExtra("extra_video_count", count);
		setResult(RESULT_OK, data);
	}

	void setSelectMode(boolean selectMode) {
		for (WrapUploadTask task : shownVideos()) {
			task.isSelect = false;
		}
		((TextView) popupContentView.findViewById(R.id.tv_delete_label)).setText(selectMode ? "取消" : "删除");
		setNavigationRightText(selectMode ? "取消" : "管理");
		actionButton.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		videoAdapter.notifyDataSetChanged();
	}

	public boolean isCancelMode() {
		TextView label = (TextView) popupContentView.findViewById(R.id.tv_delete_label);
		return (getNavigationRightText().equals("取消") || label.getText().equals("取消")) && isNavigationRightTextVisible();
	}

	Integer[] getSelectedIndices() {
		List<Integer> indices = new ArrayList<Integer>();
		for (int i = 0; i < clubVideos.size(); i++) {
			if (clubVideos.get(i).isSelect) {
				indices.add(i);
			}
		}
		return indices.toArray(new Integer[indices.size()]);
	}

	ArrayList<WrapUploadTask> getSelectedTasks() {
		ArrayList<WrapUploadTask> selected = new ArrayList<WrapUploadTask>();
		for (WrapUploadTask task : uploadTasks) {
			if (task.isSelect) {
				selected.add(task);
			}
		}
		return selected;
	}

	void deleteClubVideos(Integer[] positions) {
		String ids = "";
		for (Integer position : positions) {
			ids += (ids.length() == 0 ? "" : ",") + clubVideos.get(position).task.getFileId();
		}
		ClubsVideosDestroyParams params = new ClubsVideosDestroyParams(ColorfulApplication.getAccessToken());
		params.setClubId(cid);
		params.setVideoIds(ids);
		executeRequest(new ClubsVideosDestroyRequest(params, new DeleteVideosCallback(this, this, positions), new DeleteVideoErrorCallback(this, this)));
	}

	void deleteUploadTasks(List<WrapUploadTask> tasks) {
		String ids = "";
		for (WrapUploadTask task : tasks) {
			ids += (ids.length() == 0 ? "" : ",") + task.task.getFileId();
		}
		DeleteFileParam param = new DeleteFileParam(ColorfulApplication.getAccessToken());
		param.setUserId(userId);
		param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
		param.setFileIds(ids);
		param.setFolderId(getIntent().getLongExtra("floderId", 0));
		executeRequest(new DeleteFileRequest(param, new DeleteUploadTasksCallback(this, this, tasks), new DeleteVideoErrorCallback(this, this)));
	}

	/**
	 * Drops the deleted videos' upload records too.
	 */
	void removeLocalTasks(List tasks) {
		AppHelper.executeAsyncTask(new ClearUploadTasksTask(this, new ArrayList(tasks)), new Object[0]);
	}

	@Override
	public void onNavigationRightClick() {
		if (isCancelMode()) {
			setSelectMode(false);
		} else if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			popupWindow = new PopupWindow(popupContentView, ScreenUtils.dpToPx(187), ScreenUtils.dpToPx(48), true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.showAsDropDown(getNavigationRightTextView(), -ScreenUtils.dpToPx(138), -ScreenUtils.dpToPx(1));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_delete) {
			popupWindow.dismiss();
			popupWindow = null;
			setSelectMode(true);
		} else if (v.getId() == R.id.btn_action) {
			int selected = videoType == 1 ? getSelectedIndices().length : getSelectedTasks().size();
			if (selected == 0) {
				Toast.makeText(this, "你还未选择要删除的视频", Toast.LENGTH_SHORT).show();
				return;
			}
			ShareDialogBuilder dialog = new ShareDialogBuilder();
			dialog.showOn(this);
			dialog.setTitle("确认删除视频？");
			dialog.addButton("取消", new CancelDialogClickListener(this, dialog));
			dialog.addButton("确定", new ConfirmDeleteClickListener2(this, dialog));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		WrapUploadTask item = shownVideos().get(position);
		if (isCancelMode()) {
			item.isSelect = !item.isSelect;
			videoAdapter.notifyDataSetChanged();
		} else {
			AppHelper.playVideoUrl(this, item.task.getRemoteUrl(), item.task.getThumbnailUrl(), false);
		}
	}
}
