/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): axis label options. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AALabels {

    public Boolean enabled;
    public String format;
    public Integer rotation;
    public Integer step;
    public AAStyle style;
    public Float x;
    public Boolean autoRotation;
    public String align;

    public AALabels enabled(boolean prop) {
        enabled = prop;
        return this;
    }

    /** For example "{value}%" or "{value:.,0f}" (thousands separators, no decimals). */
    public AALabels format(String prop) {
        format = prop;
        return this;
    }

    /** Accepted; label spacing is fixed. */
    public AALabels padding(float prop) {
        return this;
    }

    /** Degrees; x labels are drawn turned by this much. */
    public AALabels rotation(int prop) {
        rotation = prop;
        return this;
    }

    /** Draw every step-th x label. */
    public AALabels step(int prop) {
        step = prop;
        return this;
    }

    public AALabels style(AAStyle prop) {
        style = prop;
        return this;
    }

    /** Horizontal shift of y labels. */
    public AALabels x(float prop) {
        x = prop;
        return this;
    }
}
