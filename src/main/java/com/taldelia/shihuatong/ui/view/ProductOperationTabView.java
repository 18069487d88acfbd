/*
 * Compound tab view that inflates item_product_operation_tab into itself and offers chainable
 * setters for its name and count labels.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldelia.shihuatong.R;

public class ProductOperationTabView extends ConstraintLayout {

    private TextView tabName;
    private TextView productNumber;

    public ProductOperationTabView(@NonNull Context context) {
        // Both shorter constructors delegate down to the three-argument one, so initView runs once
        // whichever is used.
        this(context, null);
    }

    public ProductOperationTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductOperationTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is attached directly to this ConstraintLayout, so both TextViews must exist
        // in it before any setter runs.
        inflate(getContext(), R.layout.item_product_operation_tab, this);
        tabName = findViewById(R.id.tv_tab_name);
        productNumber = findViewById(R.id.tv_product_number);
    }

    /**
     * Returns this for chaining, e.g. setTabName(name).setProductNumber(count).
     */
    public ProductOperationTabView setTabName(String name) {
        tabName.setText(name);
        return this;
    }

    public ProductOperationTabView setProductNumber(String number) {
        productNumber.setText(number);
        return this;
    }

    public ProductOperationTabView setProductNumberVisibility(int Visibility) {
        productNumber.setVisibility(Visibility);
        return this;
    }

    /**
     * Gives callers the count label itself for changes the setters do not cover.
     */
    public TextView getNumTv() {
        return productNumber;
    }

}
