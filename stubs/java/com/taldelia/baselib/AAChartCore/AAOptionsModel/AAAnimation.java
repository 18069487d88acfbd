/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): series animation options. AAChartView draws at once, so these are accepted and not kept. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAAnimation {

    public AAAnimation duration(int prop) {
        return this;
    }

    public AAAnimation easing(String prop) {
        return this;
    }
}
