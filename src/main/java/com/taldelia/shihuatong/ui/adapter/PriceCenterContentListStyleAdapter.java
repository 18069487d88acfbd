/*
 * Lays out price rows as a table: each row has fixed title and subtitle cells and a horizontally
 * scrolling right part holding a nested list of data cells. Every holder that has been bound is
 * kept in holders. Scrolling one row's right part scrolls every other kept row to the same x,
 * stores that x in scrollX and reports it to the scroll listener. A holder restores the stored
 * scrollX once, after its first layout, so rows that appear later line up with the rest. A tap on
 * any right-hand cell reports the row's data index to the OnItemClick listener.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceListBean;
import com.taldelia.shihuatong.ui.view.CustomHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterContentListStyleAdapter extends BaseQuickAdapter<PriceListBean, PriceCenterContentListStyleAdapter.ItemViewHolder> {

    private OnContentScrollListener scrollListener = null;
    private OnItemClick itemClickListener = null;
    private Context context;

    /**
     * Every distinct holder that has been bound. This class never removes entries, so it includes
     * holders that are currently off screen.
     */
    private List<ItemViewHolder> holders = new ArrayList<>();
    /**
     * Last x reported by any row's scroll; applied to holders that have not yet been restored.
     */
    private int scrollX = 0;

    public PriceCenterContentListStyleAdapter(Context context) {
        super(R.layout.item_price_center_content_list_style);
        this.context = context;
    }

    public void setOnContentScrollListener(OnContentScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    protected void convert(ItemViewHolder helper, PriceListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(ItemViewHolder holder, PriceListBean item) {
        // Rows alternate background by adapter position parity, e.g. positions 0 and 2 get the
        // secondary container colour. Header layouts shift this parity.
        holder.itemView.setBackgroundResource(holder.getAdapterPosition() % 2 == 0 ? R.color.bg_color_secondarycontainer : R.color.bg_color_container);
        holder.setText(R.id.tv_left_specification, StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        holder.setText(R.id.tv_left_area, StringUtils.isEmpty(item.getSubTitle()) ? "" : item.getSubTitle());
        if (item.isTop()) {
            holder.setVisible(R.id.iv_top_tip, true);
        } else {
            holder.setVisible(R.id.iv_top_tip, false);
        }
        // Subtracting the header count turns the adapter position into a data index, which is what
        // the item-click listener receives.
        bindRightContent(holder, item.getDataList(), holder.getAdapterPosition() - getHeaderLayoutCount());
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // The base call runs convert and bindItem before the scroll wiring below.
        super.onBindViewHolder(holder, position);
        // The contains check keeps a rebound holder from being added twice.
        if (!holders.contains(holder)) {
            holders.add(holder);
        }
        final CustomHorizontalScrollView scrollView = holder.getView(R.id.chsv_right_content);
        if (scrollView != null) {
            //设置滑动监听，让所有holder都随着滑动
            scrollView.setOnCustomScrollChangeListener(new CustomHorizontalScrollView.OnCustomScrollChangeListener() {
                @Override
                public void onCustomScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                    for (int i = 0; i < holders.size(); i++) {
                        ItemViewHolder viewHolder = holders.get(i);
                        // The row being scrolled is skipped because it already sits at x.
                        if (viewHolder == holder) {
                            continue;
                        }
                        if (viewHolder.getView(R.id.chsv_right_content) != null) {
                            viewHolder.getView(R.id.chsv_right_content).scrollTo(x, 0);
                        }
                    }
                    if (scrollListener != null) {
                        scrollListener.onContentScroll(x);
                    }
                    scrollX = x;
                }
            });
            //监听视图树，视图加载完成后，再设置滑动到当前位置
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Only the first layout of a holder restores scrollX. After that the holder is
                    // kept in line by the sync loop, because it stays in holders.
                    if (!holder.isScrolled()) {
                        scrollView.scrollTo(scrollX, 0);
                        holder.setScrolled(true);
                    }
                }
            });
        }
    }

    /**
     * A new horizontal layout manager and cell adapter are created on every bind. The clicked
     * cell's index is ignored, so any cell reports the row's data index.
     */
    private void bindRightContent(ItemViewHolder holder, final List<PriceListBean.DataBean> item, final int position) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = holder.getView(R.id.rcv_right_content);
        PriceCenterRightContentAdapter rightAdapter = new PriceCenterRightContentAdapter(item);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public List<ItemViewHolder> getHolders() {
        return holders;
    }

    /**
     * Latest synchronised horizontal offset, e.g. for aligning another view with the rows.
     */
    public int getScrollX() {
        return scrollX;
    }

    public void setOnItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnContentScrollListener {
        void onContentScroll(int scrollX);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    /**
     * Holder that remembers whether the stored scroll offset has already been applied to its
     * right-hand scroll view.
     */
    public static class ItemViewHolder extends BaseViewHolder {

        private boolean isScrolled;

        public boolean isScrolled() {
            return isScrolled;
        }

        public void setScrolled(boolean scrolled) {
            isScrolled = scrolled;
        }

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
