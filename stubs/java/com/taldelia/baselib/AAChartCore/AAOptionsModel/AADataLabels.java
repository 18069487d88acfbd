/* Stand-in for AAChartCore (embedded copy, com.taldelia.baselib.AAChartCore): value labels drawn at data points. */
package com.taldelia.baselib.AAChartCore.AAOptionsModel;

public class AADataLabels {

    public Boolean enabled;
    public String format;
    public AAStyle style;
    public Float distance;
    public Float y;

    public AADataLabels enabled(boolean prop) {
        enabled = prop;
        return this;
    }

    /** Text with {y}, {point.y} and {point.name} replaced; HTML tags are dropped. */
    public AADataLabels format(String prop) {
        format = prop;
        return this;
    }

    public AADataLabels style(AAStyle prop) {
        style = prop;
        return this;
    }

    /** Accepted; labels are drawn as plain text. */
    public AADataLabels useHTML(boolean prop) {
        return this;
    }

    /** Pie labels: distance from the slice edge, negative for inside the slice. */
    public AADataLabels distance(float prop) {
        distance = prop;
        return this;
    }

    /** Vertical offset of the label from its point. */
    public AADataLabels y(Number prop) {
        y = prop == null ? null : prop.floatValue();
        return this;
    }
}
