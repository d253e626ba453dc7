/*
 * Holds a club profile reply as Gson reads it: one club record plus member, picture and video
 * lists, each bound to a JSON key by its annotation. Gson builds it through the no-argument
 * constructor and sets the fields directly, so a key absent from the reply leaves its field null,
 * not empty.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.ClubPicture;
import com.velnetro.api.domain.ClubVideo;

public class ClubsProfileResponse extends BaseResponse {

	/**
     * 返回协会对象(club)，协会动态(pictures)，协会视频(videos)，会员(members).
     * club：协会详情。
     * pictures：协会图片
     * videos：协会视频。
     * members：协会会员列表
     */

	@SerializedName("club")
	private Club club;

	@SerializedName("members")
	private java.util.List<ClubMember> members;

	@SerializedName("pictures")
	private java.util.List<ClubPicture> pictures;

	@SerializedName("videos")
	private java.util.List<ClubVideo> videos;

	public ClubsProfileResponse() {
	}

	public Club getClub() {
		return this.club;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
	 */
	public java.util.List<ClubMember> getMembers() {
		return this.members;
	}

	public java.util.List<ClubPicture> getPictures() {
		return this.pictures;
	}

	public java.util.List<ClubVideo> getVideos() {
		return this.videos;
	}

	public void setClub(Club club) {
		this.club = club;
	}

	public void setMembers(java.util.List<ClubMember> members) {
		this.members = members;
	}

	public void setPictures(java.util.List<ClubPicture> pictures) {
		this.pictures = pictures;
	}

	public void setVideos(java.util.List<ClubVideo> videos) {
		this.videos = videos;
	}
}
