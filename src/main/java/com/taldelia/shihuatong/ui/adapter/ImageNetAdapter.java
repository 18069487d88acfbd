/*
 * Supplies banner pages, each a full-size ImageView into which Glide loads the banner's picture
 * URL. onCreateHolder and onBindView delegate to the public createBannerView and bindBanner.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.model.HomeBannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<HomeBannerModel.BannerBean, ImageNetAdapter.BannerViewHolder> {


    public ImageNetAdapter(List<HomeBannerModel.BannerBean> datas) {
        super(datas);
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return  createBannerView( parent ,viewType);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerModel.BannerBean data, int position, int size) {
        bindBanner(holder, data, position, size);

    }


    public BannerViewHolder createBannerView(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills its page in both dimensions, and FIT_XY stretches the picture to fit
        // without keeping its aspect ratio.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }
    /**
     * Binding the request to the item view ties it to the hosting fragment or activity. A new load
     * into the same ImageView replaces the earlier one.
     */
    public void bindBanner(BannerViewHolder holder, HomeBannerModel.BannerBean data, int position, int size) {
        //配合Glide加载图片
        Glide.with(holder.itemView)
                .load(data.getPicUrl())
                .into(holder.imageView);  }

    /**
     * Holds the page's root ImageView so bindBanner can load into it directly.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

}
