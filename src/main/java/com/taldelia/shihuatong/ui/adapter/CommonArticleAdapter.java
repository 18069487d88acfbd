/*
 * Binds ArticlesBean items into my_collection_item_layout rows, with convert handing each item to
 * bindArticle so a subclass can change the binding alone; each row shows the title, tinted through
 * ReadArticalUtils from the article id, and the publish time.
 */
package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class CommonArticleAdapter extends BaseQuickAdapter<ArticlesBean,BaseViewHolder> {

    public CommonArticleAdapter() {
        super(R.layout.my_collection_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper,  ArticlesBean item) {
        // Runs on every bind, before the title text is set, with the article id as the key for the
        // color.
        ReadArticalUtils.setArticleTextColor(mContext,item.getId(), helper.getView(R.id.title));

        helper.setText(R.id.title, item.getTitle());



        // A publish time containing "-" gets the secondary color and any other form, null
        // included, gets the brand color.
        if (item.getPublishTime() != null && item.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.time_txt, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            helper.setTextColor(R.id.time_txt, ContextCompat.getColor(mContext, R.color.brand_color));
        }
        // A null publish time is passed straight to setText after taking the brand color in the
        // branch above.
        helper.setText(R.id.time_txt, item.getPublishTime());

    }
}
