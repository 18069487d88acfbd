/* Stand-in for RangeSeekBar 3.x (com.jaygoo.widget): drag and value callbacks. */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
