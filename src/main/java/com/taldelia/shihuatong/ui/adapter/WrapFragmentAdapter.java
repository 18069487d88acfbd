/*
 * Pages through channels with fragments, keeping its own copy of the channel list and building a
 * custom tab header view for each position. The channel list sets the page count and the tab
 * labels. The fragment for a page is chosen by position alone: page 0 is an LZFragment and every
 * later page a HomeDataFragment. The FixedPagerAdapter hooks findPosition, isSameItem and itemAt
 * map onto channel lookups, and isSameItem compares channels by channel id.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.model.LevelChannelTabsModel;
import com.taldelia.shihuatong.ui.fragment.HomeDataFragment;
import com.taldelia.shihuatong.ui.fragment.LZFragment;
import com.taldelia.shihuatong.ui.view.GrayImageView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class WrapFragmentAdapter extends FixedPagerAdapter {
    private Context context;
    /**
     * An owned copy: caller lists are copied in, so later changes to those lists do not alter the
     * page count.
     */
    private List<LevelChannelTabsModel.ChannelListBean> channelList = new ArrayList<>();
    /**
     * When true, position 3 shows its plain text label instead of the csl_item_header layout; it
     * starts false.
     */
    private boolean itemHeaderHidden = false;

    public WrapFragmentAdapter(FragmentManager fragmentManager, List<LevelChannelTabsModel.ChannelListBean> channelList, Context mContext) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page's fragment reaches
        // RESUMED, and the others are held at STARTED.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // When Tools.isEmpty reports the list as empty, nothing is copied and the page count stays
        // zero.
        if (!Tools.isEmpty(channelList)) {
            this.channelList.addAll(channelList);
        }
        this.context = mContext;
    }

    public LevelChannelTabsModel.ChannelListBean getChannel(int position) {
        // Returns null for a position at or past the end instead of throwing; for example,
        // position 5 with 5 channels gives null.
        return channelList.size() > position ? channelList.get(position) : null;
    }


    /**
     * Clears before copying, so passing an empty list removes every page; notifyDataSetChanged
     * then makes the pager re-query the count and positions.
     */
    public void setChannels(List<LevelChannelTabsModel.ChannelListBean> channels) {
        channelList.clear();
        if (!Tools.isEmpty(channels)) {
            this.channelList.addAll(channels);
        }
        notifyDataSetChanged();
    }


    public int indexOfChannel(LevelChannelTabsModel.ChannelListBean channel) {
        // Relies on ChannelListBean.equals and returns -1 when the channel is not in the list.
        return channelList.indexOf(channel);
    }

    public boolean isSameChannel(LevelChannelTabsModel.ChannelListBean left, LevelChannelTabsModel.ChannelListBean right) {
        // TextUtils.equals treats two null ids as the same channel, but both arguments must
        // themselves be non-null.
        return TextUtils.equals(left.getChannelId(), right.getChannelId());
    }

    @Override
    public int findPosition(Object object) {
        // The object must be a ChannelListBean, or the cast throws ClassCastException.
        return indexOfChannel((LevelChannelTabsModel.ChannelListBean) object);
    }

    @Override
    public boolean isSameItem(Object item1, Object item2) {
        return isSameChannel((LevelChannelTabsModel.ChannelListBean) item1, (LevelChannelTabsModel.ChannelListBean) item2);
    }

    @Override
    public Object itemAt(int index) {
        return getChannel(index);
    }

    @Override
    public Fragment getItem(int pos) {
        // The fragment depends only on the position and not on the channel at it, so whichever
        // channel sits first always gets the LZFragment.
        switch (pos) {
            case 0:
                return LZFragment.newInstance();
            default:
                return HomeDataFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return channelList.size();
    }

    public View createTabHeader(int pos) {
        View headView = LayoutInflater.from(context).inflate(R.layout.item_header_wrap_fragment, null);
        GrayImageView ivFirstHeader = (GrayImageView) headView.findViewById(R.id.iv_first_item_header);
        TextView tv_top = (TextView) headView.findViewById(R.id.tv_item_header);
        TextView tv_right = (TextView) headView.findViewById(R.id.text);
        ConstraintLayout cslItemHeader = (ConstraintLayout) headView.findViewById(R.id.csl_item_header);
        // The first tab is image-only and its text views are hidden. Its icon switches to the
        // white variant when the theme has a non-empty indexBanner.
        if (pos == 0) {
            String indexBanner = UserDataCache.getInstance().getTheme() != null ? UserDataCache.getInstance().getTheme().indexBanner : null;
            if (UserDataCache.getInstance().getTheme() == null || StringUtils.isEmpty(indexBanner)) {
                ivFirstHeader.setImageResource(R.drawable.icon_tab_longzhong);
            } else {
                ivFirstHeader.setImageResource(R.drawable.icon_tab_longzhong_white);
            }
            ivFirstHeader.setVisibility(View.VISIBLE);
            cslItemHeader.setVisibility(View.GONE);
            tv_top.setVisibility(View.GONE);
        } else {
            // Other tabs use the anti text color under a springFestival theme and the primary
            // color otherwise. Tab 3 swaps its text for csl_item_header unless itemHeaderHidden is
            // set.
            if (UserDataCache.getInstance().getTheme() != null && UserDataCache.getInstance().getTheme().springFestival) {
                tv_top.setTextColor(ContextCompat.getColor(context, R.color.text_color_anti));
                tv_right.setTextColor(ContextCompat.getColor(context, R.color.text_color_anti));
            } else {
                tv_top.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
                tv_right.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary));
            }
            ivFirstHeader.setVisibility(View.GONE);
            cslItemHeader.setVisibility(pos == 3 && !itemHeaderHidden ? View.VISIBLE : View.GONE);
            tv_top.setVisibility(pos == 3 && !itemHeaderHidden ? View.GONE : View.VISIBLE);
            // pos must be below getCount(), because the label is read straight from the list.
            tv_top.setText(channelList.get(pos).getChannelName());
        }
        return headView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
