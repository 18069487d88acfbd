/*
 * Supplies one fragment page per navigation model, choosing the fragment class by the model's
 * module name and handing it the variety id plus a filtered list of that model's child tabs.
 * Created pages are kept in a position-keyed map while alive, so callers can reach a live page
 * through getFragment until destroyItem drops it. itemAt, findPosition and isSameItem let the base
 * pager match models to positions, and createHeaderView builds a separate title view for a
 * position.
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
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.VarietyDataDetailNavModel;
import com.taldelia.shihuatong.ui.fragment.CompAnalysisFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataCostProfitFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataCustomsFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataDemandFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataPriceFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataStockFragment;
import com.taldelia.shihuatong.ui.fragment.VarietyDataSupplyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品种数据 列表详情 fragment 适配器
 */

public class VarietyDataDetailPagerAdapter extends FixedPagerAdapter<VarietyDataDetailNavModel> {
    private Context context;
    private List<VarietyDataDetailNavModel> navModels;
    private int varietyId;
    /**
     * Pages keyed by position; filled in getItem and cleared in destroyItem, so it only holds
     * pages the pager has not yet destroyed.
     */
    private final Map<Integer, Fragment> fragments;

    public VarietyDataDetailPagerAdapter(FragmentManager fragmentManager, Context context, List<VarietyDataDetailNavModel> navModels, int varietyId) {
        super(fragmentManager, 1);
        this.navModels = navModels;
        this.varietyId = varietyId;
        this.context = context;
        fragments = new HashMap<>();
    }

    @Override
    public VarietyDataDetailNavModel itemAt(int position) {
        // Returns null instead of throwing when position is at or past the end, e.g. position 3
        // with 3 models.
        return navModels.size() > position ? navModels.get(position) : null;
    }

    @Override
    public int findPosition(VarietyDataDetailNavModel m) {
        return navModels.indexOf(m);
    }

    @Override
    public boolean isSameItem(VarietyDataDetailNavModel left, VarietyDataDetailNavModel right) {
        // Ids are compared as strings, so two models match whenever their ids print the same.
        return TextUtils.equals(String.valueOf(left.getId()), String.valueOf(right.getId()));
    }

    @Override
    public Fragment getItem(int position) {
        if (navModels.size() <= position) {
            return null;
        }
        BaseLazyMvpFragment fragment;
        // Stays empty for the price center and default cases, which receive it as is.
        ArrayList<VarietyDataDetailNavModel> list = new ArrayList<>();
        switch (itemAt(position).getModuleName()) {
            case "priceCenter"://价格中心
                fragment = VarietyDataPriceFragment.newInstance(varietyId, list);
                break;
            case "costAndProfit"://成本利润
                // Keeps only children whose navigation name equals one of four fixed labels, in
                // the children's order; others are dropped.
                for (VarietyDataDetailNavModel m : itemAt(position).getChildren()) {
                    if ("生产成本走势".equals(m.getNavigationName()) || "毛利".equals(m.getNavigationName()) || "生产成本构成".equals(m.getNavigationName()) || "毛利率".equals(m.getNavigationName())) {
                        list.add(m);
                    }
                }
                fragment = VarietyDataCostProfitFragment.newInstance(varietyId, list);
                break;
            case "syntheticalAnalysis"://综合分析
                fragment = CompAnalysisFragment.newInstance(varietyId);
                break;
            case "supply"://供应加工能力
                for (VarietyDataDetailNavModel m : itemAt(position).getChildren()) {
                    if ("产能".equals(m.getNavigationName()) || "产量".equals(m.getNavigationName()) || "产能利用率".equals(m.getNavigationName())) {
                        list.add(m);
                    }
                }
                fragment = VarietyDataSupplyFragment.newInstance(varietyId, list);
                break;
            case "demand"://下游需求
                for (VarietyDataDetailNavModel m : itemAt(position).getChildren()) {
                    if ("表观消费量".equals(m.getNavigationName())) {
                        list.add(m);
                        // Stops at the first matching child, so the demand page gets at most one
                        // entry even if the label repeats.
                        break;
                    }
                }
                fragment = VarietyDataDemandFragment.newInstance(varietyId, list);
                break;
            case "customs"://进出口
                for (VarietyDataDetailNavModel m : itemAt(position).getChildren()) {
                    if ("进口量".equals(m.getNavigationName()) || "出口量".equals(m.getNavigationName())) {
                        list.add(m);
                    }
                }
                fragment = VarietyDataCustomsFragment.newInstance(varietyId, list);
                break;
            case "stock"://库存
                // The stock page gets every child, unfiltered.
                list.addAll(itemAt(position).getChildren());
                fragment = VarietyDataStockFragment.newInstance(varietyId, list);
                break;
            default:
                // Any unknown module name falls back to a price page with an empty list.
                fragment = VarietyDataPriceFragment.newInstance(varietyId, list);
                break;
        }
        // Overwrites any earlier page stored at this position.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return navModels.size();
    }

    public View createHeaderView(int position) {
        // Inflating with a null parent drops the root's layout params from the XML; unlike itemAt,
        // an out-of-range position throws here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_header_variety_data_detail, null);
        ((TextView) view.findViewById(R.id.tv_name)).setText(navModels.get(position).getNavigationName());
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing before the base call keeps getFragment from returning a page that is being torn
        // down.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getFragment(int position) {
        // Null for positions never created or already destroyed.
        return fragments.get(position);
    }
}
