/* Stand-in for MPAndroidChart 3.1.x (com.github.mikephil.charting): the description text at the bottom right. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    public String getText() {
        // Always the default text here, unlike the library's Description, which has setText.
        return "Description Label";
    }
}
