package com.taldelia.shihuatong.ui.view.foldflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search-history flow with a fold button. A hidden FoldFlowLayout measures the whole list and
 * reports through updateFoldState how many words fit in the allowed rows; the visible one shows
 * those words plus the fold button ("@@"). Words past the fourth row are dropped from the history
 * and the shortened list is reported to the listener.
 */
public class FlowContentLayout extends LinearLayout {
    private final FoldFlowLayout measureLayout;
    private final FoldFlowLayout showLayout;
    private final ImageView upView;
    private final List<String> data = new ArrayList<>();
    /**
     * Last list handed to showLayout, compared to skip setItems when a measure pass repeats the
     * same result.
     */
    private List<String> shown = new ArrayList<>();
    private OnCallBackListener listener;

    public FlowContentLayout(Context context) {
        this(context, null);
    }

    public FlowContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        measureLayout = new FoldFlowLayout(context);
        // Only the measuring layout gets this back-reference; the visible one gets none.
        measureLayout.setFlowContentLayout(this);
        showLayout = new FoldFlowLayout(context);
        upView = foldButton(R.drawable.icon_arrow_up, true);
        // Only the visible layout carries fold buttons; upView is kept for getUpViewWidth.
        showLayout.setUpFoldView(upView);
        showLayout.setDownFoldView(foldButton(R.drawable.icon_arrow_down, false));
        showLayout.setOnItemClickListener(new FoldFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                if (listener != null) listener.onItemClick(item);
            }
        });
        // The measuring layout comes first, so the visible one is measured after it was updated.
        addView(measureLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(showLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * collapse true makes the up button fold the list, false makes the down button unfold it. Each
     * click rebuilds both layouts.
     */
    private ImageView foldButton(int icon, final boolean collapse) {
        ImageView view = new ImageView(getContext());
        int padding = ScreenUtils.dpToPx(6.0F);
        view.setPadding(padding, padding, padding, padding);
        view.setBackgroundResource(R.drawable.bg_search_history);
        view.setImageResource(icon);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFoldState(collapse);
                refresh();
            }
        });
        return view;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Both layouts must share the fold state, or the word count measured would not match the words
     * shown.
     */
    public void setFoldState(boolean folded) {
        measureLayout.setFoldState(folded);
        showLayout.setFoldState(folded);
    }

    public void setData(List<String> list) {
        data.clear();
        // Null clears the history. The list is copied, so later changes by the caller don't reach
        // it.
        if (list != null) data.addAll(list);
        refresh();
    }

    public void clearData() {
        setData(null);
    }

    private void refresh() {
        // Resetting shown makes the next updateFoldState push its items even when they equal the
        // old ones.
        shown = new ArrayList<>();
        showLayout.removeAllViews();
        // Only the measuring layout gets the data here; the visible one is filled from
        // updateFoldState during the measure.
        measureLayout.setItems(data);
    }

    /** Called while the hidden layout measures: shows the first {@code limit} words, and the fold button if showUp. */
    public void updateFoldState(boolean fold, int limit, boolean showUp, int rowWidth) {
        // limit is clamped to 0..size: limit 7 with 5 words shows all 5, a negative limit none.
        // The copy detaches the list from data, which setData clears.
        List<String> items = new ArrayList<>(data.subList(0, Math.max(0, Math.min(limit, data.size()))));
        // "@@" stands in the item list for the fold button.
        if (showUp) items.add("@@");
        // Measure passes can repeat; the visible layout is reset only when the list really
        // changes.
        if (!items.equals(shown)) {
            shown = items;
            showLayout.setFoldState(fold);
            showLayout.setItems(items);
        }
    }

    /** The first word past the row limit: it and the words after it leave the history (after the layout pass). */
    public void setOverflowText(final String text) {
        // Posted so the history is shortened after the current layout pass, not while it is
        // measuring.
        post(new Runnable() {
            @Override
            public void run() {
                // The word is looked up again when the task runs; -1 (no longer present) or 0
                // (even the first word overflows) leaves the history unchanged, so it is never
                // emptied here.
                int index = data.indexOf(text);
                if (index <= 0) return;
                List<String> kept = new ArrayList<>(data.subList(0, index));
                setData(kept);
                if (listener != null) {
                    // Each listener method gets its own copy, so one cannot change the other's
                    // list.
                    listener.onDataChanged(new ArrayList<>(kept));
                    listener.onListChanged(new ArrayList<>(kept));
                }
            }
        });
    }

    public int getUpViewWidth() {
        // Before layout the width is still 0, so the button is measured unconstrained.
        if (upView.getWidth() > 0) return upView.getWidth();
        upView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return upView.getMeasuredWidth();
    }

    public void release() {
        // Later clicks and history changes reach no screen.
        listener = null;
    }

    public interface OnCallBackListener {
        void onItemClick(String item);

        /** The history after the layout dropped words from it. */
        default void onDataChanged(List<String> result) {
        }

        /** Same as onDataChanged, for screens that listen under this name. */
        default void onListChanged(List<String> list) {
        }
    }
}
