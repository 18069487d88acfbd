/*
 * Shows filter options as chips in a flow layout and reports clicks to one registered callback.
 * Every chip uses the same layout. A selected option gets the brand text color and the selected
 * background; any other option gets the primary color and the plain background. The flow layout's
 * click hook forwards to notifyItemClick, which calls the callback if one is set.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterPopupContentAdapter extends FlowLayoutAdapter<PriceCenterListModel.ConditionListBean.FilterListBean> {
    /**
     * Only the Context constructor sets this field, and bindContent needs it for color lookups.
     * Adapters built from the list constructor alone therefore cannot bind chips.
     */
    private Context context;
    public PriceCenterPopupContentAdapter(Context context) {
        // Starts with an empty list; the options are supplied later through the base adapter.
        this(new ArrayList<>());
        this.context = context;
    }

    public PriceCenterPopupContentAdapter(List<PriceCenterListModel.ConditionListBean.FilterListBean> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, PriceCenterListModel.ConditionListBean.FilterListBean treeBean) {
        // Uses the layout resource id as the view type. Since getItemLayout always returns the
        // same layout, every chip shares one type.
        return getItemLayout(position, treeBean);
    }

    @Override
    public void convert(ViewHolder holder, int position, PriceCenterListModel.ConditionListBean.FilterListBean data) {
        bindContent(holder, position, data);
    }

    @Override
    public void onItemClick(int position, PriceCenterListModel.ConditionListBean.FilterListBean data) {
        notifyItemClick(position, data);
    }


    public void bindContent(ViewHolder holder, int position, PriceCenterListModel.ConditionListBean.FilterListBean dataBean) {
        holder.setText(R.id.tv_content, dataBean.getLabel());
        if (dataBean.isSelected()) {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.brand_color));
            holder.setBackgroundRes(R.id.csl_tree_root, R.drawable.bg_price_center_popup_item_selected);
        } else {
            holder.setTextColor(R.id.tv_content, ContextCompat.getColor(context, R.color.text_color_primary));
            holder.setBackgroundRes(R.id.csl_tree_root, R.drawable.bg_price_center_popup_content);
        }
    }

    public void notifyItemClick(int position, PriceCenterListModel.ConditionListBean.FilterListBean dataBean) {
        // With no callback registered, the click is silently dropped.
        if (callback4 != null) {
            callback4.onItemClick(position, dataBean);
        }
    }

    public interface Callback {
        void onItemClick(int position, PriceCenterListModel.ConditionListBean.FilterListBean dataBean);
    }

    /**
     * Holds at most one listener; each setCallback call replaces the previous one, and passing
     * null disables click reporting.
     */
    private PriceCenterPopupContentAdapter.Callback callback4;

    public void setCallback(PriceCenterPopupContentAdapter.Callback callback) {
        this.callback4 = callback;
    }

    public int getItemLayout(int position, PriceCenterListModel.ConditionListBean.FilterListBean treeBean) {
        return R.layout.item_price_center_popup_content;
    }
}
