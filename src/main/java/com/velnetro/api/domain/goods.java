package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class goods {
    @SerializedName("goods_id")
    private Long goodsId;
    @SerializedName("goods_type")
    private Integer goodsType;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_desc")
    private String goodsDesc;
    /**
     * Float holds decimals only approximately. 19.99 is stored as about 19.9899998, and sums of
     * several prices drift further.
     */
    @SerializedName("goods_price")
    private Float goodsPrice;
    /**
     * A Date, unlike the Long timestamps in the other classes. Its expected JSON form depends on
     * the Date handling of the Gson instance that reads it.
     */
    @SerializedName("updatetime")
    private Date updatetime;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Float getGoodsPrice() {
        return goodsPrice;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(Float goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        return "goods [goodsId=" + goodsId + ",goodsType=" + goodsType + ",goodsName=" + goodsName + ",goodsDesc="
                + goodsDesc + ",goodsPrice=" + goodsPrice + ",updatetime=" + updatetime + "]";
    }

}
