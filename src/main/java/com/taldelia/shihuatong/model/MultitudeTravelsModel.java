/*
 * Paged list of articles with boxed page number, page count and total; each article carries a
 * summary, ids, image, publish time, title, type and url.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class MultitudeTravelsModel {

    public Integer pageNum;
    public Integer pages;
    public Integer total;
    public List<ArticlesBean> articles;

    public static class ArticlesBean {

        public String articleSummary;
        public Integer columnId;
        public Integer id;
        public String imgUrl;
        public Long publishTime;
        public String title;
        public Integer type;
        public String url;
    }
}
