/*
 * Bottom popup showing one region's price summary from a MapInfoBean, with a vertical list of the
 * region's member entries below it. onCreate fills the header texts, colours them by the sign of
 * the rate, fills the adapter from the region list bean and wires the close icon. setRateColor
 * strips the percent sign and parses what is left. A positive, negative or zero rate picks the
 * rise, fall or flat styling, and text that cannot be parsed falls back to flat.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MapInfoBean;
import com.taldelia.shihuatong.ui.adapter.BottomProvinceDataAdapter;

public class BottomProvinceDataPopup extends BottomPopupView {

    private Context context;
    private RecyclerView recyclerView;
    private ImageView closeButton;
    private TextView productNameText;
    private TextView avValueText;
    private TextView priceText;
    private TextView rateText;
    private TextView dateText;
    private BottomProvinceDataAdapter adapter;
    private MapInfoBean mapInfo;


    public BottomProvinceDataPopup(Context context,MapInfoBean mapInfoBean) {
        super(context);
        this.mapInfo = mapInfoBean;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rv_province_data);
        closeButton = (ImageView) findViewById(R.id.iv_close_popup);
        productNameText = (TextView) findViewById(R.id.tv_product_name);
        avValueText = (TextView) findViewById(R.id.tv_av_value);
        priceText = (TextView) findViewById(R.id.tv_price);
        rateText = (TextView) findViewById(R.id.tv_rate);
        dateText = (TextView) findViewById(R.id.tv_date);
        // mapInfo and its getRate() must be non-null, since replace is called on the rate directly
        // below.
        productNameText.setText(mapInfo.getRegionName());
        priceText.setText(mapInfo.getPrice());
        rateText.setText(mapInfo.getRate());
        dateText.setText(mapInfo.getTime());
        // For example "1.25%" becomes "1.25" and gets the rise styling, while "-0.5%" becomes
        // "-0.5" and gets the fall styling.
        setRateColor(mapInfo.getRate().replace("%",""));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CommonItemDivider(context, DividerItemDecoration.VERTICAL, R.drawable.shape_list_divider));
        adapter = new BottomProvinceDataAdapter(context);
        recyclerView.setAdapter(adapter);
        // getRegionListBean() must be non-null here, or the member list lookup throws.
        adapter.setNewData(mapInfo.getRegionListBean().getMemberList());
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setRateColor(String rate) {
        try {
            // parseFloat throws NumberFormatException for text such as "--", and the catch turns
            // that into the flat styling.
            float rateNum = Float.parseFloat(rate);
            if (rateNum > 0.f) {
                // avValueText only gets a background colour here; none of the lines above give it
                // any text.
                avValueText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_red_2_2dp));
                priceText.setTextColor(ContextCompat.getColor(context, R.color.rise_color));
                rateText.setTextColor(ContextCompat.getColor(context, R.color.rise_color));
            } else if (rateNum < 0.f) {
                avValueText.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_green_2_2dp));
                priceText.setTextColor(ContextCompat.getColor(context,R.color.fall_color));
                rateText.setTextColor(ContextCompat.getColor(context,R.color.fall_color));
            } else if (rateNum == 0.f) {
                avValueText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_2_2dp));
                priceText.setTextColor(ContextCompat.getColor(context,R.color.flat_color));
                rateText.setTextColor(ContextCompat.getColor(context,R.color.flat_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback uses the same flat styling as a zero rate.
            avValueText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_2_2dp));
            priceText.setTextColor(ContextCompat.getColor(context,R.color.flat_color));
            rateText.setTextColor(ContextCompat.getColor(context,R.color.flat_color));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_province_data;
    }

}
