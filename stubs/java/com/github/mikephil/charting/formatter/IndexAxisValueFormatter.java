/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): labels axis positions by index. */
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    /**
     * Always empty here, so every label is "", unlike the library, which holds the labels it is
     * given.
     */
    private final String[] mValues = new String[0];

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= mValues.length || index != (int) value ? "" : mValues[index];
    }
}
