/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): the box shown for the touched category: its name and each series' value. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AATooltip {

    public Boolean enabled;
    public String backgroundColor;
    public String borderColor;
    public Boolean crosshairs;

    public AATooltip enabled(boolean prop) {
        enabled = prop;
        return this;
    }

    /** Accepted; the tooltip always lists every series. */
    public AATooltip shared(boolean prop) {
        return this;
    }

    /** Accepted; the tooltip is plain text. */
    public AATooltip useHTML(boolean prop) {
        return this;
    }

    /** Accepted; JavaScript formatters cannot run on the canvas chart, which uses its own text. */
    public AATooltip formatter(String prop) {
        // AAChartCore runs this function in its web view chart instead.
        return this;
    }

    public AATooltip backgroundColor(String prop) {
        backgroundColor = prop;
        return this;
    }

    public AATooltip borderColor(String prop) {
        borderColor = prop;
        return this;
    }
}
