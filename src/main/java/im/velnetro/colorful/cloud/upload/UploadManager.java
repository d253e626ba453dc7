package im.velnetro.colorful.cloud.upload;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.db.dao.UploadTaskDao;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudSpaceInfoParam;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Sends the stored upload tasks to the cloud one at a time, on the main thread: each first asks
 * for the space left, then posts the file. Every change of a task's state is stored, so tasks
 * left over (the app was closed, the user logged out) are sent when the upload service starts.
 */
public class UploadManager {

	/**
	 * Told when a new task is stored and queued.
	 */
	public interface OnTaskListener {

		void onTaskAdded(int taskId);
	}

	private static UploadManager instance;

	final HttpUtils httpUtils = new HttpUtils();

	private final LinkedList<UploadVideoTask> queue = new LinkedList<UploadVideoTask>();
	private UploadCallback current;

	/** The tasks a screen shows, by task id, with the grid and row that show them. */
	private final Map<Long, UploadVideoTask> shownTasks = new HashMap<Long, UploadVideoTask>();
	private final Map<Long, GridView> shownGrids = new HashMap<Long, GridView>();
	private final Map<Long, Integer> shownRows = new HashMap<Long, Integer>();

	public static void init() {
		instance = new UploadManager();
	}

	public static UploadManager getInstance() {
		return instance;
	}

	/**
	 * Queues the stored tasks of the user's current role that are not done yet.
	 */
	public void start() {
		long userId = ColorfulApplication.getLoginUserId();
		if (userId == 0 || ColorfulApplication.getCurrentUserRole() == null) {
			return;
		}
		long roleId = ColorfulApplication.getCurrentUserRole().getId();
		for (WrapUploadTask stored : UploadTaskDao.queryTasks(String.valueOf(userId), roleId, UploadTaskDao.OPERATE_IMAGE)) {
			int status = stored.task.getStatus();
			if ((UploadState.isIdleCode(status) || status == UploadState.UPLOAD_RUNING.getCode()
					|| status == UploadState.UPLOAD_CANCEL.getCode()) && !isQueued(stored.task.getTaskId())) {
				queue.add(stored.task);
			}
		}
		next();
	}

	private boolean isQueued(long taskId) {
		if (current != null && current.task.getTaskId() == taskId) {
			return true;
		}
		for (UploadVideoTask task : queue) {
			if (task.getTaskId() == taskId) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores a new task and sends it once those before it are done.
	 */
	public void add(UploadVideoTask task) {
		task.setStatus(UploadState.UPLOAD_WAITING.getCode());
		UploadTaskDao.save(task);
		queue.add(task);
		next();
	}

	/**
	 * Stops the task wherever it is and forgets it (its stored row is the caller's).
	 */
	public static void removeTask(long taskId) {
		UploadManager manager = getInstance();
		for (UploadVideoTask task : manager.queue) {
			if (task.getTaskId() == taskId) {
				manager.queue.remove(task);
				break;
			}
		}
		if (manager.current != null && manager.current.task.getTaskId() == taskId) {
			UploadCallback stopped = manager.current;
			manager.current = null;
			AppInitializer.cancelRequests(manager);
			if (stopped.handler != null) {
				stopped.handler.cancel();
			}
			manager.next();
		}
	}

	/**
	 * Cancels the upload under way and empties the queue, leaving the stored tasks as they are.
	 */
	void stop() {
		queue.clear();
		if (current != null) {
			UploadCallback stopped = current;
			current = null;
			AppInitializer.cancelRequests(this);
			if (stopped.handler != null) {
				stopped.handler.cancel();
			}
		}
	}

	private void next() {
		if (current != null || queue.isEmpty()) {
			return;
		}
		UploadVideoTask task = queue.poll();
		task.setStatus(UploadState.UPLOAD_RUNING.getCode());
		UploadTaskDao.save(task);
		current = new UploadCallback(this, task);
		showProgress(task, "0%");

		RequestParams params = new RequestParams();
		params.addBodyParameter("token", ColorfulApplication.getAccessToken());
		params.addBodyParameter("sourceType", String.valueOf(task.getOperate()));
		params.addBodyParameter("file", new File(task.getFilePath()));
		CloudSpaceInfoParam space = new CloudSpaceInfoParam(ColorfulApplication.getAccessToken());
		space.setRoleId(String.valueOf(task.getRoleId()));
		space.setUserId(String.valueOf(task.getUserId()));
		AppInitializer.execute(new CloudDocumentInfoRequest(space,
				new CloudSpaceCheckCallback(this, ColorfulApplication.getAppContext(), task, params, current),
				new CloudDocumentErrorCallback(this, ColorfulApplication.getAppContext(), current)), this);
	}

	/**
	 * Ends the task of that callback, unless it was stopped meanwhile, and goes on with the next.
	 */
	void finish(UploadCallback callback, UploadState state) {
		if (callback != current) {
			return;
		}
		callback.task.setStatus(state.getCode());
		UploadTaskDao.save(callback.task);
		current = null;
		showProgress(callback.task, null);
		next();
	}

	/**
	 * The row of a screen that shows the task: it is redrawn as the task moves on.
	 */
	public void bindProgressView(UploadVideoTask task, GridView gridView, Activity activity, int position) {
		forgetClosedScreens();
		shownTasks.put(task.getTaskId(), task);
		shownGrids.put(task.getTaskId(), gridView);
		shownRows.put(task.getTaskId(), position);
	}

	private void forgetClosedScreens() {
		Iterator<Map.Entry<Long, GridView>> it = shownGrids.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Long, GridView> entry = it.next();
			if (entry.getValue().getContext() instanceof Activity
					&& ((Activity) entry.getValue().getContext()).isFinishing()) {
				shownTasks.remove(entry.getKey());
				shownRows.remove(entry.getKey());
				it.remove();
			}
		}
	}

	void showProgress(UploadVideoTask task, String progress) {
		forgetClosedScreens();
		UploadVideoTask shown = shownTasks.get(task.getTaskId());
		if (shown == null) {
			return;
		}
		shown.setStatus(task.getStatus());
		shown.setProgress(progress);
		shown.setFileId(task.getFileId());
		shown.setRemoteUrl(task.getRemoteUrl());
		GridView grid = shownGrids.get(task.getTaskId());
		int row = shownRows.get(task.getTaskId());
		View view = grid.getChildAt(row - grid.getFirstVisiblePosition());
		if (view != null) {
			grid.getAdapter().getView(row, view, grid);
		}
	}
}
