/* Stand-in for KChartView (embedded kchartlib copy, com.taldelia.baselib.kchartlib): formats the dates under the chart. */
package com.taldelia.baselib.kchartlib.chart.formatter;

public class DateFormatter {

    /** The day part (first ten characters, e.g. "2024-01-05") of an adapter date. */
    public String format(String date) {
        return date == null ? "" : date.length() > 10 ? date.substring(0, 10) : date;
    }
}
