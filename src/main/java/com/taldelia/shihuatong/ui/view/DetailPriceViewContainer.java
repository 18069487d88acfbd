/*
 * Fills a row of four label-and-price cells from one PriceDetailTitle: the current price under a
 * title built from the date, business type and name, the day-on-day change coloured by its sign,
 * and last week's and last month's average prices. initView inflates the layout and looks up the
 * cells once. bindTitle then writes the text, colours and sizes, and the compact flag given at
 * construction only picks the text sizes.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceDetailTitle;

public class DetailPriceViewContainer  extends LinearLayout {
    private DetailPriceView curPriceView;
    private DetailPriceView preDayView;
    private DetailPriceView preWeekView;
    private DetailPriceView preMonthView;
    private boolean compactMode;

    /**
     * Only this constructor inflates the layout and finds the four cells, so bindTitle relies on
     * an instance built through it.
     */
    public DetailPriceViewContainer(Context context,boolean compactMode) {
        super(context);
        initView(context,compactMode);
    }

    public DetailPriceViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPriceViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context,boolean compactMode){

        LayoutInflater.from(context).inflate(R.layout.item_pricedetail_title, this);
        curPriceView = (DetailPriceView) findViewById(R.id.cur_price_view);
        preDayView = (DetailPriceView) findViewById(R.id.pre_day_view);
        preWeekView = (DetailPriceView) findViewById(R.id.pre_week_view);
        preMonthView = (DetailPriceView) findViewById(R.id.pre_month_view);
        this.compactMode = compactMode;
    }

    /**
     * A null title leaves the cells as they were. Text sizes are in sp: compact mode uses 9 for
     * every label, 16 for the current price and 11 for the other prices; normal mode uses 12, 25
     * and 16.
     */
    public void bindTitle(PriceDetailTitle _title){

        if(_title!=null){
            curPriceView.getName().setText(buildTitleText(_title));
            curPriceView.getPrice().setText(_title.price);

            preDayView.getName().setText("比前一日");
            preDayView.getPrice().setText(_title.dataRiseOrFall);
            // "+" is tested first, so a change holding it shows red, one holding only "-" shows
            // green, and any other text is dark grey.
            if (_title.dataRiseOrFall.contains("+")) {
                preDayView.getPrice().setTextColor(Color.parseColor("#CC181F"));//涨
            }else if (_title.dataRiseOrFall.contains("-")) {
                preDayView.getPrice().setTextColor(Color.parseColor("#86BD3F"));//跌
            }else{
                preDayView.getPrice().setTextColor(Color.parseColor("#424548"));
            }

            preWeekView.getName().setText("上周均价");
            preWeekView.getPrice().setText(_title.lastWeekPrice);
            preMonthView.getName().setText("上月均价");
            preMonthView.getPrice().setText(_title.lastMonthPrice);

            if(compactMode) {
                curPriceView.getName().setTextSize(9);
                preDayView.getName().setTextSize(9);
                preWeekView.getName().setTextSize(9);
                preMonthView.getName().setTextSize(9);

                curPriceView.getPrice().setTextSize(16);
                preDayView.getPrice().setTextSize(11);
                preWeekView.getPrice().setTextSize(11);
                preMonthView.getPrice().setTextSize(11);
            }else{
                curPriceView.getName().setTextSize(12);
                preDayView.getName().setTextSize(12);
                preWeekView.getName().setTextSize(12);
                preMonthView.getName().setTextSize(12);

                curPriceView.getPrice().setTextSize(25);
                preDayView.getPrice().setTextSize(16);
                preWeekView.getPrice().setTextSize(16);
                preMonthView.getPrice().setTextSize(16);
            }
        }

    }

    /**
     * Joins the date and business type with a space, then adds "-" and the name with every "价"
     * removed when the name is non-empty; a name "均价" gives the suffix "-均".
     */
    private String buildTitleText(PriceDetailTitle _title){
        StringBuilder result = new StringBuilder();
        // 加入日期
        result.append(_title.dataDate);
        result.append(" ");
        result.append(_title.businessTypeName);
        if (!TextUtils.isEmpty(_title.name)) {
            result.append("-");
            result.append(_title.name.replace("价",""));
        }

        return result.toString();
    }

}
