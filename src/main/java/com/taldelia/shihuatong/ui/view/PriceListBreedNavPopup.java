/*
 * Bottom popup that shows price-list breed entries as tags in a flow layout, with a close icon
 * that dismisses without reporting. On creation the given list is handed to the flow adapter.
 * Tapping a tag reports that tag's position to the listener and then dismisses the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;
import com.taldelia.shihuatong.ui.adapter.PriceListBreedNavPopupAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.List;

/**
 * "价格中心"品种导航弹窗
 */
public class PriceListBreedNavPopup extends BottomPopupView {

    /**
     * Item点击位置回调
     */
    private OnItemFinishListener listener;

    public interface OnItemFinishListener {
        void onItemFinish(int position);
    }

    public void setOnItemFinishListener(OnItemFinishListener listener) {
        this.listener = listener;
    }

    private Context context;
    /**
     * Stored as given by the caller and only handed to the adapter in initFlowLayout when the
     * popup content is created.
     */
    private List<SubscribeDisplayPagePriceBean> navItems;

    public PriceListBreedNavPopup(Context context, List<SubscribeDisplayPagePriceBean> navItems) {
        super(context);
        this.context = context;
        this.navItems = navItems;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_list_breed_nav;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close_popup).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initFlowLayout();
    }

    private void initFlowLayout() {
        FlowLayout labelFlowLayout = findViewById(R.id.fl_label);
        // 初始化适配器
        PriceListBreedNavPopupAdapter navPopupAdapter = new PriceListBreedNavPopupAdapter(context);
        labelFlowLayout.setAdapter(navPopupAdapter);
        navPopupAdapter.replaceItems(navItems);
        // The callback passes on only the tapped position; the item argument is not used. The
        // listener runs before dismiss, and a missing listener just closes the popup.
        navPopupAdapter.setCallback(new FlowLayoutAdapter.Callback() {
            @Override
            public void onItemClick(int position, Object item) {
                // 通知点击位置
                if (listener != null) {
                    listener.onItemFinish(position);
                }
                dismiss();
            }
        });
    }
}
