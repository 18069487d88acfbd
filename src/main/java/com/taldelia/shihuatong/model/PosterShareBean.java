/*
 * Serializable bundle of poster share data: a poster list, urls, an article id, a publish time as
 * a long, html, title and description.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;
import java.util.List;

public class PosterShareBean implements Serializable {
    public List<ArticlePosterBean> posterList;
    public String simpleUrl;
    public String time;
    public String articleId;
    public long articlePublishTime;
    public String webHtml;
    public String shareUrl;
    public String title;
    public String description;
}
