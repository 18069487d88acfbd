package com.taldelia.shihuatong.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LeaderboardHelpBean;

/**
 * Help entries of the leaderboard and price-detail help popups: each row is a term and the text
 * that explains it.
 */
public class LeaderboardHelpAdapter extends BaseQuickAdapter<LeaderboardHelpBean, BaseViewHolder> {

    /**
     * Every row uses item_leaderboard_help.
     */
    public LeaderboardHelpAdapter() {
        super(R.layout.item_leaderboard_help);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaderboardHelpBean item) {
        // title and content are read straight from the bean into the two texts.
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_content, item.content);
    }
}
