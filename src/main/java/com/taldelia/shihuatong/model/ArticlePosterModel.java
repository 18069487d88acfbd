/*
 * Wraps a list of ArticlePosterBean; the list is null until setPosterList is called, and the
 * getter returns that same reference.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ArticlePosterModel {

    private List<ArticlePosterBean> posterList;

    public List<ArticlePosterBean> getPosterList() {
        return posterList;
    }

    public void setPosterList(List<ArticlePosterBean> posterList) {
        this.posterList = posterList;
    }

}
