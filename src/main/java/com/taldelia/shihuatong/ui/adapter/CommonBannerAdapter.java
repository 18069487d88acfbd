/*
 * Feeds a youth banner with one full-size image page per AdvListBean. onCreateHolder builds the
 * ImageView in code, with no layout file, and onBindView passes each item to bindImage, which
 * loads the item's picture URL through Glide into the holder's ImageView.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CommonBannerAdapter extends BannerAdapter<CommonBannerModel.AdvListBean,CommonBannerAdapter.BannerViewHolder> {

    public CommonBannerAdapter(List<CommonBannerModel.AdvListBean> mDatas) {
        super(mDatas);
    }



    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {

        // MATCH_PARENT in both directions plus FIT_CENTER keeps the whole picture visible inside
        // the banner, scaled to fit rather than cropped.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, CommonBannerModel.AdvListBean data, int position, int size) {
        bindImage(holder, data,position,size);
    }


    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder( ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }



    /**
     * Glide.with(holder.itemView) ties the request to that view, and loading into the same
     * ImageView replaces its earlier request when a page is rebound.
     */
    public void bindImage(BannerViewHolder holder, CommonBannerModel.AdvListBean item, int x, int y) {
        Glide.with(holder.itemView)
                .load(item.getPicUrl())
                .into(holder.imageView);
    }

}
