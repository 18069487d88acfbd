package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * An area of the options filter with its options; enumName is the filter kind. selected is set
 * on the client.
 */
public class VarietyDataOptionsFilterBean {
    private String name;
    /**
     * enumName identifies the filter kind; name is display text and can be replaced.
     */
    private String enumName;
    private List<OptionsBean> optionList;
    /**
     * The area and each option keep their own selected flag; neither updates the other.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnumName() {
        return enumName;
    }

    public List<OptionsBean> getOptionList() {
        return optionList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A sample; custom marks the customs options. selected is set on the client.
     */
    public static class OptionsBean {
        /**
         * All option fields have setters, so options can be built on the client as well as parsed.
         */
        private String sampleId;
        private String sampleName;
        private String custom;
        private boolean selected;

        public String getSampleId() {
            return sampleId;
        }

        public void setSampleId(String sampleId) {
            this.sampleId = sampleId;
        }

        public String getSampleName() {
            return sampleName;
        }

        public void setSampleName(String sampleName) {
            this.sampleName = sampleName;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
