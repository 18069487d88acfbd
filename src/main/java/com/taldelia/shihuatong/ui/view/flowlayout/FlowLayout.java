/*
 * Arranges children left to right and wraps them onto new rows when the available width runs out.
 * onMeasure splits the children into Line objects, honouring padding, a locked width, maxLines and
 * canEllipsize, and sums their heights. onLayout then places each Line below the one before it and
 * reports how many children were placed. An adapter can fill the layout, optionally adding divider
 * views tagged "divider" between items. The rows, availableWidth and showChildCount are filled
 * while measuring and read during layout, so layout depends on the measure pass before it.
 */
package com.taldelia.shihuatong.ui.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taldelia.shihuatong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义流式布局
 */
public class FlowLayout extends ViewGroup {

    /**
     * Rows built by the latest onMeasure; onLayout places exactly these, so children left out of
     * them are not laid out here.
     */
    private List<Line> lines;
    private Line currentLine;

    private float horizontalSpacing;
    private float verticalSpacing;
    private int availableWidth;
    private boolean justified, centerVertically, stretchChildren;
    /**
     * Zero or below means no row limit.
     */
    private int maxLines;
    private boolean checkable;
    private boolean canEllipsize;
    /**
     * Number of children placed in rows, dividers included, recounted in both onMeasure and
     * onLayout.
     */
    private int showChildCount;

    //设置分割线
    private boolean hasDivider;
    private FlowLayoutAdapter adapter;
    private Callback callback;
    private static final String TAG = "FlowLayout";

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new ArrayList<>();
        justified = false;
        centerVertically = true;
        maxLines = -1;
        showChildCount = 0;
        checkable = true;
        widthLocked = false;
        // Styled attributes are read by index; each value goes to the field it is assigned to,
        // falling back to the given default when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomFlowLayout);
        horizontalSpacing = typedArray.getDimension(7, 0);
        verticalSpacing = typedArray.getDimension(4, 0);
        justified = typedArray.getBoolean(0, false);
        centerVertically = typedArray.getBoolean(5, true);
        maxLines = typedArray.getInt(6, -1);
        checkable = typedArray.getBoolean(1, true);
        canEllipsize = typedArray.getBoolean(3, false);
        hasDivider = typedArray.getBoolean(2, false);
        typedArray.recycle();
    }

    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        adapter.setClickable(checkable);
        // A data change calls setAdapter again, which rebuilds every child from scratch and
        // registers this listener anew.
        adapter.setOnDataSetChangedListener(new FlowLayoutAdapter.OnDataSetChangedListener() {
            @Override
            public void onDataSetChanged() {
                setAdapter(FlowLayout.this.adapter);
            }
        });
        // Old children are removed before rebuilding, so repeated calls do not pile up views.
        removeAllViews();
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(this, i);
            if (v != null) {
                this.addView(v);
                // 每个View之后加分割线（最后一个除外）
                if (hasDivider && i < count - 1) {
                    View viewDivider = adapter.createDividerView(this);
                    if (null != viewDivider) {
                        viewDivider.setTag("divider");
                        FlowLayout.this.addView(viewDivider);
                    }
                }
            }
        }
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, float horizontalSpacing, float verticalSpacing) {
        this(context, (AttributeSet) null);
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public void setCanEllipsize(boolean put) {
        this.canEllipsize = put;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        lines.clear();
        currentLine = null;

        //计算FlowLayout中child最多的宽度
        if (!widthLocked) {
            // When widthLocked is set, the width given to setMaxWidth is kept instead of the
            // measured width minus padding.
            availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        }

        //分解每一个子view加到每一行去，并且处理好，宽度和高度
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is measured with the parent's specs before it is fitted, so canFit and
            // addToLine see its measured size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                this.currentLine = new Line(availableWidth, horizontalSpacing);
                // With canEllipsize the first child is always placed, even when too wide, and
                // addToLine caps its width at maxWidth; without it, a first child that does not
                // fit ends the loop and no rows are built.
                if (canEllipsize) {
                    if (i == childCount - 1) {
                        currentLine.setLast(true);
                    }
                    currentLine.addToLine(child);
                    lines.add(currentLine);
                }else{
                    if (currentLine.canFit(child)) {
                        if (i == childCount - 1) {
                            currentLine.setLast(true);
                        }
                        currentLine.addToLine(child);
                        lines.add(currentLine);
                    } else {
                        break;
                    }
                }
            } else{
            	if (currentLine.canFit(child)) {
                    currentLine.addToLine(child);
                    // A row is marked last only when it receives the final child, so a row cut
                    // short by maxLines is not marked and still gets justified.
                    if (i == childCount - 1) {
                        currentLine.setLast(true);
                    }
                } else {
                    if (maxLines > 0) {
                        if (lines.size() >= maxLines) { // 如果一行显示不下会自动换行，如果行数超过规定行数就不显示后面的item了
                            this.showChildCount = i;
                            break;
                        } else {
                            this.currentLine = new Line(availableWidth, horizontalSpacing);
                            currentLine.addToLine(child);
                            if (i == childCount - 1) {
                                currentLine.setLast(true);
                            }
                            lines.add(currentLine);
                        }
                    } else {
                        // With no row limit, a child that does not fit always starts a new row,
                        // even when it is wider than the row.
                        this.currentLine = new Line(availableWidth, horizontalSpacing);
                        currentLine.addToLine(child);
                        if (i == childCount - 1) {
                            currentLine.setLast(true);
                        }
                        lines.add(currentLine);
                    }
                }
            }
        }

        //计算整个FlowLayout的高度
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            height += lines.get(i).lineHeight;
        }
        // Spacing is added between rows only. The float sum is cast back to int, so two 40px rows
        // with 8.5px spacing give 88. With no rows this term is negative, hence the clamp to zero
        // below.
        height += (lines.size() - 1) * verticalSpacing;
        this.showChildCount = 0;
        // The count includes divider views, since they are children held in the rows.
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).views != null && !lines.get(i).views.isEmpty()) {
                this.showChildCount = this.showChildCount + lines.get(i).views.size();
            }
        }
        //按照计算出的宽高设置
        setMeasuredDimension(widthSize, height >= 0 ? height : 0);
    }

    public int getShowChildCount() {
        return this.showChildCount;
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int top = getPaddingTop();
        int left = getPaddingLeft();
        for (int j = 0; j < lines.size(); j++) {
            Line l = lines.get(j);
            // Rows stack down from the top padding with verticalSpacing between them but none
            // after the last.
            l.layoutViews(top, left);
            top += l.lineHeight;
            if (j != lines.size() - 1) {
                top += verticalSpacing;
            }
        }

        showChildCount = 0;
        for (int j = 0; j < lines.size(); j++) {
            if (lines.get(j).views != null && !lines.get(j).views.isEmpty()) {
                this.showChildCount = this.showChildCount + lines.get(j).views.size();
            }
        }

        // 最后一行末尾的分割线要移除掉
        if (!this.lines.isEmpty()) {
            List<View> listTemp = this.lines.get(this.lines.size() - 1).views;
            if (null != listTemp && !listTemp.isEmpty()) {
                View viewTemp = listTemp.get(listTemp.size() - 1);
                if ("divider".equals(viewTemp.getTag())) {
                    // removeView schedules a new layout, so the next pass measures without this
                    // divider; the count reported below was taken before the removal.
                    removeView(viewTemp);
                }
            }
        }
        if (this.callback != null) {
            callback.onShowChildCountChanged(showChildCount);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Locks the row width, so every later onMeasure stops deriving it from the measured width.
     */
    public void setMaxWidth(int maxW) {
        this.availableWidth = maxW;
        widthLocked = true;

    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getLineCount() {
        return lines.size();
    }

    /**
     * Returns the live list, which the next onMeasure clears and refills.
     */
    public List<Line> getLines() {
        return lines;
    }

    private boolean widthLocked;


    public class Line {
        private int maxWidth;
        private float spacing;
        private int lineHeight;
        private int usedWidth;
        private List<View> views;
        private boolean isLast;

        public Line(int viewPortWidth, float horiS) {
            views = new ArrayList<>();
            maxWidth = viewPortWidth;
            // With dividers, each item and each divider is its own child, so halving the spacing
            // keeps the gap around a divider at horizontalSpacing plus the divider's width: 20px
            // becomes 10px on each side.
            if (FlowLayout.this.hasDivider) {
                spacing = horiS / 2;
            } else {
                spacing = horiS;
            }
        }

        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public int getViewCount() {
            return views.size();
        }

        public void addToLine(View v) {
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            // Spacing is counted only before the second and later views; usedWidth is an int, so
            // the total is truncated on each add.
            if (views.size() == 0) {
                //第一个元素超过最大宽度时按最大宽度计
                if (w > maxWidth) {
                    usedWidth = maxWidth;
                    lineHeight = h;
                } else {
                    usedWidth = w;
                    lineHeight = h;
                }
            } else {
                usedWidth += w + spacing;
                if (h > lineHeight) {
                    lineHeight = h;
                }
            }

            views.add(v);
        }

        public boolean canFit(View v) {
            int viewsInLine = views.size();
            // With stretchChildren set, every child fits on the current row.
            if (FlowLayout.this.stretchChildren) {
                return true;
            } else {
                int w = v.getMeasuredWidth();
                // A child fits when its width is at most maxWidth - usedWidth, less spacing unless
                // the line is empty; e.g. 300 max, 200 used, 10 spacing leaves room for 90.
                boolean oversize = w > maxWidth - usedWidth - (viewsInLine == 0 ? 0 : spacing);
                if (oversize) {
                    // An oversize child still fits when its width is zero or below, which can only
                    // be oversize when the row is already overfull.
                    return w <= 0;
                } else {
                    return true;
                }
            }
        }

        public void layoutViews(int top, int left) {
            int size = views.size();
            int extraWidth = 0;
            //两端对齐并且占满剩余宽度
            if (justified) {
                // Leftover width is split evenly: 300 max, 250 used and 5 views give each view
                // 10px extra, and the remainder of the integer division is dropped.
                int unUsedWidth = maxWidth - usedWidth;
                int unUsedWidthPerView = unUsedWidth / views.size();
                extraWidth = unUsedWidthPerView;
            }

            for (int i = 0; i < size; i++) {
                View v = views.get(i);
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();
                //子view超出剩余宽度时拉伸到父布局右边缘

                if (w >= maxWidth - left && FlowLayout.this.stretchChildren) {
                    w = FlowLayout.this.getWidth() - left;
                }

                // The last row keeps natural widths while other rows get the justified extra;
                // either way the view is re-measured at an exact size before it is placed.
                if (isLast) {
                    v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                } else {
                    v.measure(MeasureSpec.makeMeasureSpec(w + extraWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }

                w = v.getMeasuredWidth();
                int tp;
                // Shorter views are centred within the row height when centerVertically is on,
                // otherwise aligned to the row's top.
                if (lineHeight > h && FlowLayout.this.centerVertically) {
                    tp = top + ((lineHeight - h) / 2);
                } else {
                    tp = top;
                }
                int leftResult = left;
                int rightResult = leftResult + w;
                int bottomResult = tp + h;
                if ("divider".equals(v.getTag())) {
                    v.layout(leftResult, tp, rightResult, bottomResult);
                } else{
                    v.layout(leftResult, tp, rightResult, bottomResult);
                }
                // The next view starts after this one's re-measured width plus spacing, truncated
                // to int.
                left = (int) (left + (w + spacing));
                if (FlowLayout.this.stretchChildren && left > FlowLayout.this.getWidth()) {
                    left = FlowLayout.this.getWidth();
                }
            }
        }
    }

    /**
     * 传给上级
     */
    public interface Callback {
        /**
         * Called at the end of every onLayout with the placed-child count, dividers included.
         */
        void onShowChildCountChanged(int showCount);
    }
}
