/*
 * Holds one page of hot articles as a list of ArticlesBean together with this page's number and
 * the page count.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of hot articles.
 */
public class HotInfoModel {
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
