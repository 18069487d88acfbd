/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): column options. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AAColumn {

    public Boolean grouping;
    public Float borderRadius;
    public String stacking;

    /** false draws the column series of a category on top of each other instead of side by side. */
    public AAColumn grouping(boolean prop) {
        grouping = prop;
        return this;
    }

    /** Accepted; columns are drawn without a border. */
    public AAColumn borderWidth(float prop) {
        return this;
    }

    public AAColumn borderRadius(float prop) {
        borderRadius = prop;
        return this;
    }

    /** "normal" stacks the column series of a category. */
    public AAColumn stacking(String prop) {
        stacking = prop;
        return this;
    }
}
