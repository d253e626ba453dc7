package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Gson holder for a user's role within one interest. interestId and interestName come from
 * separate keys than the nested Interest object, so each can be null on its own.
 */
public class UserRolesV2 {
    /**
     * Both icon fields are Long, unlike the String img_path below. A JSON string that is not a
     * whole number fails parsing.
     */
    @SerializedName("interest_select_icon")
    private Long interestSelectIcon;
    @SerializedName("interest_unselect_icon")
    private Long interestUnselectIcon;
    @SerializedName("id")
    private Long id;
    @SerializedName("uid")
    private Long uid;
    @SerializedName("interest_id")
    private Long interestId;
    @SerializedName("interest_name")
    private String interestName;
    /**
     * The Boolean flags are boxed and null when the key is absent, so if (getIsFollow()) throws
     * NullPointerException. Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("is_follow")
    private Boolean isFollow;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("background_img_path")
    private String backgroundImgPath;
    @SerializedName("signature")
    private String signature;
    @SerializedName("sex")
    private Integer sex;
    @SerializedName("birthdate")
    private Long birthdate;
    @SerializedName("is_follower")
    private Boolean isFollower;
    @SerializedName("level")
    private Integer level;
    @SerializedName("type")
    private Integer type;
    @SerializedName("status")
    private Integer status;
    @SerializedName("role_public")
    private Boolean rolePublic;
    @SerializedName("interest")
    private Interest interest;
    // 是否互相关注
    @SerializedName("is_friend")
    private Boolean isFriend;

    public String getBackgroundImgPath() {
        return backgroundImgPath;
    }

    public Long getBirthdate() {
        return birthdate;
    }

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Interest getInterest() {
        return interest;
    }

    public Long getInterestId() {
        return interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public Long getInterestSelectIcon() {
        return interestSelectIcon;
    }

    public Long getInterestUnselectIcon() {
        return interestUnselectIcon;
    }

    /**
     * The getter names keep the is prefix after get, so bean introspection sees the properties as
     * isFollow, isFollower and isFriend.
     */
    public Boolean getIsFollow() {
        return isFollow;
    }

    public Boolean getIsFollower() {
        return isFollower;
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    public Integer getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public Boolean getRolePublic() {
        return rolePublic;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public void setBackgroundImgPath(String backgroundImgPath) {
        this.backgroundImgPath = backgroundImgPath;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInterest(Interest interest) {
        this.interest = interest;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public void setInterestSelectIcon(Long interestSelectIcon) {
        this.interestSelectIcon = interestSelectIcon;
    }

    public void setInterestUnselectIcon(Long interestUnselectIcon) {
        this.interestUnselectIcon = interestUnselectIcon;
    }

    public void setIsFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsFollower(Boolean isFollower) {
        this.isFollower = isFollower;
    }

    public void setIsFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRolePublic(Boolean rolePublic) {
        this.rolePublic = rolePublic;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Prints the nested Interest in full, including its modules and scopes, so one role can
     * produce a long line.
     */
    @Override
    public String toString() {
        return "UserRolesV2 [interestSelectIcon=" + interestSelectIcon + ",interestUnselectIcon=" + interestUnselectIcon
                + ",id=" + id + ",uid=" + uid + ",interestId=" + interestId + ",interestName=" + interestName
                + ",level=" + level + ",nickname=" + nickname + ",imgPath=" + imgPath + ",backgroundImgPath="
                + backgroundImgPath + ",signature=" + signature + ",sex=" + sex + ",birthdate=" + birthdate
                + ",isFollower=" + isFollower + ",isFollow=" + isFollow + ",isFriend=" + isFriend + ",interest="
                + interest + ",status=" + status + ",rolePublic=" + rolePublic + ",type=" + type + "]";
    }

}
