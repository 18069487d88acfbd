/*
 * Fills each cell of the share dialog grid with an icon, a label and an optional dot marker taken
 * from the share entry.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.ArticleShareEntity;

public class ArticleShareDialogAdapter extends BaseQuickAdapter<ArticleShareEntity, BaseViewHolder> {

    public ArticleShareDialogAdapter() {
        super(R.layout.item_article_share_dialog);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleShareEntity item) {
        bindShareEntry(helper, item);
    }

    protected void bindShareEntry(BaseViewHolder helper, ArticleShareEntity entity) {
        helper.setImageResource(R.id.iv_share, entity.getIconRes());
        helper.setText(R.id.tv_share, entity.getName());
        // setGone here takes a "visible" flag, so the dot is shown when isShowDot is true and
        // removed from the layout when it is false.
        helper.setGone(R.id.dot, entity.isShowDot());
    }
}
