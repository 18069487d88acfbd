/*
 * Serializable row for an average-price view: a left label, a list of right-hand items and a price
 * permission flag.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class PriceDetailAverageBean implements Serializable {
    public String leftName;
    public List<PriceDetailAverageItemBean> rights;
    public boolean hasPricePower;

    public static class PriceDetailAverageItemBean implements Serializable{
        // 对应的key
        public String rightKey;
        public String rightName;
        /**
         * Defaults to an empty string, so the first three constructors leave it non-null; only the
         * three-argument constructor can set it to null.
         */
        public String dataRiseOrFall = "";

        public PriceDetailAverageItemBean() {
        }

        public PriceDetailAverageItemBean(String rightName) {
            this.rightName = rightName;
        }

        public PriceDetailAverageItemBean(String rightName, String rightKey) {
            this.rightName = rightName;
            this.rightKey = rightKey;
        }

        public PriceDetailAverageItemBean(String rightName, String rightKey, String dataRiseOrFall) {
            this.rightName = rightName;
            this.rightKey = rightKey;
            this.dataRiseOrFall = dataRiseOrFall;
        }
    }
}
