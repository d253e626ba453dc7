/*
 * Wraps an upload task with a selection flag so a list can mark rows, and lets the pair pass
 * between Android components as a Parcelable. writeToParcel flattens thirteen of the task's fields
 * and then the flag. CREATOR reads them back in the same order into a new task, so fields not
 * written, such as the progress UploadManager sets, come back unset.
 */
package im.velnetro.colorful.bean;

import android.os.Parcel;
import android.os.Parcelable;

import im.velnetro.colorful.db.bean.UploadVideoTask;

/**
 * An upload task in a list where it can be selected.
 */
public class WrapUploadTask implements Parcelable {

	public UploadVideoTask task;
	public boolean isSelect;

	public WrapUploadTask(UploadVideoTask task) {
		this.task = task;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// A Parcel carries no field names: this order must match createFromParcel exactly, and a
		// new field must be added at the same place in both. task must be non-null here.
		out.writeLong(task.getTaskId());
		out.writeLong(task.getUserId());
		out.writeLong(task.getRoleId());
		out.writeInt(task.getOperate());
		out.writeLong(task.getFileId());
		out.writeString(task.getFileName());
		out.writeString(task.getFilePath());
		out.writeString(task.getRemoteUrl());
		out.writeString(task.getThumbnailUrl());
		out.writeLong(task.getFileSize());
		out.writeInt(task.getPlayTime());
		out.writeInt(task.getStatus());
		out.writeLong(task.getCreateTime());
		// The flag travels as an int, 1 or 0, and is read back as true for any non-zero value.
		out.writeInt(isSelect ? 1 : 0);
	}

	public static final Parcelable.Creator<WrapUploadTask> CREATOR = new Parcelable.Creator<WrapUploadTask>() {
		@Override
		public WrapUploadTask createFromParcel(Parcel in) {
			// A fresh task is built from the parcel, so the receiver gets a separate object from
			// the sender's task.
			UploadVideoTask task = new UploadVideoTask();
			task.setTaskId(in.readLong());
			task.setUserId(in.readLong());
			task.setRoleId(in.readLong());
			task.setOperate(in.readInt());
			task.setFileId(in.readLong());
			task.setFileName(in.readString());
			task.setFilePath(in.readString());
			task.setRemoteUrl(in.readString());
			task.setThumbnailUrl(in.readString());
			task.setFileSize(in.readLong());
			task.setPlayTime(in.readInt());
			task.setStatus(in.readInt());
			task.setCreateTime(in.readLong());
			WrapUploadTask wrap = new WrapUploadTask(task);
			wrap.isSelect = in.readInt() != 0;
			return wrap;
		}

		@Override
		public WrapUploadTask[] newArray(int size) {
			return new WrapUploadTask[size];
		}
	};
}
