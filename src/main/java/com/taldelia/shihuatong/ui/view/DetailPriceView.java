/*
 * A compound view that shows a name and a price in two text views. The colour and size of each
 * come from XML attributes, and the getters hand out the text views for callers to fill. Only the
 * attrs constructor inflates the layout and reads the attributes.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taldelia.shihuatong.R;

/**
 * 名称与价格视图
 */
public class DetailPriceView extends LinearLayout {

    private TextView nameView;
    private TextView priceView;


    public DetailPriceView(Context context) {
        super(context);
    }

    public DetailPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        applyAttributes(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.detail_price_view, this);
        nameView = findViewById(R.id.name);
        priceView = findViewById(R.id.price);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailPriceView);
        // Indexes 0 and 1 style the name and indexes 2 and 3 the price; colours default to #CC181F
        // and sizes to 12.
        nameView.setTextColor(typedArray.getColor(0,Color.parseColor("#CC181F")));
        // Size is read with getInt and applied in dip; for example, 14 gives 14 dip text, which is
        // 28 px on a 2.0-density screen.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,typedArray.getInt(1,12));

        priceView.setTextColor(typedArray.getColor(2,Color.parseColor("#CC181F")));
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,typedArray.getInt(3,12));
        // Recycle after the last read; the array must not be used afterwards.
        typedArray.recycle();
    }

    public TextView getName() {
        return nameView;
    }

    public TextView getPrice() {
        return priceView;
    }
}
