/*
 * One table row: a left-hand label and a list of right-hand items, each with a name and an
 * optional key. ItemBean is also Serializable, so a row with its list can be serialized as a
 * whole.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class VarietyDataTableBean implements Serializable {
    public String leftName;
    public List<ItemBean> rights;

    public static class ItemBean implements Serializable {
        public String rightName;
        public String rightKey;

        public ItemBean() {

        }

        /**
         * Leaves rightKey null.
         */
        public ItemBean(String rightName) {
            this.rightName = rightName;
        }

        public ItemBean(String rightName, String rightKey) {
            this.rightName = rightName;
            this.rightKey = rightKey;
        }
    }



}
