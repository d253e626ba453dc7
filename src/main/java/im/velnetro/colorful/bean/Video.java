/*
 * Holds one entry of the live video list as Gson fills it. img_path, area_id and is_live are
 * mapped by annotation; the rest go by field name.
 */
package im.velnetro.colorful.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A live or recorded video of the live video list.
 */
public class Video {

	/**
	 * roomNo has no setter, so only deserialization or reflection fills it.
	 */
	private String roomNo;
	private String title;
	private String nickname;
	private String cover;
	@SerializedName("img_path")
	private String imgPath;
	@SerializedName("area_id")
	private String areaId;
	/**
	 * playTimes stays 0 when the JSON omits it.
	 */
	private int playTimes;
	/**
	 * live stays false when is_live is absent from the JSON.
	 */
	@SerializedName("is_live")
	private boolean live;

	public String getRoomNo() {
		return roomNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getImgPath() {
		return imgPath;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public int getPlayTimes() {
		return playTimes;
	}

	public void setPlayTimes(int playTimes) {
		this.playTimes = playTimes;
	}

	public boolean isLive() {
		return live;
	}

	public void setLive(boolean live) {
		this.live = live;
	}
}
