/*
 * Holds one page of global search hits as a list of GlobalArticleItemBean, with pageNum and pages
 * for paging; no setter exists, so only reflective filling can set these fields.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of the global article search.
 */
public class GlobalArticleBean {
    private List<GlobalArticleItemBean> articleSearchList;
    private int pageNum;
    private int pages;

    public List<GlobalArticleItemBean> getArticleSearchList() {
        return articleSearchList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
