package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of articles. Most lists come in articles; the data-analysis list comes in list.
 */
public class ArticleModel {
    /**
     * Readers must take the list that matches the page; the other one is left unfilled.
     */
    private List<ArticlesBean> articles;
    private List<ArticlesBean> list;
    /**
     * pageNum and pages come with the list, so the caller can tell whether more pages exist.
     */
    private int pageNum;
    private int pages;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public List<ArticlesBean> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPages() {
        return pages;
    }
}
