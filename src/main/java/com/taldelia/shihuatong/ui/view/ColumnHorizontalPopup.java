/*
 * Builds the popup's content in code as a padded white RecyclerView with a four-column grid,
 * filled from the given column list. A child click on an item updates the list's selection flags,
 * redraws the grid, reports the tab index passed in along with the tapped index, and then
 * dismisses the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.model.ArticleColumns;
import com.taldelia.shihuatong.ui.adapter.ColumnHorizontalPopupAdapter;

import java.util.ArrayList;

/**
 * Popup under a category tab (placed by the builder's offsetY) showing the category's columns in
 * a four-column grid; tapping one marks it selected, reports it and closes the popup.
 */
public class ColumnHorizontalPopup extends AttachPopupView {

    public ColumnHorizontalPopup(final ClickCallBack callBack, Context context, final int pos, final ArrayList<ArticleColumns> columns) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        int padding = ScreenUtils.dpToPx(5.0F);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        final ColumnHorizontalPopupAdapter adapter = new ColumnHorizontalPopupAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(columns);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Exactly one entry ends up selected, the tapped one. The flags are written into
                // the caller's list objects, so the selection is still set if the same list is
                // shown again.
                for (int i = 0; i < columns.size(); i++) {
                    columns.get(i).isSelected = i == position;
                }
                adapter.notifyDataSetChanged();
                if (callBack != null) {
                    // pos is the index the popup was created with, and columnPos is the tapped
                    // item's adapter position. A null callBack just skips the report.
                    callBack.onColumnSelected(pos, position);
                }
                dismiss();
            }
        });
        // The content is this first child (no layout resource).
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface ClickCallBack {
        void onColumnSelected(int pos, int columnPos);
    }
}
