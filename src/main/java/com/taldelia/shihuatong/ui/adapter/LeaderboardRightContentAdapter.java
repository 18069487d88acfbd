/*
 * Binds one right-hand leaderboard content cell, which is either a price-range cell with high and
 * low values or a plain text cell. A headName of "additionalPrice" picks the range layout. Every
 * other row shows content.toString() in a color chosen by the colorCode given at construction, and
 * that code is the same for all rows of the adapter.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.AdditionalPriceBean;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;
import com.taldelia.shihuatong.model.LeaderboardRightContentBean;

//右侧内容页 adapter
public class LeaderboardRightContentAdapter extends BaseQuickAdapter<LeaderboardRightContentBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's life. "00", "01", "10" and "11" each select a color. Any other value
     * leaves the text color the recycled view already had.
     */
    private final String colorCode;

    public LeaderboardRightContentAdapter(String colorCode) {
        super(R.layout.item_leaderboard_right_content);
        this.colorCode = colorCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardRightContentBean item) {
        bindContent(helper, item);
    }

    /**
     * 绑定列表 数据
     * 另外区间价格单独绑定
     */
    protected void bindContent(BaseViewHolder helper, LeaderboardRightContentBean rightBean) {
        // For this row, content must be a LeaderboardPriceModel.PricesBean.AdditionalPriceBean,
        // otherwise the casts below throw ClassCastException. Its high and low are copied into a
        // model AdditionalPriceBean, which is then read back for display.
        if (rightBean.headName.equals("additionalPrice")) {
            helper.setGone(R.id.csl_item, true);
            AdditionalPriceBean leaderboardPriceModel = new AdditionalPriceBean();
            leaderboardPriceModel.setHigh(((LeaderboardPriceModel.PricesBean.AdditionalPriceBean) rightBean.content).getHigh());
            leaderboardPriceModel.setLow(((LeaderboardPriceModel.PricesBean.AdditionalPriceBean) rightBean.content).getLow());
            helper.setText(R.id.tv_high, leaderboardPriceModel.getHigh());
            helper.setText(R.id.tv_low, leaderboardPriceModel.getLow());
        } else {
            helper.setGone(R.id.csl_item, false);
            switch (colorCode) {
                case "00":
                    helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.flat_color));
                    break;
                case "01":
                    helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.text_color_primary));
                    break;
                case "10":
                    helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.rise_color));
                    break;
                case "11":
                    helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.fall_color));
                    break;
            }
            helper.setText(R.id.tv_right_content, rightBean.content.toString());
        }

    }

}
