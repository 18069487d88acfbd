/*
 * One leaderboard row: product ids and name, a title of LeaderboardPriceModel's title type, and a
 * list of right-hand cells.
 */
package com.taldelia.shihuatong.model;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardContentBean {


    public int indexPriceType;

    public int twoLevelBusinessType;

    /**
     * 产品id
     */
    public String businessId;

    /**
     * 产品 业务类型
     */
    public String businessType;

    public String varietiesId;

    /**
     * 产品名称
     */
    public String varietiesName;

    public LeaderboardPriceModel.PricesBean.TitleBean title;

    /**
     * dataList starts empty rather than null, so callers can add cells directly.
     */
    public List<LeaderboardRightContentBean> dataList = new ArrayList<>();

    /**
     * 外观布局
     */
    public int viewType;

    public String isColor;

    public LeaderboardContentBean() {
    }

    /**
     * Sets only viewType; every other field keeps its default.
     */
    public LeaderboardContentBean(int viewType) {
        this.viewType = viewType;
    }
}
