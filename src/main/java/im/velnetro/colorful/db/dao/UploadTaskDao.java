/*
 * Keeps pending cloud uploads as rows of the session's upload_task table and converts between
 * those rows and the cloud's file listing. Tasks are saved with a replacing insert and read back
 * per user, role and kind as WrapUploadTask objects. When the cloud lists files, saveCloudFiles
 * deletes the uploads with matching file ids and reports which ones it removed. The two converters
 * turn a task into a CloudFileInfo and a listed file back into a finished image task.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.cloud.upload.UploadState;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.bean.UploadVideoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads to the cloud space that the cloud does not list yet.
 */
public class UploadTaskDao {

	/**
	 * Operate code for image uploads; toUploadTask sets it, and queryTasks matches the operate
	 * column against such a code.
	 */
	public static final int OPERATE_IMAGE = 1;

	private static final String TABLE = "upload_task";

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public static void save(UploadVideoTask task) {
		ContentValues values = new ContentValues();
		values.put("task_id", task.getTaskId());
		values.put("user_id", task.getUserId());
		values.put("role_id", task.getRoleId());
		values.put("operate", task.getOperate());
		values.put("file_id", task.getFileId());
		values.put("file_name", task.getFileName());
		values.put("file_path", task.getFilePath());
		values.put("remote_url", task.getRemoteUrl());
		values.put("thumbnail_url", task.getThumbnailUrl());
		values.put("file_size", task.getFileSize());
		values.put("play_time", task.getPlayTime());
		values.put("status", task.getStatus());
		values.put("create_time", task.getCreateTime());
		// A new row that clashes with a unique constraint of the table replaces the old one
		// instead of being rejected.
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The user's uploads of the kind for the role, oldest first.
	 */
	public static ArrayList<WrapUploadTask> queryTasks(String userId, long roleId, int operate) {
		ArrayList<WrapUploadTask> tasks = new ArrayList<WrapUploadTask>();
		// All three filters are bound as strings; the user id arrives as a String although it is
		// read back with getLong.
		Cursor c = db().query(TABLE, null, "user_id = ? AND role_id = ? AND operate = ?",
				new String[] { userId, String.valueOf(roleId), String.valueOf(operate) }, null, null,
				"create_time ASC");
		try {
			while (c.moveToNext()) {
				UploadVideoTask task = new UploadVideoTask();
				task.setTaskId(c.getLong(c.getColumnIndexOrThrow("task_id")));
				task.setUserId(c.getLong(c.getColumnIndexOrThrow("user_id")));
				task.setRoleId(c.getLong(c.getColumnIndexOrThrow("role_id")));
				task.setOperate(c.getInt(c.getColumnIndexOrThrow("operate")));
				task.setFileId(c.getLong(c.getColumnIndexOrThrow("file_id")));
				task.setFileName(c.getString(c.getColumnIndexOrThrow("file_name")));
				task.setFilePath(c.getString(c.getColumnIndexOrThrow("file_path")));
				task.setRemoteUrl(c.getString(c.getColumnIndexOrThrow("remote_url")));
				task.setThumbnailUrl(c.getString(c.getColumnIndexOrThrow("thumbnail_url")));
				task.setFileSize(c.getLong(c.getColumnIndexOrThrow("file_size")));
				task.setPlayTime(c.getInt(c.getColumnIndexOrThrow("play_time")));
				task.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
				task.setCreateTime(c.getLong(c.getColumnIndexOrThrow("create_time")));
				tasks.add(new WrapUploadTask(task));
			}
		} finally {
			c.close();
		}
		return tasks;
	}

	/**
	 * The cloud lists these files: their uploads are done and leave the table. Answers the file
	 * ids of the uploads removed, each with the file's object name.
	 */
	public static Map<Long, String> saveCloudFiles(List<CloudFileInfo> files) {
		Map<Long, String> done = new HashMap<Long, String>();
		for (CloudFileInfo file : files) {
			// delete returns the number of rows removed. A file with no pending upload removes
			// none and is left out of the map, and a file id repeated in the list finds nothing
			// the second time, so its first entry stays.
			if (db().delete(TABLE, "file_id = ?", new String[] { String.valueOf(file.getFileid()) }) > 0) {
				done.put(file.getFileid(), file.getFileUrl());
			}
		}
		return done;
	}

	public static CloudFileInfo toCloudFileInfo(UploadVideoTask task) {
		CloudFileInfo file = new CloudFileInfo();
		file.setFileid(task.getFileId());
		file.setFileName(task.getFileName());
		file.setFileUrl(task.getRemoteUrl());
		file.setFileSize(task.getFileSize());
		file.setCreateTime(task.getCreateTime());
		return file;
	}

	/**
	 * A file the cloud lists, as a finished image upload; the grid loads a finished one from its
	 * path, here the file's URL.
	 */
	public static UploadVideoTask toUploadTask(CloudFileInfo file) {
		// Task id, user id, role id and play time are left unset: only the fields the cloud
		// listing carries are copied, with the URL used as both the path and the remote URL.
		UploadVideoTask task = new UploadVideoTask();
		task.setOperate(OPERATE_IMAGE);
		task.setFileId(file.getFileid());
		task.setFileName(file.getFileName());
		task.setFilePath(file.getFileUrl());
		task.setRemoteUrl(file.getFileUrl());
		task.setFileSize(file.getFileSize());
		task.setCreateTime(file.getCreateTime());
		task.setStatus(UploadState.UPLOAD_SUCCEED.getCode());
		return task;
	}

	public static void delete(UploadVideoTask task) {
		db().delete(TABLE, "task_id = ?", new String[] { String.valueOf(task.getTaskId()) });
	}

	public static void deleteAll(List<WrapUploadTask> tasks) {
		for (WrapUploadTask task : tasks) {
			// Each task is removed by its own delete on task_id, one statement per task and
			// outside any transaction.
			delete(task.task);
		}
	}
}
