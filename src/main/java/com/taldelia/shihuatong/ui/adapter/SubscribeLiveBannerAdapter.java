/*
 * Feeds live-stream entries into a banner, each page showing a cover image loaded by Glide and a
 * status label chosen from the stream's live state. The view holder finds both views once, so each
 * bind only sets their content.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.SubscribeDisplayPageLiveBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class SubscribeLiveBannerAdapter extends BannerAdapter<SubscribeDisplayPageLiveBean, SubscribeLiveBannerAdapter.SubscribeLiveBannerViewHolder> {


    public SubscribeLiveBannerAdapter(List<SubscribeDisplayPageLiveBean> mDatas) {
        super(mDatas);
    }

    @Override
    public SubscribeLiveBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SubscribeLiveBannerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root leaves the view without layout params, so they are set here
        // to fill the parent in both directions.
        View view = View.inflate(parent.getContext(), R.layout.item_subscribe_live_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new SubscribeLiveBannerViewHolder(view);
    }

    @Override
    public void onBindView(SubscribeLiveBannerViewHolder holder, SubscribeDisplayPageLiveBean data, int position, int size) {
        bindLiveBanner(holder, data, position, size);
    }

    /**
     * 绑定数据
     *
     * @param holder   holder
     * @param data     data
     * @param position position
     * @param size     size
     */
    public void bindLiveBanner(SubscribeLiveBannerViewHolder holder, SubscribeDisplayPageLiveBean data, int position, int size) {
        // A null entry binds nothing, so the holder keeps whatever it showed last.
        if (data != null) {
            // The same drawable stands in while the image loads and when loading fails.
            Glide.with(holder.itemView.getContext()).load(data.getLiveImg()).placeholder(R.drawable.replace_iv_no_date).error(R.drawable.replace_iv_no_date).into(holder.bannerImage);
            // Visibility is set on every branch because holders are reused. State 0 shows the
            // preview label, 1 shows the live label, and any other value hides the label.
            switch (data.getLiveState()) {
                case 0:
                    holder.liveStatusText.setVisibility(View.VISIBLE);
                    holder.liveStatusText.setText("直播预告");
                    break;
                case 1:
                    holder.liveStatusText.setVisibility(View.VISIBLE);
                    holder.liveStatusText.setText("直播中");
                    break;
                default:
                    holder.liveStatusText.setVisibility(View.GONE);
                    break;
            }


        }
    }

    /**
     * Looks up the image and status views once at creation, so every bind reuses them without
     * searching the layout again.
     */
    static class SubscribeLiveBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        FontTextView liveStatusText;

        public SubscribeLiveBannerViewHolder(@NonNull View view) {
            super(view);
            this.bannerImage = view.findViewById(R.id.image_banner);
            this.liveStatusText = view.findViewById(R.id.tv_live_status);
        }

    }
}
