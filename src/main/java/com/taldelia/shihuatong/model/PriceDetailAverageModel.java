/*
 * Serializable payload for a price detail view: a custom price summary, unit and type names, chart
 * axis lists, header columns, permission info and nested K-line data.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class PriceDetailAverageModel implements Serializable {

    public CustomPriceBean customPriceMap;
    public String unitValuationName;
    public String twoLevelBusinessTypeName;
    /**
     * Declared as Object, so readers must check its runtime type before casting; this class fixes
     * no shape for it.
     */
    public Object priceDataList;
    public String curveName;
    public String varietiesName;
    public PricePowerBOBean pricePowerBO;
    public String businessTypeName;
    public String shareUrl;
    public boolean isFollow;
    public PriceDetailKLineDateModel klineCurveData;
    public List<PriceDetailHeadBean> headList;
    public List<String> xList;
    public List<String> yList;

    public static class CustomPriceBean implements Serializable {
        public String dataDate;
        public String avg;
        public String max;
        public String min;
        public String dataRate;
        public String dataRiseOrFall;
    }

    public static class PricePowerBOBean implements Serializable {
        public long powerStartTime;
        public long powerEndTime;
        public int status;
        public boolean see;
        public boolean download;
    }
}
