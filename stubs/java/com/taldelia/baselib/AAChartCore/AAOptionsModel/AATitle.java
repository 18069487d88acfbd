/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): a title text. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AATitle {

    public String text;

    public AATitle text(String prop) {
        text = prop;
        return this;
    }
}
