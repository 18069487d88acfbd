/*
 * Plain data holder for a price fluctuation analysis over a date range. It has three text
 * summaries and three detail fields named alike: one rise/fall/flat breakdown, a per-date list of
 * counts and rates, and a per-variety list of change rates. Accessors store and return references
 * as given, so lists are shared rather than copied, and any field may be null until set. Unlike
 * several neighboring models, it is neither Serializable nor Parcelable.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class PriceFluctuationsAnalysisModel {

    /**
     * Start and end of the analysed period, kept as unparsed strings.
     */
    private String dataStartDate;
    private String dataEndDate;
    private String riseFallAnalysis;
    private String riseTendencyAnalysis;
    private String priceFluctuationAnalysis;
    private RiseFallAnalysisInfoBean riseFallAnalysisInfo;
    /**
     * Kept in the order supplied; the model neither sorts nor deduplicates these rows.
     */
    private List<RiseTendencyAnalysisInfoBean> riseTendencyAnalysisInfo;
    private List<PriceFluctuationAnalysisInfoBean> priceFluctuationAnalysisInfo;

    public String getDataStartDate() {
        return dataStartDate;
    }

    public void setDataStartDate(String dataStartDate) {
        this.dataStartDate = dataStartDate;
    }

    public String getDataEndDate() {
        return dataEndDate;
    }

    public void setDataEndDate(String dataEndDate) {
        this.dataEndDate = dataEndDate;
    }

    public String getRiseFallAnalysis() {
        return riseFallAnalysis;
    }

    public void setRiseFallAnalysis(String riseFallAnalysis) {
        this.riseFallAnalysis = riseFallAnalysis;
    }

    public String getRiseTendencyAnalysis() {
        return riseTendencyAnalysis;
    }

    public void setRiseTendencyAnalysis(String riseTendencyAnalysis) {
        this.riseTendencyAnalysis = riseTendencyAnalysis;
    }

    public String getPriceFluctuationAnalysis() {
        return priceFluctuationAnalysis;
    }

    public void setPriceFluctuationAnalysis(String priceFluctuationAnalysis) {
        this.priceFluctuationAnalysis = priceFluctuationAnalysis;
    }

    public RiseFallAnalysisInfoBean getRiseFallAnalysisInfo() {
        return riseFallAnalysisInfo;
    }

    public void setRiseFallAnalysisInfo(RiseFallAnalysisInfoBean riseFallAnalysisInfo) {
        this.riseFallAnalysisInfo = riseFallAnalysisInfo;
    }

    public List<RiseTendencyAnalysisInfoBean> getRiseTendencyAnalysisInfo() {
        return riseTendencyAnalysisInfo;
    }

    public void setRiseTendencyAnalysisInfo(List<RiseTendencyAnalysisInfoBean> riseTendencyAnalysisInfo) {
        this.riseTendencyAnalysisInfo = riseTendencyAnalysisInfo;
    }

    public List<PriceFluctuationAnalysisInfoBean> getPriceFluctuationAnalysisInfo() {
        return priceFluctuationAnalysisInfo;
    }

    public void setPriceFluctuationAnalysisInfo(List<PriceFluctuationAnalysisInfoBean> priceFluctuationAnalysisInfo) {
        this.priceFluctuationAnalysisInfo = priceFluctuationAnalysisInfo;
    }

    /**
     * Three sentences, one each for rising, falling and flat items. In the sample above, the rise
     * and fall texts embed colored font tags, so a plain text view would show those tags
     * literally.
     */
    public static class RiseFallAnalysisInfoBean {
        /**
         * rise : 以下商品价格上涨：[18271]。其中<font color='#FF1d4c8b'>涨幅居前的是[1180011]<font>。
         * fall : 以下商品价格下跌：[124113,1188834]。其中<font color='#FF009E91'>跌幅居前的是[1188834,124113]。<font>
         * flat : 以下商品价格持平：[]
         */

        private String rise;
        private String fall;
        private String flat;

        public String getRise() {
            return rise;
        }

        public void setRise(String rise) {
            this.rise = rise;
        }

        public String getFall() {
            return fall;
        }

        public void setFall(String fall) {
            this.fall = fall;
        }

        public String getFlat() {
            return flat;
        }

        public void setFlat(String flat) {
            this.flat = flat;
        }
    }

    /**
     * One row per data date. Counts of rising, falling and flat items are ints; the rise and fall
     * rates are strings that must be parsed before any arithmetic.
     */
    public static class RiseTendencyAnalysisInfoBean {

        private String dataDate;
        /**
         * Primitive ints start at 0 until set, so an unset count reads the same as a real zero.
         */
        private int riseCount;
        private int fallCount;
        private int flatCount;
        private String riseRate;
        private String fallRate;

        public String getDataDate() {
            return dataDate;
        }

        public void setDataDate(String dataDate) {
            this.dataDate = dataDate;
        }

        public int getRiseCount() {
            return riseCount;
        }

        public void setRiseCount(int riseCount) {
            this.riseCount = riseCount;
        }

        public int getFallCount() {
            return fallCount;
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
        }

        public int getFlatCount() {
            return flatCount;
        }

        public void setFlatCount(int flatCount) {
            this.flatCount = flatCount;
        }

        public String getRiseRate() {
            return riseRate;
        }

        public void setRiseRate(String riseRate) {
            this.riseRate = riseRate;
        }

        public String getFallRate() {
            return fallRate;
        }

        public void setFallRate(String fallRate) {
            this.fallRate = fallRate;
        }
    }

    /**
     * One variety's change rate. dataRate is text, such as the sample's 0.39, so ordering rows by
     * rate requires numeric parsing first.
     */
    public static class PriceFluctuationAnalysisInfoBean {
        /**
         * varietiesName : CCFD:聚丙烯
         * dataRate : 0.39
         */

        private String varietiesName;
        private String dataRate;

        public String getVarietiesName() {
            return varietiesName;
        }

        public void setVarietiesName(String varietiesName) {
            this.varietiesName = varietiesName;
        }

        public String getDataRate() {
            return dataRate;
        }

        public void setDataRate(String dataRate) {
            this.dataRate = dataRate;
        }
    }
}
