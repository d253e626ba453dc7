/*
 * Mutable holder for one folder entry, with a getter and setter per field and no logic. Unset
 * numbers read as 0 and unset strings as null.
 */
package im.velnetro.colorful.db.bean;

/**
 * A folder of the cloud space, as the API lists it.
 */
public class DocumentInfo {

	private long folderId;
	private String folderName;
	private int folderType;
	private int fileNum;
	private String imgUrl;
	/**
	 * visibleState is an int code and visibleList a single String. The code here gives neither a
	 * format, so any parsing of the list happens wherever it is read.
	 */
	private int visibleState;
	private String visibleList;

	public long getFolderId() {
		return folderId;
	}

	public void setFolderId(long folderId) {
		this.folderId = folderId;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public int getFolderType() {
		return folderType;
	}

	public void setFolderType(int folderType) {
		this.folderType = folderType;
	}

	public int getFileNum() {
		return fileNum;
	}

	public void setFileNum(int fileNum) {
		this.fileNum = fileNum;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getVisibleState() {
		return visibleState;
	}

	public void setVisibleState(int visibleState) {
		this.visibleState = visibleState;
	}

	public String getVisibleList() {
		return visibleList;
	}

	public void setVisibleList(String visibleList) {
		this.visibleList = visibleList;
	}
}
