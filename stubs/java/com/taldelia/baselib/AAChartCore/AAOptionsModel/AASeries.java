/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): options shared by all series. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AASeries {

    public Boolean connectNulls;
    public AAMarker marker;
    public AADataLabels dataLabels;

    /**
     * The animation is dropped in this stub; AAChartCore keeps it in the options.
     */
    public AASeries animation(AAAnimation prop) {
        return this;
    }

    /** true draws lines across null points instead of leaving a gap. */
    public AASeries connectNulls(boolean prop) {
        connectNulls = prop;
        return this;
    }
}
