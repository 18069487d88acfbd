/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): legend item text style. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAItemStyle {

    public Float fontSize;

    public AAItemStyle fontSize(float prop) {
        fontSize = prop;
        return this;
    }
}
