/*
 * Feeds meeting banner slides to the banner library. onCreateHolder hands off to inflateHolder,
 * which builds a full-size slide view. onBindView hands off to bindBanner, which loads the slide
 * image with Glide and sets the slide's title. MeetBannerViewHolder looks up the image and title
 * views once, so binding does not search the view tree again.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetBannerBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MeetBannerAdapter extends BannerAdapter<MeetBannerBean, MeetBannerAdapter.MeetBannerViewHolder> {

    @Override
    public void onBindView(MeetBannerViewHolder holder, MeetBannerBean data, int position, int size) {
        bindBanner(holder, data, position, size);
    }

    @Override
    public MeetBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public MeetBannerAdapter(List<MeetBannerBean> datas) {
        super(datas);
    }

    public MeetBannerViewHolder inflateHolder(ViewGroup parent, int viewType) {
        View mBannerView = View.inflate(parent.getContext(), R.layout.item_meet_banner, null);
        // Inflating with a null parent drops the layout params of the XML root, so full-size
        // params are set here to make the slide fill its parent.
        mBannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new MeetBannerViewHolder(mBannerView);
    }

    /**
     * The same drawable is shown while the image loads and when loading fails. Glide also falls
     * back to that error drawable when imagePath is null.
     */
    public void bindBanner(MeetBannerViewHolder holder, MeetBannerBean data, int position, int size) {
        //通过图片载入控件 填充数据
        Glide.with(holder.itemView.getContext())
                .load(data.imagePath)
                .placeholder(R.drawable.replace_iv_no_date)
                .error(R.drawable.replace_iv_no_date)
                .into(holder.bannerImage);
        holder.titleView.setText(data.title);
    }

    /**
     * Caches the slide's image and title views; both are found once when the holder is created.
     */
    static class MeetBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImage;
        FontTextView titleView;

        public MeetBannerViewHolder(View view) {
            super(view);
            bannerImage = view.findViewById(R.id.iv_banner);
            titleView = view.findViewById(R.id.tv_title_banner);
        }
    }

}
