/*
 * Feeds an endlessly scrolling price-news strip. It reports a huge item count and maps every
 * adapter position back onto the real data with a modulo, so the same articles repeat forever.
 * Both getItem and getItemViewType wrap positions this way.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;

public class AutoPollAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArticlesBean item) {
        bindArticle(helper, item);
    }

    /**
     * Redirected so that callers using large wrapped positions get a real article instead of an
     * index error.
     */
    @Override
    public ArticlesBean getItem(int position) {
        return getArticle(position);
    }

    public AutoPollAdapter() {
        super(R.layout.item_new_price);
    }

    protected void bindArticle(BaseViewHolder helper, final ArticlesBean articles) {
        helper.setText(R.id.tv_content, articles.getTitle());
        helper.setText(R.id.tv_price_time, "[" + DateUtils.formatDateTime(articles.getTimeStamp()) + "]");
    }

    /**
     * For example, with 5 articles, position 12 maps to 12 % 5 = 2. An empty list would divide by
     * zero here, but getItemCount returns 0 in that case.
     */
    public ArticlesBean getArticle(int realPosition) {
        int realPos = realPosition % (getData().size());
        return getData().get(realPos);
    }

    /**
     * The modulus counts header rows as well as data. A zero total is replaced by 1 to avoid
     * dividing by zero. For example, with 0 headers and 5 articles, position 13 uses the view type
     * of position 3.
     */
    @Override
    public int getItemViewType(int position) {
        int posData = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (posData <= 0 ? 1 : posData));
    }

    // Endless list: positions wrap around the data in getArticle/getItemViewType; an empty list
    // has no rows, since there is nothing to wrap onto
    @Override
    public int getItemCount() {
         return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
