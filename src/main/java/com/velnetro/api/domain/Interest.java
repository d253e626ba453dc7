package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson holder for an interest, including its nested modules and scopes lists. Lists absent from
 * the JSON stay null rather than empty, so null-check getModules() and getScopes() before
 * iterating.
 */
public class Interest {
    @SerializedName("interest_id")
    private Long interestId;
    @SerializedName("type")
    private Integer type;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("interest_name")
    private String interestName;
    @SerializedName("interest_desc")
    private String interestDesc;
    @SerializedName("interest_img")
    private String interestImg;
    @SerializedName("interest_img_uc")
    private String interestImgUc;
    @SerializedName("recommend_pic")
    private String recommendPic;
    /**
     * The switch flags are kept as String while the matching *_switch_type fields are Integer.
     * Keep each Java type in step with what the JSON sends.
     */
    @SerializedName("switch_ios")
    private String switchIos;
    @SerializedName("switch_android")
    private String switchAndroid;
    @SerializedName("ios_switch_type")
    private Integer iosSwitchType;
    @SerializedName("ios_thu_img")
    private String iosThuImg;
    @SerializedName("android_switch_type")
    private Integer androidSwitchType;
    @SerializedName("android_thu_img")
    private String androidThuImg;
    @SerializedName("operate_type")
    private Integer operateType;
    /**
     * throughShowType and throughTimeOut are Long, accepting values above 2147483647 that the
     * Integer fields here would reject.
     */
    @SerializedName("through_show_type")
    private Long throughShowType;
    @SerializedName("through_time_out")
    private Long throughTimeOut;
    /**
     * menuSort is a String, so comparing it as text orders "10" before "9".
     */
    @SerializedName("menu_sort")
    private String menuSort;
    @SerializedName("interest_full_name")
    private String interestFullName;
    /**
     * Gson takes the element type from the generic field type and builds ArticleModule objects. A
     * raw List here would yield maps instead.
     */
    @SerializedName("modules")
    private List<ArticleModule> modules;
    @SerializedName("scopes")
    private List<InterestScope> scopes;
    @SerializedName("style")
    private String style;
    @SerializedName("sport")
    private Integer sport;

    public Integer getAndroidSwitchType() {
        return androidSwitchType;
    }

    public String getAndroidThuImg() {
        return androidThuImg;
    }

    public String getInterestDesc() {
        return interestDesc;
    }

    public String getInterestFullName() {
        return interestFullName;
    }

    public Long getInterestId() {
        return interestId;
    }

    public String getInterestImg() {
        return interestImg;
    }

    public String getInterestImgUc() {
        return interestImgUc;
    }

    public String getInterestName() {
        return interestName;
    }

    public Integer getIosSwitchType() {
        return iosSwitchType;
    }

    public String getIosThuImg() {
        return iosThuImg;
    }

    public String getMenuSort() {
        return menuSort;
    }

    public List<ArticleModule> getModules() {
        return modules;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public String getRecommendPic() {
        return recommendPic;
    }

    public List<InterestScope> getScopes() {
        return scopes;
    }

    public Integer getSport() {
        return sport;
    }

    public String getStyle() {
        return style;
    }

    public String getSwitchAndroid() {
        return switchAndroid;
    }

    public String getSwitchIos() {
        return switchIos;
    }

    public Long getThroughShowType() {
        return throughShowType;
    }

    public Long getThroughTimeOut() {
        return throughTimeOut;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setAndroidSwitchType(Integer androidSwitchType) {
        this.androidSwitchType = androidSwitchType;
    }

    public void setAndroidThuImg(String androidThuImg) {
        this.androidThuImg = androidThuImg;
    }

    public void setInterestDesc(String interestDesc) {
        this.interestDesc = interestDesc;
    }

    public void setInterestFullName(String interestFullName) {
        this.interestFullName = interestFullName;
    }

    public void setInterestId(Long interestId) {
        this.interestId = interestId;
    }

    public void setInterestImg(String interestImg) {
        this.interestImg = interestImg;
    }

    public void setInterestImgUc(String interestImgUc) {
        this.interestImgUc = interestImgUc;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public void setIosSwitchType(Integer iosSwitchType) {
        this.iosSwitchType = iosSwitchType;
    }

    public void setIosThuImg(String iosThuImg) {
        this.iosThuImg = iosThuImg;
    }

    public void setMenuSort(String menuSort) {
        this.menuSort = menuSort;
    }

    public void setModules(List<ArticleModule> modules) {
        this.modules = modules;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public void setRecommendPic(String recommendPic) {
        this.recommendPic = recommendPic;
    }

    public void setScopes(List<InterestScope> scopes) {
        this.scopes = scopes;
    }

    public void setSport(Integer sport) {
        this.sport = sport;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSwitchAndroid(String switchAndroid) {
        this.switchAndroid = switchAndroid;
    }

    public void setSwitchIos(String switchIos) {
        this.switchIos = switchIos;
    }

    public void setThroughShowType(Long throughShowType) {
        this.throughShowType = throughShowType;
    }

    public void setThroughTimeOut(Long throughTimeOut) {
        this.throughTimeOut = throughTimeOut;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Prints modules through ArticleModule.toString and scopes through their own toString, so the
     * output grows with the list sizes.
     */
    @Override
    public String toString() {
        return "Interest [interestId=" + interestId + ",type=" + type + ",typeName=" + typeName + ",interestName="
                + interestName + ",interestDesc=" + interestDesc + ",interestImg=" + interestImg + ",interestImgUc="
                + interestImgUc + ",recommendPic=" + recommendPic + ",switchIos=" + switchIos + ",switchAndroid="
                + switchAndroid + ",iosSwitchType=" + iosSwitchType + ",iosThuImg=" + iosThuImg + ",androidSwitchType="
                + androidSwitchType + ",androidThuImg=" + androidThuImg + ",operateType=" + operateType
                + ",throughShowType=" + throughShowType + ",throughTimeOut=" + throughTimeOut + ",menuSort=" + menuSort
                + ",interestFullName=" + interestFullName + ",modules=" + modules + ",scopes=" + scopes + ",style="
                + style + ",sport=" + sport + "]";
    }

}
