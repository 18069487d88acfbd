/*
 * Binds followed articles into my_concern_item_layout rows, each with a title tinted through
 * ReadArticalUtils from the article id, a colored publish time and a cancel-follow control. A
 * click on that control reports the row's adapter position to the listener set through
 * setOnCancleConcernListener; nothing is reported while no listener is set.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlesBean;
import com.taldelia.shihuatong.utils.ReadArticalUtils;

/**
 * 关注-资讯页面   列表的adapter
 */
public class ConcernArticleAdapter extends BaseQuickAdapter<ArticlesBean, BaseViewHolder>{

    private OnCancleConcernListener concernListener = null;
    /**
     * Holds the cancel view of the most recently bound row, reassigned on each bind.
     */
    private TextView cancelView;


    public ConcernArticleAdapter() {
        super(R.layout.my_concern_item_layout);
    }


    public interface OnCancleConcernListener{
        void onCancelConcern(int pos);
    }

    public void setOnCancleConcernListener(OnCancleConcernListener listener){
        concernListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper,  ArticlesBean item) {

        bindArticle(helper,item);
    }

    protected void bindArticle(final BaseViewHolder helper, ArticlesBean item) {

        ReadArticalUtils.setArticleTextColor(mContext, item.getId(), helper.getView(R.id.title));

        helper.setText(R.id.title, item.getTitle());
        // A publish time containing "-" uses font_sub_text; any other value, null included, uses
        // colorPrimary.
        if (item.getPublishTime() != null && item.getPublishTime().contains("-")) {
            helper.setTextColor(R.id.time_txt, ContextCompat.getColor(mContext, R.color.font_sub_text));
        } else {
            helper.setTextColor(R.id.time_txt, ContextCompat.getColor(mContext, R.color.colorPrimary));
        }
        helper.setText(R.id.time_txt, item.getPublishTime());
        cancelView = helper.getView(R.id.tv_cancle_concern_article_item);
        // The click listener is set again on every bind, and the position is read at click time
        // through getAdapterPosition, so it follows moves and removals made after binding.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (concernListener!=null){
                    concernListener.onCancelConcern(helper.getAdapterPosition());
                }
            }
        });
    }


}
