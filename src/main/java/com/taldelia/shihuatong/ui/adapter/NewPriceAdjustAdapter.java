/*
 * Lists ArticlesBean items in the shared article layout. The title is coloured by read state, and
 * a search keyword in it is highlighted when one is set. The publish time is shown as its text.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.HighlightUtil;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

public class NewPriceAdjustAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, (ArticlesBean) item);
    }

    /**
     * Search term; it stays null until setKeyword is called, and TextUtils.isEmpty treats null as
     * no keyword. It affects only rows bound after it is set.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public NewPriceAdjustAdapter() {
        super(R.layout.common_item_article);
    }

    /**
     * 在适配器中写入资源
     */
    protected void bindArticle(BaseViewHolder helper, ArticlesBean item) {
        TextView viewTitle = helper.getView(R.id.tv_title);
        // The read-state colour is applied to the title view before the title text is set.
        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), viewTitle);
        // With a keyword, the title becomes HighlightUtil's result in the brand colour; otherwise
        // the plain title is shown.
        if (!TextUtils.isEmpty(keyword)) {
            int highlightColor = ContextCompat.getColor(mContext, R.color.brand_color);
            String title = item.getTitle();
            helper.setText(R.id.tv_title, HighlightUtil.highlight(highlightColor, title, keyword));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        // The colour depends on the form of the publish time: text containing "-" is secondary,
        // any other form, null included, uses the brand colour.
        if (item.getPublishTime() != null && item.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color_secondary));
        } else {
            helper.setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.brand_color));
        }
        helper.setText(R.id.tv_time, item.getPublishTime());
    }
}
