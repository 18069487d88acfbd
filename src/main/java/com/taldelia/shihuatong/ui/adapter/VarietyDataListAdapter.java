package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataTableBean;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 品种数据 表格适配器: the left name of each row stays in place while its cells scroll sideways.
 * Every bound row follows the same horizontal offset, which is also reported to the header through
 * OnContentScrollListener.
 */
public class VarietyDataListAdapter extends BaseQuickAdapter<VarietyDataTableBean, VarietyDataListAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Every holder ever bound, so the callers can scroll them all to the header's offset.
     */
    private List<ItemViewHolder> holders = new ArrayList<>();
    private OnContentScrollListener scrollListener;
    private int offsetX = 0;
    private int itemWidth;

    public VarietyDataListAdapter(Context context) {
        super(R.layout.item_variety_data_list);
        this.context = context;
    }

    /**
     * @param itemWidth width of one cell, the same as a header cell
     */
    public void setData(List<VarietyDataTableBean> data, int itemWidth) {
        // Stored before setNewData so the rows bound by the refresh use the new width.
        this.itemWidth = itemWidth;
        setNewData(data);
    }

    @Override
    protected void convert(final ItemViewHolder helper, VarietyDataTableBean item) {
        // Recycled holders are bound again, so the check keeps each one listed only once.
        if (!holders.contains(helper)) {
            holders.add(helper);
        }
        helper.setText(R.id.tv_left_name, item.leftName);
        RecyclerView recyclerView = helper.getView(R.id.rcv_right_content);
        // Each bind creates a new layout manager and cell adapter for the row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VarietyDataListRightAdapter rightAdapter = new VarietyDataListRightAdapter() {
            @Override
            protected void convert(BaseViewHolder cell, VarietyDataTableBean.ItemBean m) {
                super.convert(cell, m);
                // Forced to itemWidth so each column lines up with its header cell.
                cell.itemView.getLayoutParams().width = itemWidth;
            }
        };
        recyclerView.setAdapter(rightAdapter);
        rightAdapter.setNewData(item.rights);

        // Replaces the previous listener, so each holder has exactly one.
        helper.horItemScrollview.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
            @Override
            public void onCustomScrolled(CustomHorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                // One offset shared by all rows; the row scrolled last sets it.
                offsetX = l;
                for (ItemViewHolder holder : holders) {
                    // The scrolling row itself is skipped, as are header and footer holders
                    // without a scroll view.
                    if (holder != helper && holder.horItemScrollview != null) {
                        holder.horItemScrollview.scrollTo(l, 0);
                    }
                }
                // Lets the header follow the rows.
                if (scrollListener != null) {
                    scrollListener.onContentScroll(l);
                }
            }
        });
        // A row bound after the table was scrolled starts at the same offset once laid out.
        helper.horItemScrollview.post(() -> helper.horItemScrollview.scrollTo(offsetX, 0));
    }

    /**
     * The live list, not a copy.
     */
    public List<ItemViewHolder> getItemViewHolders() {
        return holders;
    }

    /**
     * 0 until some row has scrolled.
     */
    public int getOffsetX() {
        return offsetX;
    }

    public void setOnContentScrollListener(OnContentScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnContentScrollListener {
        void onContentScroll(int scrollX);
    }

    /**
     * Row holder; horItemScrollview holds the cells (null for header and footer rows).
     */
    public static class ItemViewHolder extends BaseViewHolder {
        public CustomHorizontalScrollView horItemScrollview;

        public ItemViewHolder(View view) {
            super(view);
            horItemScrollview = view.findViewById(R.id.hor_item_scrollview);
        }
    }
}
