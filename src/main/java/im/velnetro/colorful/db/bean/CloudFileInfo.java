/*
 * Holds one file of the cloud space as the API lists it. UploadCallback takes the first entry of
 * an upload answer and copies its fileid and fileUrl into the stored task, so those two fields are
 * what an upload keeps.
 */
package im.velnetro.colorful.db.bean;

/**
 * A file in the cloud space, as the API lists it.
 */
public class CloudFileInfo {

	private long fileid;
	private String fileName;
	private String fileUrl;
	/**
	 * fileSize and createTime are longs with no unit given here, and fileType is a bare int with
	 * no values defined.
	 */
	private long fileSize;
	private int fileType;
	private long createTime;

	public long getFileid() {
		return fileid;
	}

	public void setFileid(long fileid) {
		this.fileid = fileid;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
}
