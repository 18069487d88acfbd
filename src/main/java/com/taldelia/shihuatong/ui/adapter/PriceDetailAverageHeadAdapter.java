/*
 * Binds the header cells of the price-detail table: convert passes each bean to bindHead, which
 * writes the bean's cnField as the header text and hides the status icon. Once setHeaderType has
 * stored a positive width, bindHead also forces that width onto the cell.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailHeadBean;

public class PriceDetailAverageHeadAdapter extends BaseQuickAdapter<PriceDetailHeadBean, BaseViewHolder> {

    private int headerType;

    public PriceDetailAverageHeadAdapter() {
        super(R.layout.item_price_head);
    }

    public PriceDetailAverageHeadAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, PriceDetailHeadBean item) {
        bindHead(helper, item);
    }

    protected void bindHead(BaseViewHolder helper, PriceDetailHeadBean item) {
        helper.setText(R.id.tv_head, item.cnField + "");
        helper.setVisible(R.id.iv_status,false);
        if (headerType > 0) {
            helper.itemView.getLayoutParams().width = headerType;
        }
    }

    /**
     * Converts dp to pixels using the screen density, adding 0.5 before truncating so the result
     * rounds; 40dp at density 2.5 gives 100.5, which becomes 100.
     */
    public int dpToPx(float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * The callers pass the column width here; each header cell takes it so headers and the rows of
     * PriceDetailAverageAdapter line up (0 keeps the layout's width).
     */
    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }
}
