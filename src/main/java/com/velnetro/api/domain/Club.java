package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a club record. All numbers are boxed, so any key absent from the JSON leaves the
 * field null rather than zero. Check the counts before doing arithmetic or unboxing.
 */
public class Club {

    /**
     * id and create_date are Long, so values above 2147483647 are accepted. The Integer counters
     * below fail parsing on numbers beyond that range.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("create_date")
    private Long createDate;
    @SerializedName("club_name")
    private String clubName;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("club_code")
    private String clubCode;
    @SerializedName("loc")
    private String loc;
    @SerializedName("club_desc")
    private String clubDesc;
    @SerializedName("announcement")
    private String announcement;
    @SerializedName("type")
    private Integer type;
    @SerializedName("member_num")
    private Integer memberNum;
    @SerializedName("status")
    private Integer status;
    @SerializedName("feed_num")
    private Integer feedNum;
    @SerializedName("pictures_num")
    private Integer picturesNum;
    @SerializedName("videos_num")
    private Integer videosNum;
    /**
     * The annotation and the field share the same word order. Changing either side alone breaks
     * the mapping of this key.
     */
    @SerializedName("use_role_club_role")
    private Integer useRoleClubRole;

    public String getAnnouncement() {
        return announcement;
    }

    public String getClubCode() {
        return clubCode;
    }

    public String getClubDesc() {
        return clubDesc;
    }

    public String getClubName() {
        return clubName;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Integer getFeedNum() {
        return feedNum;
    }

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLoc() {
        return loc;
    }

    public Integer getMemberNum() {
        return memberNum;
    }

    public Integer getPicturesNum() {
        return picturesNum;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUseRoleClubRole() {
        return useRoleClubRole;
    }

    public Integer getVideosNum() {
        return videosNum;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setClubCode(String clubCode) {
        this.clubCode = clubCode;
    }

    public void setClubDesc(String clubDesc) {
        this.clubDesc = clubDesc;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setFeedNum(Integer feedNum) {
        this.feedNum = feedNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setMemberNum(Integer memberNum) {
        this.memberNum = memberNum;
    }

    public void setPicturesNum(Integer picturesNum) {
        this.picturesNum = picturesNum;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUseRoleClubRole(Integer useRoleClubRole) {
        this.useRoleClubRole = useRoleClubRole;
    }

    public void setVideosNum(Integer videosNum) {
        this.videosNum = videosNum;
    }

    /**
     * Lists every field. announcement and clubDesc are free text and can make the output long.
     */
    @Override
    public String toString() {
        return "Club [id=" + id + ",createDate=" + createDate + ",clubName=" + clubName + ",imgPath=" + imgPath
                + ",clubCode=" + clubCode + ",loc=" + loc + ",clubDesc=" + clubDesc + ",announcement=" + announcement
                + ",type=" + type + ",memberNum=" + memberNum + ",status=" + status + ",feedNum=" + feedNum
                + ",picturesNum=" + picturesNum + ",videosNum=" + videosNum + ",useRoleClubRole=" + useRoleClubRole
                + "]";
    }

}
