/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): the point under the user's finger. */
package com.taldelia.baselib.AAChartCore.AAChartCreator;

public class AAMoveOverEventMessageModel {

    public String name;
    public String category;
    public Integer index;
    public Float y;
}
