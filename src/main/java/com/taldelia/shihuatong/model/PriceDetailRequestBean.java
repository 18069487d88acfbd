/*
 * Serializable request parameters for a price-detail query, held in public fields with no
 * validation.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class PriceDetailRequestBean implements Serializable {
    /**
     *1:现货 2:期货 3:指数
     */
    public String businessType;
    /**
     * 如果二级类型不能判断 就情况全部默认0
     */
    public String twoLevelBusinessType = "0";
    /**
     * 指数id 或者期货id 或者现货id
     */
    public String businessId;

    //现货使用字段  0:价格 1:均价

    public String indexPriceType;
    /**
     * 时间
     */

    public String dataDate;


    /**
     * Lists every field in single quotes. A null field prints as 'null', so an unset businessId is
     * visible in the output.
     */
    @Override
    public String toString() {
        return "PriceDetailRequestBean{" +
                "businessType='" + businessType + '\'' +
                ", twoLevelBusinessType='" + twoLevelBusinessType + '\'' +
                ", businessId='" + businessId + '\'' +
                ", indexPriceType='" + indexPriceType + '\'' +
                ", dataDate='" + dataDate + '\'' +
                '}';
    }
}
