package com.taldelia.shihuatong.ui.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

import java.util.List;

/**
 * 文章视图适配器
 */
public class HomeChildListAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    /**
     * Defaults to 0 when the single-argument constructor is used.
     */
    private int parentPosition;

    public HomeChildListAdapter( List<ArticlesBean> itemArticlesBeans) {
        super(R.layout.item_homechildlist, itemArticlesBeans);
    }

    /**
     * parentPosition is the index of the enclosing channel row; HomeListAdapter passes its adapter
     * position minus one, presumably to account for a header.
     */
    public HomeChildListAdapter( List<ArticlesBean> itemArticlesBeans, int parentPosition) {
        super(R.layout.item_homechildlist, itemArticlesBeans);
        this.parentPosition = parentPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(final BaseViewHolder holder, ArticlesBean item) {
        if (null != item) {
            ReadArticalUtils.setArticleTextColor(mContext, item.getId(), holder.getView(R.id.tv_title));
            // An empty title or time leaves the previous text in the recycled view instead of
            // clearing it.
            if (!StringUtils.isEmpty(item.getTitle())) {
                holder.setText(R.id.tv_title, item.getTitle());
            }
            if (null != mContext) {
                // A time that contains "-" looks like a date and is greyed out; any other value is
                // taken as a relative time and uses the primary colour. This check runs before the
                // empty check below, so it handles a null time itself.
                if (item.getPublishTime() != null && item.getPublishTime().contains("-")) {
                    holder.setTextColor(R.id.tv_sub, ContextCompat.getColor(mContext, R.color.font_sub_text));
                }else{
                    holder.setTextColor(R.id.tv_sub, ContextCompat.getColor(mContext, R.color.colorPrimary));
                }
            }
            if (!StringUtils.isEmpty(item.getPublishTime())) {
                holder.setText(R.id.tv_sub, item.getPublishTime());
            }
        }
    }

    public int getParentPosition() {
        return parentPosition;
    }
}
