/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the data of a line chart. */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class LineData extends ChartData<LineDataSet> {

    public LineData(LineDataSet... dataSets) {
        super(Arrays.asList(dataSets));
    }
}
