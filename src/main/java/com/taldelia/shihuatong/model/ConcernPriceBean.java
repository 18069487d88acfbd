/*
 * Public-field record of one price entry: identifying Strings, display names, a price-permission
 * flag, a list of FollowPriceDataVOBean rows and a RmbPriceBean.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ConcernPriceBean {
    /**
     * Starts true for every new instance, while hasPricePower starts false.
     */
    public boolean isSub = true;
    public String businessType;
    public String businessId;
    public String regionName;
    public String brandName;
    public String priceConditionName;
    public String varietiesName;
    public String standard;
    public String twoLevelBusinessType;
    public String specificationsName;
    public String indexPriceType;
    public boolean hasPricePower;//是否有价格权限

    public List<FollowPriceDataVOBean> priceList;
    public String dataDate;//date
    public String unitValuationName;//计价单位
    public String title;//标题
    public String twoLevelBusinessTypeName;
    public String remark;//	备注
    public String businessTypeName;//行情分类名称
    public String dataRiseOrFall;
    public RmbPriceBean rmbPrice;
}
