/*
 * Holds a list of date strings in the field daytime, read and written through getData and setData.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ArticlePublishArticleadyModel {
    /**
     * priceChannelId : 65
     * startTime : 2018-10-11
     * finishTime : 2018-10-17
     * data : ["2018-10-11","2018-10-12","2018-10-15","2018-10-16","2018-10-17"]
     */
    
    private List<String> daytime;
    
    /**
     * The accessor names differ from the field: getData returns daytime, which is null until
     * setData is called.
     */
    public List<String> getData() {
        return daytime;
    }
    
    /**
     * Stores the given reference directly, so later changes to the caller's list show through
     * getData.
     */
    public void setData(List<String> data) {
        this.daytime = data;
    }
}
