package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * A filter of a variety data chart: its options, the default value (several joined by "," when
 * multiple), and whether several options may be chosen.
 */
public class VarietyDataDetailInteractorsBean {
    private String interactorName;
    /**
     * With multiple set, split on "," to get each chosen value; otherwise it is a single value.
     */
    private String defaultValue;
    private boolean multiple;
    private List<ListDictDataBean> listDictData;

    public String getInteractorName() {
        return interactorName;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public List<ListDictDataBean> getListDictData() {
        return listDictData;
    }

    /**
     * An option; relation is the filter that depends on it, if any. selected is set on the client.
     */
    public static class ListDictDataBean {
        private String dictLabel;
        private String dictValue;
        /**
         * A nested filter of the same type, so filters can chain to any depth.
         */
        private VarietyDataDetailInteractorsBean relation;
        private boolean selected;

        public String getDictLabel() {
            return dictLabel;
        }

        /**
         * Label and value have setters, so an option can be built on the client as well as parsed.
         */
        public void setDictLabel(String dictLabel) {
            this.dictLabel = dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public VarietyDataDetailInteractorsBean getRelation() {
            return relation;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
