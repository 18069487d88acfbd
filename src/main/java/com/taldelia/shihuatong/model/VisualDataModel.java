/*
 * Wraps a data object holding one page of visualisations and the data types they can be filtered
 * by, each type a code paired with a display name.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of the research visualisations and the data types they can be filtered by.
 */
public class VisualDataModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VisualDataVisualizeBean visualizeList;
        private List<DataTypeListBean> dataTypeList;

        public VisualDataVisualizeBean getVisualizeList() {
            return visualizeList;
        }

        public List<DataTypeListBean> getDataTypeList() {
            return dataTypeList;
        }

        public static class DataTypeListBean {
            /**
             * Boxed, so a missing code stays null rather than reading as 0.
             */
            private Integer dataType;
            private String dataTypeName;

            public Integer getDataType() {
                return dataType;
            }

            public String getDataTypeName() {
                return dataTypeName;
            }
        }
    }
}
