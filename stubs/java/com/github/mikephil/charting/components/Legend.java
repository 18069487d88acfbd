/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the legend, drawn as one row at the bottom left. */
package com.github.mikephil.charting.components;

/**
 * Empty here, unlike the library's Legend.
 */
public class Legend extends ComponentBase {
}
