/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget): one thumb of a RangeSeekBar and its value. */
package com.jaygoo.widget;

public class SeekBar {

    float progress;

    public float getProgress() {
        return progress;
    }
}
