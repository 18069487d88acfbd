/*
 * Attached popup showing product labels in a FlowLayout. onCreate builds a ProductSecondNavAdapter
 * and fills it with the list passed to the constructor. A label tap reports its position to the
 * listener and then closes the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.ui.adapter.ProductSecondNavAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.List;

/**
 * 产品导航二级popup
 */
public class ProductSecondNavPopup extends AttachPopupView {

    private Context context;


    /**
     * Kept by reference, not copied, and read only when onCreate fills the adapter.
     */
    private List<ProductCategoryModel.ProductBean> products;

    private OnItemFinishListener listener;

    public interface OnItemFinishListener {
        void onItemFinish(int position);
    }

    public void setOnItemFinishListener(OnItemFinishListener listener) {
        this.listener = listener;
    }

    public ProductSecondNavPopup(Context context, List<ProductCategoryModel.ProductBean> products) {
        super(context);
        this.context = context;
        this.products = products;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initNavLabels();
    }

    private void initNavLabels() {
        // The FlowLayout comes from popup_product_second_nav, the layout getImplLayoutId supplies.
        FlowLayout flowLayout = findViewById(R.id.fl_label);
        ProductSecondNavAdapter navAdapter = new ProductSecondNavAdapter(context);
        flowLayout.setAdapter(navAdapter);
        navAdapter.replaceItems(products);
        navAdapter.setCallback(new FlowLayoutAdapter.Callback() {
            @Override
            public void onItemClick(int position, Object item) {
                // The listener is optional and runs before dismiss; the popup closes whether or
                // not one was set.
                if(listener != null) {
                    listener.onItemFinish(position);
                }
                ProductSecondNavPopup.this.dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_product_second_nav;
    }

}
