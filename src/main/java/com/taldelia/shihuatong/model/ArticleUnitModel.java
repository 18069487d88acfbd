package com.taldelia.shihuatong.model;

import java.util.List;

/**
 * One page of the articles of an information unit.
 */
public class ArticleUnitModel {
    private List<ArticlesBean> articles;
    /**
     * Only the page count comes back here; the caller tracks which page it asked for.
     */
    private int pages;

    public List<ArticlesBean> getArticles() {
        return articles;
    }

    public int getPages() {
        return pages;
    }
}
