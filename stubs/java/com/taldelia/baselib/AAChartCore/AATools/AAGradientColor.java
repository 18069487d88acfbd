/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): builds linear gradient fills for AASeriesElement.fillColor. */
package com.taldelia.baselib.AAChartCore.AATools;

import java.util.HashMap;
import java.util.Map;

public class AAGradientColor {

    /**
     * A gradient over the plot area: "linearGradient" holds x1, y1, x2, y2 (0 or 1, fractions of the area) and "stops"
     * the start and end colour strings at positions 0 and 1.
     */
    public static Map<String, Object> linearGradient(AALinearGradientDirection direction, String startColor, String endColor) {
        int x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        switch (direction) {
            case ToTop: y1 = 1; break;
            case ToBottom: y2 = 1; break;
            case ToLeft: x1 = 1; break;
            case ToRight: x2 = 1; break;
            case ToTopLeft: x1 = 1; y1 = 1; break;
            case ToTopRight: y1 = 1; x2 = 1; break;
            case ToBottomLeft: x1 = 1; y2 = 1; break;
            default: x2 = 1; y2 = 1;
        }
        Map<String, Object> line = new HashMap<>();
        line.put("x1", x1);
        line.put("y1", y1);
        line.put("x2", x2);
        line.put("y2", y2);
        Map<String, Object> gradient = new HashMap<>();
        gradient.put("linearGradient", line);
        gradient.put("stops", new Object[][]{{0, startColor}, {1, endColor}});
        return gradient;
    }
}
