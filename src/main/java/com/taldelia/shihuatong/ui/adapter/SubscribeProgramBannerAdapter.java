/*
 * Supplies banner pages that each show one program image. onCreateHolder builds a full-size
 * ImageView and wraps it in a holder. onBindView casts the raw holder and item and passes them to
 * bindBanner, which loads the image through Glide. The data list is untyped, so any non-null
 * element that is not a SubscribeDisplayPageProgramBean makes the cast in onBindView throw.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribeDisplayPageProgramBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class SubscribeProgramBannerAdapter extends BannerAdapter {

    public SubscribeProgramBannerAdapter(List datas) {
        super(datas);
    }

    @Override
    public SubscribeLiveBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills the whole banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER centres the image at its own size without scaling, so an image larger than the
        // banner is cropped by the view bounds.
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return new SubscribeLiveBannerViewHolder(imageView);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        bindBanner((SubscribeLiveBannerViewHolder) holder, (SubscribeDisplayPageProgramBean) data, position, size);
    }

    public void bindBanner(SubscribeLiveBannerViewHolder holder, SubscribeDisplayPageProgramBean data, int position, int size) {
        // A null item leaves the view untouched, so a recycled page keeps whatever image it showed
        // before.
        if (data != null) {
            // The same drawable is shown while the image loads and again if the load fails.
            Glide.with(holder.itemView.getContext())
                    .load(data.getProgramImage())
                    .placeholder(R.drawable.replace_iv_no_date)
                    .error(R.drawable.replace_iv_no_date)
                    .into(holder.imageView);
        }
    }

    /**
     * Keeps a typed reference to the root ImageView, so binding needs no view lookup.
     */
    static class SubscribeLiveBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public SubscribeLiveBannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
