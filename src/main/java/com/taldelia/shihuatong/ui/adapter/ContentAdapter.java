/*
 * Lists ReContentBean entries in item_contentlist rows, showing each title and publish time; the
 * data can be given at construction or later.
 */
package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ReContentBean;

import java.util.List;

/**
 * 主页-目录
 */
public class ContentAdapter extends BaseQuickAdapter<ReContentBean,BaseViewHolder>{

    public ContentAdapter(List<ReContentBean> data) {
        super(R.layout.item_contentlist, data);
    }

    public ContentAdapter() {
        super(R.layout.item_contentlist);
    }

    @Override
    protected void convert(BaseViewHolder helper,  ReContentBean item) {
        bindContent(helper,item);
    }

    protected void bindContent(BaseViewHolder helper,  ReContentBean item) {
        // A null item leaves the row as it is, so a recycled row keeps the text from its previous
        // bind.
        if(item!=null) {
            helper.setText(R.id.tv_content_title, item.getTitle());
            helper.setText(R.id.tv_content_time, item.getPublishTime());
        }
    }
}
