/*
 * Binds one macro indicator row: its name, the first character of its rate, its date, its current
 * value with unit, the getMoM and getYoY changes, and a line chart of its detail points. Change
 * strings are parsed as floats. A value that parses is colored by its sign through setChangeColor
 * and shown formatted with a trailing %. A value that does not parse is shown as-is in the
 * secondary color by setPlainText. The getMoM sign also sets the color of the current value.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.ui.view.MacroDataLineChartManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.Date;

public class MacroDataListChildAdapter extends BaseQuickAdapter<MacroDataListModel.MacroListChild, BaseViewHolder> {

    public MacroDataListChildAdapter() {
        super(R.layout.item_macro_data_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MacroDataListModel.MacroListChild item) {
        bindChild(helper, item);
    }

    /**
     * 绑定子列表
     */
    protected void bindChild(BaseViewHolder helper, MacroDataListModel.MacroListChild child) {
        helper.setText(R.id.tv_name, child.getIndexName());
        // Only the first character of the rate string is shown; an empty rate shows nothing.
        helper.setText(R.id.tv_rate, StringUtils.isEmpty(child.getRate()) ? "" : child.getRate().substring(0, 1));
        helper.setText(R.id.tv_date, DateUtils.formatDate(new Date(child.getTime())));
        helper.setText(R.id.tv_numerical, child.getCurrentValue());
        String string = "";
        // The unit comes from the first detail entry only. A null or empty detail list leaves the
        // unit empty, and the literal text "null" is also treated as no unit.
        if (child.getDetailLists() != null && !child.getDetailLists().isEmpty()) {
            string = child.getDetailLists().get(0).getUnit();
        }
        if (!StringUtils.isEmpty(string) && !"null".equals(string)) {
            helper.setText(R.id.tv_unit, "" + string);
        } else {
            helper.setText(R.id.tv_unit, "");
        }
        setChangeText((FontTextView) helper.getView(R.id.tv_mom), child.getMoM());
        setChangeText((FontTextView) helper.getView(R.id.tv_yoy), child.getYoY());
        // Colors the current value by the sign of getMoM. If getMoM fails to parse, including when
        // it is null, the value is rewritten as plain text in the secondary color, so a recycled
        // row does not keep an old rise or fall color.
        try {
            float f = Float.parseFloat(child.getMoM());
            setChangeColor((FontTextView) helper.getView(R.id.tv_numerical), f);
        } catch (Exception e) {
            setPlainText((FontTextView) helper.getView(R.id.tv_numerical), child.getCurrentValue());
        }
        LineChart lineChart_macro = helper.getView(R.id.lc_data);
        // Each bind wraps the row's LineChart in a new chart manager, which draws this child's
        // detail list.
        MacroDataLineChartManager macroDataLineChartManager = new MacroDataLineChartManager(mContext, lineChart_macro);
        macroDataLineChartManager.showMacroData(child.getDetailLists());
    }

    private void setChangeText(FontTextView fontTextView, String rateStr) {
        try {
            // Example: "2.5" parses to 2.5, turns the text the rise color, and shows
            // Tools.formatDecimal("2.5") followed by %. "--" fails to parse and is shown unchanged
            // in the secondary color.
            float f = Float.parseFloat(rateStr);
            setChangeColor(fontTextView, f);
            fontTextView.setText(Tools.formatDecimal("" + f) + "%");
        } catch (Exception e) {
            setPlainText(fontTextView, rateStr);
        }
    }

    private void setChangeColor(FontTextView fontTextView, float f) {
        // Positive values get the rise color and negative values the fall color. Zero, -0.0 and
        // NaN fail both tests and get the secondary color.
        if (f > 0)
            fontTextView.setTextColor(ContextCompat.getColor(mContext, R.color.rise_color));
        else if (f < 0)
            fontTextView.setTextColor(ContextCompat.getColor(mContext, R.color.fall_color));
        else
            fontTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
    }

    private void setPlainText(FontTextView fontTextView, String rateStr) {
        fontTextView.setText(rateStr);
        fontTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_secondary));
    }
}
