package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.model.GlobalSearchModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅 - 搜索页: the product search screen. Opened with "local_search" it searches only the
 * subscribed products passed along instead of asking the server.
 */
public class SubscribeProductSearchActivity extends ProductSearchActivity {

    private ArrayList<SubscribedProductModel> localProducts;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null && extras.getBoolean("local_search", false)) {
            localProducts = extras.getParcelableArrayList(MySubscribeActivity.MY_SUBSCRIBE_PRODUCTS);
        }
    }

    @Override
    public void requestData(int requestCode) {
        if (localProducts == null) {
            super.requestData(requestCode);
            return;
        }
        String keywords = etSearch.getText().toString().trim();
        if (StringUtils.isEmpty(keywords)) {
            showToast("请输入有效的关键字");
            return;
        }
        // Matches on the product name; results go through the same display as server results.
        List<GlobalSearchModel.ProductsBean> result = new ArrayList<>();
        for (SubscribedProductModel product : localProducts) {
            if (product.getChannelName() != null && product.getChannelName().contains(keywords)) {
                GlobalSearchModel.ProductsBean bean = new GlobalSearchModel.ProductsBean();
                bean.id = Long.parseLong(product.getChannelId());
                bean.name = product.getChannelName();
                bean.rightType = product.getRightType();
                result.add(bean);
            }
        }
        getSearchProduct(result);
    }

    @Override
    public String getPageType() {
        return "105";
    }

    @Override
    public String getPageName() {
        return "搜索页";
    }

    @Override
    public String getPageId() {
        return "105001001";
    }
}
