package com.welnorex.zss.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welnorex.ydSdk.YDResponseBean;

/**
 * One row of the home news list (HomeNewsAdapter). Built locally, not parsed from JSON.
 */
public class HomeNewsEntity implements MultiItemEntity {

    /**
     * 1 article, 3 video (YD ctype "video"), 4 fixed red packet. Must match a type registered
     * with addItemType in HomeNewsAdapter.
     */
    public int itemType;
    /**
     * The YD article or video; set for types 1 and 3, null for type 4.
     */
    public YDResponseBean.Result result;
    /**
     * Set for type 4 only, null otherwise.
     */
    public NormalRewardsEntity normalRewardsEntity;

    public HomeNewsEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public YDResponseBean.Result getResult() {
        return result;
    }

    public void setResult(YDResponseBean.Result result) {
        this.result = result;
    }

    public NormalRewardsEntity getNormalRewardsEntity() {
        return normalRewardsEntity;
    }

    public void setNormalRewardsEntity(NormalRewardsEntity normalRewardsEntity) {
        this.normalRewardsEntity = normalRewardsEntity;
    }
}
