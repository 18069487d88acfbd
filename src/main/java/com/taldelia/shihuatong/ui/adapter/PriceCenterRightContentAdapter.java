/*
 * Binds the cells of the price table's right-hand columns, choosing the text, color and font for
 * each cell from its name and change value. It also holds a private routine that fills a line
 * chart with a price series. In that routine, the prices are shifted so the lowest price sits at
 * zero, and the line and fill are colored by a flat, rise or fall flag. The routine reuses an
 * existing data set when the chart already has one and otherwise creates a styled new one.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.DatePriceBean;
import com.taldelia.shihuatong.model.PriceListBean;
import com.taldelia.shihuatong.model.PriceTrendsModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterRightContentAdapter extends BaseQuickAdapter<PriceListBean.DataBean, BaseViewHolder> {

    /**
     * Holds the price list last passed to setChartData. It is replaced on every call, even when
     * that list turns out to be empty.
     */
    protected List<DatePriceBean> dataList=new ArrayList<>();

    public PriceCenterRightContentAdapter(List<PriceListBean.DataBean> data) {
        super(R.layout.item_price_center_right_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceListBean.DataBean item) {
        bindRightItem(helper, item);
    }

    protected void bindRightItem(BaseViewHolder helper, PriceListBean.DataBean PriceListBean) {
        // With this helper, true makes the cell visible.
        helper.setGone(R.id.tv_right_content, true);
        FontTextView fontTextView = (FontTextView)helper.getView(R.id.tv_right_content);
        // A name containing a line break is cut at the first break and shown in font 2. For
        // example, "12.5\nabc" displays as "12.5". No color is applied in this branch.
        if (PriceListBean.getName().contains("\n")){
            int index = PriceListBean.getName().indexOf("\n");
            helper.setText(R.id.tv_right_content,PriceListBean.getName().substring(0,index));
            applyFont(2,fontTextView);
        }else {
            helper.setText(R.id.tv_right_content, PriceListBean.getName());
            // The change value picks the color by its sign. For example, "1.2" gives the rise
            // color, "-0.3" the fall color, and "0" the primary color. Any value that parses uses
            // font 4.
            if(!StringUtils.isEmpty(PriceListBean.getChangeColor())) {
                try {
                    float changeFloat = Float.parseFloat(PriceListBean.getChangeColor());
                    if (changeFloat > 0) {
                        helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.rise_color));
                    } else if (changeFloat < 0) {
                        helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.fall_color));
                    } else {
                        helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.text_color_primary));
                    }
                    applyFont(4,fontTextView);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.text_color_primary));
                    applyFont(4,fontTextView);
                }
            }else {
                // With no change value, the cell uses the primary color and font 2, the same font
                // as the line-break branch.
                helper.setTextColor(R.id.tv_right_content, ContextCompat.getColor(mContext, R.color.text_color_primary));
                applyFont(2,fontTextView);
            }
        }
    }

    private void applyFont(int whichFont,FontTextView fontTextView){
        // Looks up the font by index from the shared font manager; if no font is returned, the
        // view keeps its current font.
        Typeface font = FontManager.getInstance().getTypeface(whichFont);
        if(font!=null){
            fontTextView.setTypeface(font);
            // For fonts 1 and 2, the extra font padding is turned off so the text sits tighter in
            // the cell; other fonts keep their padding setting.
            if(whichFont==1||whichFont==2)
                fontTextView.setIncludeFontPadding(false);
        }
    }

    private void setChartData(LineChart mChart, PriceTrendsModel result, int isNegative) {
        ArrayList<Entry> values = new ArrayList<>();
        // The assignment runs before the check, so dataList always takes the new prices, even when
        // the method then returns without touching the chart.
        if (Tools.isEmpty(dataList=result.getPrices())) {
            return;
        }
        // The first pass finds the lowest price; for example, prices 10, 12 and 11 give a minimum
        // of 10.
        float min = StringUtils.toFloat(dataList.get(0).getPrice());
        for (DatePriceBean dataBean : dataList) {
            float f = StringUtils.toFloat(dataBean.getPrice());
            min = Math.min(f, min);
        }
        float i =0f;
        for (DatePriceBean dataBean : dataList) {
            // Each point takes its list index as x and its price minus the minimum as y. The
            // example prices 10, 12 and 11 become (0,0), (1,2) and (2,1), so the lowest point
            // always sits at zero.
            values.add(new Entry(i,StringUtils.toFloat(dataBean.getPrice()) - min ));
            i ++;
        }
        // When the chart already has a data set, the first one is updated in place rather than
        // replaced.
        if (mChart.getData()!=null && !Tools.isEmpty(mChart.getData().getDataSets())) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // A flag of 0 gives the flat color, 1 the rise color and -1 the fall color, each with
            // its matching gradient fill. Any other value leaves the set's current color and fill
            // unchanged.
            switch (isNegative){
                //平
                case 0:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.flat_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_gray,null));
                    break;
                //涨
                case 1:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.rise_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_red,null));
                    break;
                //跌
                case -1:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.fall_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_green,null));
                    break;
            }
            // Notifies in order: the data set, then the chart data, then the chart. This lets the
            // chart recompute its value ranges before it redraws.
            set1.notifyDataSetChanged();
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;
            set1 = new LineDataSet(values, "set");
            set1.setLineWidth(1f);
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            //设置折线样式
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawFilled(true);
            // Full fill alpha lets the gradient drawable show with its own transparency and no
            // extra fading.
            set1.setFillAlpha(255);

            // The same flag mapping as above applies; for any other value, the new set keeps the
            // library's default color and has no fill drawable.
            switch (isNegative){
                //平
                case 0:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.flat_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_gray,null));
                    break;
                //涨
                case 1:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.rise_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_red,null));
                    break;
                //跌
                case -1:
                    set1.setColor(ContextCompat.getColor(mContext,R.color.fall_color));
                    set1.setFillDrawable(ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.gradient_price_center_line_chart_green,null));
                    break;
            }

            LineData data = new LineData(set1);
            mChart.setData(data);
        }
    }

}
