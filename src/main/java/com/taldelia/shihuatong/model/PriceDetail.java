/*
 * Holds a variety's price detail fields plus a TodayPriceData list that starts empty, so it is
 * non-null until reassigned.
 */
package com.taldelia.shihuatong.model;

import com.taldelia.shihuatong.entity.TodayPriceData;

import java.util.ArrayList;
import java.util.List;

public class PriceDetail {
    public String varietiesName;
    public String specificationsName;
    public String dataCode;
    public boolean isTop;
    public String timeType;
    public List<TodayPriceData> dataList = new ArrayList<>();
}
