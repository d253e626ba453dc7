/*
 * Holds nine nullable Integer counters that Gson fills from the JSON keys named on each field; any
 * counter the answer omits stays null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The counts shown on a role's profile.
 */
public class RolesDynamic {

	@SerializedName("comment_num")
	private Integer commentNum;

	@SerializedName("fans_num")
	private Integer fansNum;

	/**
	 * favoriteNum is the one counter with both a getter and a setter, so code can adjust it after
	 * Gson has loaded it.
	 */
	@SerializedName("favorite_num")
	private Integer favoriteNum;

	@SerializedName("feed_num")
	private Integer feedNum;

	@SerializedName("follow_num")
	private Integer followNum;

	/**
	 * picturesNum and videosNum can be set but have no getter; once they are not null, Gson still
	 * writes them when the object is serialized back to JSON.
	 */
	@SerializedName("pictures_num")
	private Integer picturesNum;

	@SerializedName("videos_num")
	private Integer videosNum;

	@SerializedName("interest_num")
	private Integer interestNum;

	@SerializedName("role_club_num")
	private Integer roleClubNum;

	/**
	 * Each getter returns the Integer as parsed, so unboxing one into an int throws when its key
	 * was missing.
	 */
	public Integer getCommentNum() {
		return commentNum;
	}

	public Integer getFansNum() {
		return fansNum;
	}

	public Integer getFavoriteNum() {
		return favoriteNum;
	}

	public Integer getFeedNum() {
		return feedNum;
	}

	public Integer getFollowNum() {
		return followNum;
	}

	public Integer getInterestNum() {
		return interestNum;
	}

	public Integer getRoleClubNum() {
		return roleClubNum;
	}

	public void setFavoriteNum(Integer favoriteNum) {
		this.favoriteNum = favoriteNum;
	}

	public void setPicturesNum(Integer picturesNum) {
		this.picturesNum = picturesNum;
	}

	public void setVideosNum(Integer videosNum) {
		this.videosNum = videosNum;
	}
}
