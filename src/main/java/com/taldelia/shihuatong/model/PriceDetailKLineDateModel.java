/*
 * Serializable K-line chart payload: unit and curve names, candle rows with start, end, min and
 * max strings, moving-average point lists and header columns.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class PriceDetailKLineDateModel implements Serializable {

    public String unitValuationName;
    public String curveName;

    /**
     * Untyped Object; callers must check its runtime type before use.
     */
    public Object priceDataList;

    public MaCurveDataMapBean maCurveDataMap;
    public List<PriceDetailHeadBean> headList;
    public List<KlineDataMapListBean> klineDataMapList;

    public static class MaCurveDataMapBean implements Serializable {
        //5天的播放点
        public List<PriceDetailM5Bean> MA5;
        // 10天的播放点
        public List<PriceDetailM5Bean> MA10;
    }

    public static class KlineDataMapListBean implements Serializable {
        public String start;
        public String end;
        public String min;
        public String max;
        public String dataDate;
    }


}
