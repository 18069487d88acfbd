/*
 * NestedScrollView that tells one optional listener whenever its scroll offset changes. The
 * listener gets no offsets, so it only learns that a scroll happened and must read any positions
 * from the view itself.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class ArticleScrollView extends NestedScrollView {

    private OnScrollListener scrollListener;

    public ArticleScrollView(Context context) {
        super(context);
    }

    public ArticleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        scrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first so NestedScrollView's own scroll bookkeeping is done before
        // the listener runs; with no listener set, only the super call runs.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll();
        }
    }


    public interface OnScrollListener {
        void onScroll();
    }
}
