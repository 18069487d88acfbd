/*
 * Holds chart price series keyed by chart name, plus one shared list of date labels for the x
 * axis. The constructor creates both collections empty, so callers can add to them without null
 * checks.
 */
package com.taldelia.shihuatong.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailPriceEntity {
    //key  chartName
    public HashMap<String, AChartXEntity> priceMapList;
    //用data拆分x轴
    public List<String> dateValues;

    public DetailPriceEntity() {
        priceMapList = new HashMap<>();
        dateValues = new ArrayList<>();
    }

    /**
     * One price series; its fields start null and prices must be assigned before it is read.
     */
    public static class AChartXEntity {
        public String chartName;
        public String name;
        public List<Float> prices;
    }
}
