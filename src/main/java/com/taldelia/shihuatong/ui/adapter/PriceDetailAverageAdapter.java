package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailAverageBean;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the average-price table: the left name stays in place while the value cells scroll
 * sideways. Every bound row follows the same horizontal offset, which is also reported to the
 * header through OnContentScrollListener.
 */
public class PriceDetailAverageAdapter extends BaseQuickAdapter<PriceDetailAverageBean, PriceDetailAverageAdapter.ItemViewHolder> {

    private Context context;
    /**
     * Every holder ever bound, so the callers can scroll them all to the header's offset.
     */
    private List<ItemViewHolder> holders = new ArrayList<>();
    private OnContentScrollListener scrollListener;
    private OnItemClick itemClickListener;
    private int offsetX = 0;
    private int selectedPosition = -1;
    private boolean wrapLeftName;
    private int itemWidth;

    public PriceDetailAverageAdapter(Context context) {
        super(R.layout.item_price_detail_average);
        this.context = context;
    }

    /**
     * @param selectedPosition row drawn highlighted, -1 for none
     * @param wrapLeftName     true when the left names are periods rather than single dates, so they
     *                         may take two lines
     * @param itemWidth        width of one value cell, the same as a header cell
     */
    public void setData(List<PriceDetailAverageBean> data, int selectedPosition, boolean wrapLeftName, int itemWidth) {
        // Stored before setNewData so the rows bound by the refresh see the new highlight and cell
        // width.
        this.selectedPosition = selectedPosition;
        this.wrapLeftName = wrapLeftName;
        this.itemWidth = itemWidth;
        setNewData(data);
    }

    @Override
    protected void convert(final ItemViewHolder helper, PriceDetailAverageBean item) {
        // Recycled holders come back here, so the check keeps each one in the list only once.
        if (!holders.contains(helper)) {
            holders.add(helper);
        }
        // The adapter position counts header views, but selectedPosition indexes the data. With
        // one header, adapter position 3 is data row 2.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Set on every bind, because a recycled holder keeps the previous row's colour.
        helper.itemView.setBackgroundResource(position == selectedPosition ? R.color.bg_color_secondarycontainer : R.color.bg_color_container);
        // Max lines are reset on each bind for the same reason.
        helper.setText(R.id.tv_left_name, item.leftName);
        ((TextView) helper.getView(R.id.tv_left_name)).setMaxLines(wrapLeftName ? 2 : 1);

        // A tap on the name or on any cell reports the row.
        View.OnClickListener rowClick = v -> {
            // The listener is read at tap time, so one set after binding still applies.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        };
        helper.itemView.setOnClickListener(rowClick);
        RecyclerView recyclerView = helper.getView(R.id.rcv_right_content);
        // Each bind creates a new layout manager and cell adapter; nothing is reused from the
        // row's previous data.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PriceDetailAverageRightAdapter rightAdapter = new PriceDetailAverageRightAdapter() {
            @Override
            protected void convert(BaseViewHolder cell, PriceDetailAverageBean.PriceDetailAverageItemBean price) {
                super.convert(cell, price);
                // Forced to itemWidth so each column lines up with its header cell.
                cell.itemView.getLayoutParams().width = itemWidth;
                // A tap on a cell reaches the cell view, not the row, so the row click is attached
                // here too.
                cell.itemView.setOnClickListener(rowClick);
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
                    scrollListener.onContentScrolled(l);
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

    public void setOnItemClick(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnContentScrollListener {
        void onContentScrolled(int scrollX);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * Row holder; horItemScrollview holds the value cells (null for header and footer rows).
     */
    public static class ItemViewHolder extends BaseViewHolder {
        public CustomHorizontalScrollView horItemScrollview;

        public ItemViewHolder(View view) {
            super(view);
            horItemScrollview = view.findViewById(R.id.hor_item_scrollview);
        }
    }
}
