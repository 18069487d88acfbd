/*
 * Binds video cards, each with a cover image, a round author avatar, a title, the first-listed
 * expert name and the formatted creation time. It also sets each card's height in pixels, making
 * the card at layout position 2 shorter than the others.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomeVideoModel;

/**
 * 视频选项 adapter
 *
 */
public class HomeVideoListAdapter extends BaseQuickAdapter<HomeVideoModel, BaseViewHolder> {

    public HomeVideoListAdapter(Context context) {
        super(R.layout.item_home_video);
        // Stores the given context in the inherited mContext, which the Glide calls and the
        // density lookup below use.
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeVideoModel model) {
        bindItem(baseViewHolder, model);
    }


    protected void bindItem(BaseViewHolder baseViewHolder, HomeVideoModel model) {

        ImageView imgContent = baseViewHolder.getView(R.id.img_content);
        ImageView imgHead = baseViewHolder.getView(R.id.img_head);

        // setGone shows the placeholder when the cover URL is empty and hides it otherwise.
        baseViewHolder.setGone(R.id.img_placeholder, StringUtils.isEmpty(model.getVideoPictureUrl()));

        // The cover is requested at an 810x1440 target size and then centre-cropped into the view.
        Glide.with(mContext).load(model.getVideoPictureUrl()).override(810, 1440).centerCrop().into(imgContent);
        // The avatar is cropped to a circle, and icon_place_header is shown until it loads.
        Glide.with(mContext)
                .load(model.getVideoThumbnailUrl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.icon_place_header)
                .into( imgHead);

        baseViewHolder.setText(R.id.tv_title, model.getVideoName());
        String expertName = model.getVideoExpert();
        if (StringUtils.isEmpty(expertName)) {
            // When the expert field is empty, a fixed fallback text is shown.
            expertName = "示例";
        } else {
            // When several experts are joined by "、", only the first is kept, so "A、B" becomes
            // "A". Because the check is index > 0, a separator at index 0 leaves the text whole.
            int index = expertName.indexOf("、");
            if (index > 0) {
                expertName = expertName.substring(0, index);
            }
        }

        baseViewHolder.setText(R.id.tv_name, expertName);
        baseViewHolder.setText(R.id.tv_time, DateUtils.formatFullTime(model.getCreateTime()));


        ViewGroup.LayoutParams params = baseViewHolder.itemView.getLayoutParams();
        float density = mContext.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with +0.5f rounding. At density 3, 246dp becomes 738.5, truncated
        // to 738px, and 296dp becomes 888px.
        if (baseViewHolder.getLayoutPosition() == 2) {
            params.height = (int) (246 * density + 0.5f);
        } else {
            params.height = (int) (296 * density + 0.5f);
        }

        baseViewHolder.itemView.setLayoutParams(params);

    }

}
