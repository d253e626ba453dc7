/*
 * Mutable holder for one upload job, with a getter and setter per field and no logic. Callers move
 * the job along by setting status, remoteUrl and the other fields themselves. Every numeric field
 * is a primitive, so an unset id, size or time reads as 0 rather than null.
 */
package im.velnetro.colorful.db.bean;

/**
 * A file being uploaded to the cloud space; kept until the cloud lists it.
 */
public class UploadVideoTask {

	/**
	 * taskId and fileId are separate ids, and setting one does not touch the other.
	 */
	private long taskId;
	private long userId;
	private long roleId;
	/**
	 * An int code with no range check here; operate and status are set independently.
	 */
	private int operate;
	private long fileId;
	private String fileName;
	private String filePath;
	private String remoteUrl;
	private String thumbnailUrl;
	/**
	 * A long, so values above Integer.MAX_VALUE (2147483647) fit without overflow.
	 */
	private long fileSize;
	/** Seconds, for a video */
	private int playTime;
	private int status;
	private long createTime;
	/**
	 * The part sent so far while it uploads, e.g. "45%"; not stored.
	 */
	private String progress;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getRoleId() {
		return roleId;
	}

	public void setRoleId(long roleId) {
		this.roleId = roleId;
	}

	public int getOperate() {
		return operate;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public long getFileId() {
		return fileId;
	}

	public void setFileId(long fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public int getPlayTime() {
		return playTime;
	}

	public void setPlayTime(int playTime) {
		this.playTime = playTime;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getProgress() {
		return progress;
	}

	/**
	 * A plain setter: updating the progress text leaves status untouched, so callers change each
	 * on its own.
	 */
	public void setProgress(String progress) {
		this.progress = progress;
	}
}
