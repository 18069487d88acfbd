/*
 * Ranking rows for several data categories. The type string given at construction picks which
 * three fields of DataRankingListModel fill the rate, value and unit columns. The sign of the rate
 * colors both the value and the rate. When style is 2, rows also get alternating backgrounds. Type
 * and style are fixed for the adapter's lifetime.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.DataRankingListModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class DataRankingListAdapter extends BaseQuickAdapter<DataRankingListModel, BaseViewHolder> {

    private Context context;
    /**
     * Selects the field mapping in bindItem. A value not listed there falls to the default branch
     * and leaves all three columns empty.
     */
    private String type;
    /**
     * Only the value 2 changes anything: it turns on alternating row backgrounds.
     */
    private int style;

    public DataRankingListAdapter(Context context, String type, int style) {
        super(R.layout.item_data_ranking_list);
        this.context = context;
        this.type = type;
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, DataRankingListModel item) {
        bindItem(helper, item);
    }


    protected void bindItem(BaseViewHolder helper, DataRankingListModel item) {
        String rate;
        String price;
        String unit;
        // type must not be null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "priceCenter":
                // 产品行情
                rate = item.getChgPercent();
                price = item.getMainPrice();
                unit = item.getPriceUnit();
                break;
            case "costAndProfit":
                // 成本利润
                rate = item.getWeekRate();
                price = item.getWeekProfit();
                unit = item.getWeekProfitUnit();
                break;
            case "capacity":
                // 生产能力：产能
                price = item.getLastYearTotalCapacity();
                rate = item.getGrowthRate();
                unit = item.getUnit();
                break;
            case "output":
                // 生产能力：产量
                rate = item.getMonthGrowthRate();
                price = item.getThisYearMonthOutput();
                unit = item.getUnit();
                break;
            case "demand":
                // 市场需求：需求
                rate = item.getAppConsumpYy();
                price = item.getAppConsump();
                unit = item.getAppConsumpUnit();
                break;
            case "export_volume":
                // 海关数据：出口
                rate = item.getExGrowthRate();
                price = item.getMonthExVolume();
                unit = item.getLastYearExUnit();
                break;
            case "import_volume":
                // 海关数据：进口
                rate = item.getImGrowthRate();
                price = item.getMonthImVolume();
                unit = item.getLastYearImUnit();
                break;
            case "industry_concentration":
                // 产业集中度
                rate = item.getCr10();
                price = item.getCr5();
                unit = item.getHhi();
                break;
            default:
                rate = "";
                price = "";
                unit = "";
        }

        helper.setText(R.id.tv_name, item.getBreedName());
        helper.setText(R.id.tv_price, price);
        helper.setText(R.id.tv_rate, rate);
        helper.setText(R.id.tv_unit, unit);
        // A null rate becomes an empty string before coloring. parseFloat(null) throws
        // NullPointerException, which the NumberFormatException catch would not handle. An empty
        // string instead fails parsing inside the catch and falls back to the primary color.
        if (rate == null) {
            rate = "";
        }
        // The value text is colored by the rate, not by its own number. For example, a rate of
        // "-1.5" turns both the value and the rate fall_color.
        setValueColor(helper.getView(R.id.tv_price), rate);
        setValueColor(helper.getView(R.id.tv_rate), rate);

        // 样式 2 时隔行交替背景色
        if (style == 2) {
            // Even adapter positions get the secondary container color and odd positions the
            // container color, so rows 0, 2 and 4 share one shade.
            helper.itemView.setBackgroundResource(helper.getAdapterPosition() % 2 == 0 ? R.color.bg_color_secondarycontainer : R.color.bg_color_container);
        }

    }

    /**
     * Parses s as a float. A positive value gives rise_color, a negative value fall_color and zero
     * the primary color. Text that does not parse, such as "" or "3.2%", throws
     * NumberFormatException and also gets the primary color, while "+1.2" parses and counts as
     * positive.
     */
    private void setValueColor(FontTextView rate, String s) {
        try {
            float v = Float.parseFloat(s);
            if (v > 0) {
                rate.setTextColor(ContextCompat.getColor(context, R.color.rise_color));
            } else if (v < 0) {
                rate.setTextColor(ContextCompat.getColor(context, R.color.fall_color));
            } else {
                rate.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            rate.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
        }
    }
}
