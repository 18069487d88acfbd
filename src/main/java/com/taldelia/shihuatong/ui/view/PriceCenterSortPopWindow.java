/*
 * Attached popup for choosing the price list sort order: 0 for region or 1 for time. The current
 * choice is shown by a "yes" icon and a different typeface. On creation it reads the last stored
 * choice from key-value storage and displays it. Tapping the other option stores it, tells the
 * listener and dismisses the popup. Tapping the current option only dismisses.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.AttachPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.KvUtils;

/**
 * "价格中心"排序类型筛选弹窗
 */
public class PriceCenterSortPopWindow extends AttachPopupView {
    private Context context;
    private OnItemSelectedListener listener;
    private ImageView regionIcon;
    /**
     * 地区
     */
    private FontTextView regionText;
    private ImageView timeIcon;
    /**
     * 时间
     */
    private FontTextView timeText;

    /**
     * 排序值
     */
    private int sortType;

    public interface OnItemSelectedListener {
        /**
         * @param sortType 排序类型 0：地区，1：时间
         */
        void onSortTypeSelected(int sortType);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public PriceCenterSortPopWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_center_sort;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        regionIcon = (ImageView) findViewById(R.id.iv_sort_region_icon);
        regionText = (FontTextView) findViewById(R.id.tv_sort_region);
        timeIcon = (ImageView) findViewById(R.id.iv_sort_time_icon);
        timeText = (FontTextView) findViewById(R.id.tv_sort_time);
        // The stored choice is applied before the click handlers are wired. That way sortType
        // already matches the saved value, and a tap on it is treated as a repeat. With nothing
        // stored, region (0) is shown.
        setSortView(KvUtils.getInt(context, "SP_PRICE_LIST_SORT_TYPE", 0));
        findViewById(R.id.ll_sort_region).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击地区排序按钮
                selectSortType(0);
            }
        });
        findViewById(R.id.ll_sort_time).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时间排序按钮
                selectSortType(1);
            }
        });
    }

    /**
     * In the change branch the listener is called without a null check, so it must be set before
     * the popup is shown.
     */
    private void selectSortType(int type) {
        if (type == sortType) {
            // 点击的是当前选中项
            dismiss();
        } else {
            // 点击的是未选中项
            setSortView(type);
            // 刷新排序保存
            KvUtils.putInt(context, "SP_PRICE_LIST_SORT_TYPE", type);
            // 通知排序类型变化
            listener.onSortTypeSelected(type);
            dismiss();
        }
    }

    /**
     * 设置控件显示状态
     *
     * @param type 排序类型 0：地区，1：时间
     */
    private void setSortView(int type) {
        sortType = type;
        // Both rows are restyled on every call, so only the row matching type is highlighted. A
        // type other than 0 or 1 shows neither row as selected.
        regionIcon.setImageResource(type == 0 ? R.drawable.icon_price_list_change_sort_region_yes : R.drawable.icon_price_list_change_sort_region_no);
        // The selected row gets FontManager typeface index 2 and the other row index 1. The time
        // row below follows the same rule.
        regionText.setTypeface(FontManager.getInstance().getTypeface(type == 0 ? 2 : 1));

        timeIcon.setImageResource(type == 1 ? R.drawable.icon_price_list_change_sort_time_yes : R.drawable.icon_price_list_change_sort_time_no);
        timeText.setTypeface(FontManager.getInstance().getTypeface(type == 1 ? 2 : 1));
    }
}
