/*
 * Holds one page of ArticlesBean reports plus the current pageNum and the total pages; both ints
 * read 0 when unset.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of oil reports.
 */
public class OilReportModel {
    private List<ArticlesBean> articles;
    private int pageNum;
    private int pages;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
