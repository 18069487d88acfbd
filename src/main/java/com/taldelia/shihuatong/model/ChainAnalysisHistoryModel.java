/*
 * Holds one page of past reports plus paging counters, so a caller can compare pageNum with pages
 * to tell whether another page remains.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of past special reports.
 */
public class ChainAnalysisHistoryModel {
    private int pageNum;
    private int pages;
    private List<ChainAnalysisHistoryBean> specialManageList;

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }

    public List<ChainAnalysisHistoryBean> getSpecialManageList() {
        return specialManageList;
    }
}
