/*
 * Binds a sectioned list of optional products. Header entries show a section title, and product
 * entries show a channel name styled by the entity's isSelected flag. The base section adapter
 * sends header entries to convertHead and all others to convert, which hand off to bindHeader and
 * bindProduct. The add button on each product row reports the channel id, adapter position and
 * holder to the listener. The listener is read at click time, so it can be set after the rows are
 * bound.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.OptionalProductEntity;

import java.util.List;

public class OptionalProductAdapter extends BaseSectionQuickAdapter<OptionalProductEntity, BaseViewHolder> {

    /**
     * Stays null until setOnClickAddProductListener is called; taps on the add button are ignored
     * while it is null.
     */
    private OnClickAddProductListener addProductListener = null;

    public OptionalProductAdapter(List<OptionalProductEntity> data) {
        super(R.layout.item_detail_optional_product, R.layout.item_head_optional_product, data);
    }

    public void setOnClickAddProductListener(OnClickAddProductListener addProductListener) {
        this.addProductListener = addProductListener;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OptionalProductEntity item) {
        bindHeader(helper,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionalProductEntity item) {
        bindProduct(helper, item);
    }

    protected void bindHeader(BaseViewHolder holder,OptionalProductEntity item) {
        // setGone shows the view when the flag is true, so the line is shown on every header
        // except the one at adapter position 0.
        holder.setGone(R.id.view_line,holder.getAdapterPosition()!=0);
        holder.setText(R.id.tv_head_name, item.header);
    }

    protected void bindProduct(final BaseViewHolder holder, final OptionalProductEntity entity) {
        // Background and text colour are set in both branches, so a recycled holder never keeps
        // the previous product's selection styling.
        if(entity.t.isSelected){
            holder.setBackgroundRes(R.id.tv_detail_name, R.drawable.bg_item_subscribed_product_selected);
            holder.setTextColor(R.id.tv_detail_name, ContextCompat.getColor(mContext, R.color.brand_color));
        }else{
            holder.setBackgroundRes(R.id.tv_detail_name, R.drawable.bg_item_subscribed_product);
            holder.setTextColor(R.id.tv_detail_name, ContextCompat.getColor(mContext, R.color.text_color_primary));
        }
        holder.setText(R.id.tv_detail_name, entity.t.channelName);
        // The click listener is replaced on every bind, so it always captures the entity currently
        // shown. Setting a click listener also makes the view clickable again after an earlier tap
        // disabled it.
        holder.getView(R.id.iv_add_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button before dispatch ignores repeated taps. The holder is passed
                // to the listener so the button can be made clickable again.
                holder.getView(R.id.iv_add_product).setClickable(false);
                if (addProductListener != null) {
                    // A negative position means the holder no longer maps to an item. The tap is
                    // then dropped, and the button stays disabled until the row is bound again.
                    if (holder.getAdapterPosition() >= 0) {
                        addProductListener.onAddProduct(entity.t.channelId, holder.getAdapterPosition(), holder);
                    }
                }
            }
        });
    }

    /**
     * Receives the tapped product's channel id together with its adapter position and holder.
     */
    public interface OnClickAddProductListener {
        void onAddProduct(String channelId,int position, BaseViewHolder holder);
    }


}
