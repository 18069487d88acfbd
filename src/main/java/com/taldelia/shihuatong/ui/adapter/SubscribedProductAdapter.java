/*
 * Lists subscribed channels as tags, each with one operation icon whose drawable and click action
 * depend on editMode. In edit mode the icon reports onSubscribeViewClick with the position and
 * holder. Otherwise it reports onSubscribeClick with the position. editMode is read only while
 * binding, so after setEditMode the list must be rebound for the icons and listeners to change.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.ui.listener.ISubscribedProductItemClick;

public class SubscribedProductAdapter extends BaseQuickAdapter<SubscribedProductModel, BaseViewHolder> {

    private ISubscribedProductItemClick itemClickListener;
    private boolean editMode = false;

    public SubscribedProductAdapter() {
        super(R.layout.item_subscribed_product);
    }

    public void setItemClickListener(ISubscribedProductItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribedProductModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, SubscribedProductModel productModel) {
        // Both branches set both background and text colour, so a recycled row never keeps the
        // other state's look.
        if (productModel.isSelected()) {
            holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.bg_item_subscribed_product_selected);
            holder.setTextColor(R.id.tv_channel_name, ContextCompat.getColor(mContext, R.color.text_colort_anti));
        } else {
            holder.setBackgroundRes(R.id.tv_channel_name, R.drawable.bg_item_subscribed_product);
            holder.setTextColor(R.id.tv_channel_name, ContextCompat.getColor(mContext, R.color.text_color_primary));
        }
        holder.setText(R.id.tv_channel_name, productModel.getChannelName());

        //置顶、隐藏
        ImageView imageView = holder.getView(R.id.iv_operation_type);
        imageView.setImageDrawable(
                editMode ? ContextCompat.getDrawable(mContext, R.drawable.visible_product_iv_pressed)
                        : ContextCompat.getDrawable(mContext, R.drawable.to_top_iv_pressed)
        );
        if (editMode) {
            // The listener is replaced on every bind, so the mode at the row's last bind decides
            // which callback runs.
            imageView.setOnClickListener(v -> onVisibleClick(holder, imageView, v));
        } else {
            imageView.setOnClickListener(v -> onToTopClick(holder, v));
        }
    }

    private void onVisibleClick(BaseViewHolder holder, ImageView imageView, View v) {
        if (itemClickListener != null) {
            // A negative adapter position means the holder is no longer tied to an item, for
            // example while it is being removed, so such taps are ignored.
            if (holder.getAdapterPosition() >= 0) {
                // The icon is disabled before the callback to stop repeated taps.
                // setOnClickListener makes a view clickable again, so the next bind of this row
                // re-enables it.
                imageView.setClickable(false);
                itemClickListener.onSubscribeViewClick(holder.getAdapterPosition(), holder);
            }
        }
    }

    private void onToTopClick(BaseViewHolder holder, View v) {
        if (itemClickListener != null) {
            if (holder.getAdapterPosition() >= 0) {
                itemClickListener.onSubscribeClick(holder.getAdapterPosition());
            }
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; rows pick it up on their next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
