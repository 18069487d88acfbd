/*
 * Lays out text entries as wrapped rows of items, with an optional fold or unfold button placed
 * wherever the data list holds "@@". setItems rebuilds the children, wrapping each text view or
 * button in its own LinearLayout. When a FlowContentLayout is attached, onMeasure counts rows and
 * passes it an item limit and a showUp flag through updateFoldState, while reporting zero height
 * for this view. onLayout places the children row by row, sends the text of the first item past
 * the expanded row limit to that content layout, and installs the item click listeners. The fold
 * flag, fold views and content layout must be set before setItems and before measuring to take
 * effect.
 */
package com.taldelia.shihuatong.ui.view.foldflowlayout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

public class FoldFlowLayout extends ViewGroup {
    /**
     * Width cached in onSizeChanged and read only by the expanded-mode check in onMeasure, where a
     * local named width shadows it; it stays 0 until the first size change.
     */
    private int width;
    /**
     * Natural height of the most recently added text item, overwritten by each addTextItem call.
     */
    private int itemHeight;
    /**
     * Horizontal gap between neighbouring items in a row, used by both onMeasure and onLayout when
     * deciding where a row breaks.
     */
    private int itemSpacing = ScreenUtils.dpToPx(8.0F);
    /**
     * Chooses which fold view setItems places at "@@" and which row limit onMeasure applies.
     */
    private boolean folded = true;

    private View upFoldView;
    private View downFoldView;
    private OnItemClickListener itemClickListener;

    private FlowContentLayout contentLayout;

    /**
     * Row indices are zero-based, and onMeasure stops once row exceeds the limit, so folded mode
     * allows two rows (0 and 1) and expanded mode allows four (0 to 3).
     */
    private static final int EXPANDED_ROW_LIMIT = 3;
    private static final int FOLDED_ROW_LIMIT = 1;

    public FoldFlowLayout(Context context) {
        this(context, null);
    }

    public FoldFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlowContentLayout(FlowContentLayout layout) {
        contentLayout = layout;
    }

    public void setFoldState(boolean folded) {
        this.folded = folded;
    }

    public void setUpFoldView(View view) {
        upFoldView = view;
    }

    public void setDownFoldView(View view) {
        downFoldView = view;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // getWidth() already equals w at this point.
        width = getWidth();
    }

    /**
     * 根据子View的尺寸，计算自身尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置ChildView 的宽，高 （每个Childview高可能不相同）
        //计算每行的宽，以及FlowLayouty的高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);//取出宽度的确切数值
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);//取出宽度的测量模式

        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);//取出高度的确切数值
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);//取出高度的测量模式

        // With no width inside the padding, this returns early and keeps the dimensions set by
        // super.onMeasure.
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();
        if (layoutWidth <= 0) return;
        int rowWidth = 0;
        int rowHeight = 0;
        // Running totals start from the padding so the results include it; rowWidth likewise
        // carries both paddings.
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        int row = 0;


        // measureChildren derives each child's spec from this view's specs minus padding, so every
        // item gets its natural wrap size.
        measureChildren(widthMeasureSpec,heightMeasureSpec);



        int childCount = getChildCount();

        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) continue;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();


            // Row fitting, e.g. widthSize 1000, no padding, spacing 24 px and items 300 wide: 300,
            // 624 and 948 fit on row 0, while the fourth item gives 948 + 24 + 300 = 1272 > 1000
            // and opens row 1 at width 300.
            if (childIndex == 0) {
                rowWidth = getPaddingLeft() + getPaddingRight() + childWidth;
                rowHeight = childHeight;
            } else if (rowWidth + itemSpacing + childWidth <= widthSize) {
                rowWidth = rowWidth + itemSpacing + childWidth;
                rowHeight = Math.max(rowHeight, childHeight);
            } else {
                // Opening a new row first folds the finished row into width and height, then
                // restarts the row from this child.
                row++;
                //换行
                width = Math.max(rowWidth, width);
                rowWidth = getPaddingLeft() + getPaddingRight() + childWidth;
                height += rowHeight;
                rowHeight = childHeight;

                if (contentLayout != null) {
                    // With a content layout attached, the first child of the row past the limit
                    // stops the scan and reports childIndex - 1 with showUp true; row is then
                    // above the limit, so neither check after the loop fires.
                    if ((folded && row > FOLDED_ROW_LIMIT) ||
                            (!folded && row > EXPANDED_ROW_LIMIT)) {
                        updateFlowContent(folded, childIndex - 1, true,rowWidth);
                        break;
                    }
                }
            }

            //最后一行
            if (childIndex == childCount - 1) {
                // The last child closes the final row. After a break this step is skipped, but
                // breaks only happen with a content layout, and that branch does not use height.
                width = Math.max(width, rowWidth);
                height += rowHeight;
            }

        }

        if (contentLayout == null) {
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                    heightMode == MeasureSpec.EXACTLY ? heightSize : height);
        } else {
            // With a content layout attached, this view reports zero height whatever number of
            // rows it counted.
            setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, 0);
        }



        // Folded with no overflow: the child count is passed as the limit and showUp is false.
        if (folded && row >= 0 && row <= FOLDED_ROW_LIMIT) {
            updateFlowContent(folded, getChildCount(), false,rowWidth);
        }


        if (!folded && row >= 0 && row <= EXPANDED_ROW_LIMIT) {
            if (contentLayout != null) {

                int width1 = contentLayout.getUpViewWidth() + itemSpacing;
                // On the fourth row (row 3), if the last row leaves less room than the up view's
                // width plus spacing, the last child is left out of the limit. E.g. a cached width
                // of 1000, an up view of 100 and spacing of 24 drop one item once the last row is
                // wider than 876.
                if (rowWidth > (this.width - width1) && row == 3) {
                    updateFlowContent(folded, getChildCount() - 1, true,rowWidth);
                } else {

                    updateFlowContent(folded, getChildCount(), true,rowWidth);
                }

            } else {

                updateFlowContent(folded, getChildCount(), true,rowWidth);
            }
        }

    }


    /**
     * Forwards to the content layout, and does nothing without one.
     */
    private void updateFlowContent(boolean fold, int limit, boolean showUp,int rowWidth) {
        if (contentLayout != null){
            contentLayout.updateFoldState(fold,limit,showUp,rowWidth);

        }

    }

    /**
     * 根据子View测量的尺寸，对View进行布局
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        //对Childview进行布局
        int measureWidth = getMeasuredWidth();
        // Placement starts at the top-left padding corner, and childLeft advances by each child's
        // width at the end of the loop.
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();


        int layoutWidth = measureWidth - getPaddingLeft() - getPaddingRight();
        if (layoutWidth <= 0) return;
        getMaxWidthHeight();
        int rowHeight = 0, row = 0;

        int childCount = getChildCount();


        String title = "";
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) continue;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A child after the first moves to a new row when spacing plus its width would pass
            // the right padding edge; otherwise it is placed after itemSpacing on the current row.
            if (childIndex == 0) {
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                rowHeight = childHeight;
            } else if (childLeft + itemSpacing + childWidth > getPaddingLeft() + layoutWidth) {
                //换行
                childLeft = getPaddingLeft();
                // The next row starts below the tallest child of the previous row.
                childTop += rowHeight;//布局高度
                rowHeight = childHeight;
                row++;

                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            } else {
                childLeft += itemSpacing;
                rowHeight = Math.max(rowHeight, childHeight);//去最大的高度
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }

            // 超出行数限制后的第一个条目文本
            if (row > EXPANDED_ROW_LIMIT && StringUtils.isEmpty(title)) {
                // Past EXPANDED_ROW_LIMIT, text from a child whose wrapper's first view is a
                // TextView goes to the content layout; the search stops once title is no longer
                // empty. The cast expects a LinearLayout, which is how setItems wraps every entry.
                LinearLayout childItem = (LinearLayout) child;
                if (childItem.getChildCount() > 0) {
                    View childTextView = childItem.getChildAt(0);
                    if (childTextView instanceof TextView) {
                        title = ((TextView) childTextView).getText().toString();
                        if (contentLayout != null) {
                            contentLayout.setOverflowText(title);
                        }
                    }
                }
            }

            // Each layout pass replaces the listener. It reports the text of the wrapper's first
            // view only when that view is a TextView, so other wrappers report nothing.
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null && view instanceof LinearLayout) {
                        LinearLayout flowItem = (LinearLayout) view;
                        if (flowItem.getChildCount() > 0) {
                            View childView = flowItem.getChildAt(0);
                            if (childView instanceof TextView) {
                                TextView itemTextView = (TextView) childView;
                                itemClickListener.onItemClick(itemTextView.getText().toString());
                            }
                        }
                    }
                }
            });

            // Spacing is not added here; it is added before the next child in the same row is
            // placed.
            childLeft += childWidth;//布局宽度
        }

    }

    /**
     * @return 子View最大宽、高
     */
    private int[] getMaxWidthHeight() {
        // Scans the measured sizes of visible children and returns 0, 0 when none are visible.
        int childCount = getChildCount();
        int width = 0, height = 0;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View child = getChildAt(childIndex);
            if (child.getVisibility() == GONE) continue;
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        return new int[]{width, height};
    }

    /**
     * 设置每个 TextView 的内容，"@@" 表示折叠按钮的位置
     *
     * @param datas 文本列表
     */
    public void setItems(List<String> datas) {
        // Rebuilds all children from scratch; the same params instance, with its 7 dp top margin,
        // is shared by every wrapper.
        this.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //上下间隔
        params.topMargin = ScreenUtils.dpToPx(7.0F);

        for (int i = 0; i < datas.size(); i++) {
            String data = datas.get(i);
            // The "@@" marker becomes the down fold view when folded and the up fold view when
            // expanded; if that view is null, nothing is added at that position.
            if (TextUtils.equals("@@", data)) {
                if (folded) {
                    if (downFoldView != null) {
                        // A view can have only one parent, and the fold view may still sit in a
                        // wrapper from an earlier setItems call, so it is detached first;
                        // otherwise addView would throw.
                        detachFromParent(downFoldView);
                        addFoldButton(downFoldView, params);
                    }
                } else {
                    if (upFoldView != null) {
                        detachFromParent(upFoldView);
                        addFoldButton(upFoldView, params);
                    }
                }

            } else {
                addTextItem(data, params);
            }


        }
    }

    /**
     * 添加折叠按钮
     */
    private void addFoldButton(View view, LinearLayout.LayoutParams params) {
        LinearLayout flowItem = new LinearLayout(getContext());
        //上边间隔
        flowItem.setPadding(0, ScreenUtils.dpToPx(7.0F), 0, 0);
        flowItem.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flowItem.addView(view, params1);
        addView(flowItem, params);
    }

    /**
     * 添加文本TextView
     */
    private void addTextItem(String data, LinearLayout.LayoutParams params) {
        LinearLayout flowItem = new LinearLayout(getContext());
        //上边间隔
        flowItem.setPadding(0, ScreenUtils.dpToPx(7.0F), 0, 0);
        flowItem.setLayoutParams(params);

        // The text is capped at 170 dp on a single line, with overlong entries elided in the
        // middle.
        final FontTextView textView = new FontTextView(getContext());
        // 最大宽度
        textView.setMaxWidth(ScreenUtils.dpToPx(170.0F));
        // 设置内边距
        textView.setPadding(ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(6.0F),
                ScreenUtils.dpToPx(12.0F), ScreenUtils.dpToPx(6.0F));
        // 单行
        textView.setLines(1);
        // 内容
        textView.setText(data);
        // 字体大小
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 字体颜色
        textView.setTextColor(getResources().getColor(R.color.text_color_primary));
        // 省略位置
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        // 背景
        textView.setBackgroundResource(R.drawable.bg_search_history);
        // 字体
        Typeface typeface = FontManager.getInstance().getTypeface(1);
        // Font padding is turned off only when the custom typeface is available.
        if (typeface != null) {
            textView.setTypeface(typeface);
            textView.setIncludeFontPadding(false);
        }
        final FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        flowItem.addView(textView, params1);
        // After adding, the text view is measured on its own so that itemHeight records its
        // natural height.
        addView(flowItem, params);

        // 计算行高
        itemHeight = measureHeight(textView);
    }

    /**
     * @param view View
     * @return 测得View高度
     */
    private int measureHeight(View view) {
        // UNSPECIFIED is 0, so each argument is a spec with unspecified mode and size 0, which
        // lets the view take its natural size.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /**
     * Removes the view from its current parent, if it has one, so that it can be added elsewhere.
     */
    private void detachFromParent(View view) {
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }

}
