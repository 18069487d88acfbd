/*
 * Gives a pager one IndustryPriceDailyFragment per price-daily channel, each built with the report
 * date set at construction, and inflates a named tab view for each channel. The list passed in is
 * stored by reference, so getCount, getChannel and createTabView all read that same list. getItem
 * records each new fragment by position and destroyItem removes it, so getFragment returns a page
 * only while the pager holds it. The base-class hooks findPosition, isSameItem and itemAt delegate
 * to indexOfChannel, isSameChannel and getChannel.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndustryPriceDailyChannelModel;
import com.taldelia.shihuatong.ui.fragment.IndustryPriceDailyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryPriceDailyPagerAdapter extends FixedPagerAdapter {
    private List<IndustryPriceDailyChannelModel> channels = new ArrayList<>();
    private String reportDate = "";
    private Context context;

    @Override
    public int findPosition(Object item) {
        return indexOfChannel((IndustryPriceDailyChannelModel) item);
    }

    @Override
    public boolean isSameItem(Object first, Object second) {
        return isSameChannel((IndustryPriceDailyChannelModel) first, (IndustryPriceDailyChannelModel) second);
    }

    @Override
    public Object itemAt(int position) {
        return getChannel(position);
    }

    public IndustryPriceDailyPagerAdapter(FragmentManager fm, Context context, List<IndustryPriceDailyChannelModel> channels, String reportDate) {
        super(fm, 1);
        this.channels = channels;
        this.reportDate = reportDate;
        this.context = context;
        fragments = new HashMap<>();
    }

    public IndustryPriceDailyChannelModel getChannel(int position) {
        // Positions at or past the end give null instead of throwing.
        return channels.size() > position ? channels.get(position) : null;
    }

    public int indexOfChannel(IndustryPriceDailyChannelModel channel) {
        // List.indexOf uses the model's equals and gives -1 when the channel is absent.
        return channels.indexOf(channel);
    }

    public boolean isSameChannel(IndustryPriceDailyChannelModel first, IndustryPriceDailyChannelModel second) {
        // Two channels match when their ids match as strings, whatever their other fields. A
        // refreshed channel object with the same id therefore counts as the same page.
        return TextUtils.equals(String.valueOf(first.getId()), String.valueOf(second.getId()));
    }

    @Override
    public Fragment getItem(int position) {
        if (channels.size() <= position) {
            return null;
        }
        IndustryPriceDailyFragment fragment = IndustryPriceDailyFragment.newInstance(channels.get(position), reportDate);
        // Recording the fragment here is what lets getFragment reach the page later.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    public View createTabView(int position) {
        // The position must be below getCount(). Inflating with a null parent means the root's
        // layout params from the XML are not applied.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_header_industry_price_daily, null);
        TextView textView = (TextView) tabView.findViewById(R.id.tv_name);
        textView.setText(channels.get(position).getName());
        return tabView;
    }

    private final Map<Integer, Fragment> fragments;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class destroys the page, so the map only lists
        // pages the pager still holds.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
