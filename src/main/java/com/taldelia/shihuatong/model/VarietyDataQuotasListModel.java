/*
 * Pairs an alias string with a sample id string; both are null until set.
 */
package com.taldelia.shihuatong.model;

public class VarietyDataQuotasListModel {
    private String quotaAlias;
    private String quotaSampleId;

    public String getQuotaAlias() {
        return quotaAlias;
    }

    public void setQuotaAlias(String quotaAlias) {
        this.quotaAlias = quotaAlias;
    }

    public String getQuotaSampleId() {
        return quotaSampleId;
    }

    public void setQuotaSampleId(String quotaSampleId) {
        this.quotaSampleId = quotaSampleId;
    }
}
