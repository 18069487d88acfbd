/*
 * Home data tab with a header of five ranking buttons that swap child ranking fragments, plus
 * tiles that open data activities. On lazy load it shows the priceCenter ranking. After that, each
 * ranking button calls showFragment, which keeps one cached child per type and hides the previous
 * one, and also swaps the header background. Five of the remaining tiles start
 * DataProductTreeActivity with a category string under "type", and the others start their own
 * activities. Pull-to-refresh reloads nothing itself: it posts an EBRefreshDataRanking event and
 * closes the indicator.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.EBRefreshDataRanking;
import com.taldelia.shihuatong.ui.activity.DataInterpretActivity;
import com.taldelia.shihuatong.ui.activity.DataProductNavigationActivity;
import com.taldelia.shihuatong.ui.activity.DataProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.MacroDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeDataFragment extends BaseLazyMvpFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout) SmartRefreshLayout mSrf;
    @BindView(R.id.ll_ranking_bg) LinearLayout  llRankingBg;

    /**
     * Child ranking fragments keyed by type string; each type is created once and reused, so
     * switching back keeps its state and the fragment manager holds one instance per tag.
     */
    private Map<String,Fragment>   fragmentMap   = new HashMap<>();
    /**
     * The child shown last, which the next showFragment call hides; null until the first call.
     */
    private        Fragment currentFragment = null;

    public static HomeDataFragment newInstance() {
        Bundle           args     = new Bundle();
        HomeDataFragment fragment = new HomeDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_home_data;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Only the refresh callback is registered here.
        mSrf.setOnRefreshListener((OnRefreshListener) this);
    }

    @Override
    public void requestData( int curPage) {
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Matches the rb_1 button, so the first visible ranking is the priceCenter one.
        showFragment("priceCenter");
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
    }

    @Override
    public void onRefresh( RefreshLayout refreshLayout) {
        // The event is the only refresh signal for the rankings; the indicator is closed right
        // away, not when any subscriber finishes.
        EventBus.getDefault().post( new EBRefreshDataRanking() );
        mSrf.finishRefresh();
    }

    @Override
    public void onLoadMore( RefreshLayout refreshLayout) {

    }

    @OnClick({R.id.iv_product, R.id.ll_supply, R.id.ll_inventory,R.id.ll_demand, R.id.iv_industry_price_daily, R.id.ll_import_export,
            R.id.iv_multitude_travels,R.id.ll_cost_profit, R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5})
    public void onViewClicked(View view) {
        // One bundle is built per click; the tree-screen cases clear it and put their category
        // string under "type", e.g. ll_import_export passes "customs".
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Each ranking button switches the child and the header background together, e.g. rb_3
            // shows "capacity" with the third background.
            case R.id.rb_1:
                showFragment("priceCenter");
                llRankingBg.setBackgroundResource(R.drawable.icon_ranking_title_bg1);
                break;
            case R.id.rb_2:
                showFragment("costAndProfit");
                llRankingBg.setBackgroundResource(R.drawable.icon_ranking_title_bg2);
                break;
            case R.id.rb_3:
                showFragment("capacity");
                llRankingBg.setBackgroundResource(R.drawable.icon_ranking_title_bg3);
                break;
            case R.id.rb_4:
                showFragment("output");
                llRankingBg.setBackgroundResource(R.drawable.icon_ranking_title_bg4);
                break;
            case R.id.rb_5:
                showFragment("demand");
                llRankingBg.setBackgroundResource(R.drawable.icon_ranking_title_bg5);
                break;
            case R.id.iv_product:
                readyGo(DataProductNavigationActivity.class);
                break;
            case R.id.ll_cost_profit:
                bundle.clear();
                bundle.putString("type", "costAndProfit");
                readyGo(DataProductTreeActivity.class, bundle);
                break;
            case R.id.ll_demand:
                bundle.clear();
                bundle.putString("type", "demand");
                readyGo(DataProductTreeActivity.class, bundle);
                break;
            case R.id.ll_import_export:
                bundle.clear();
                bundle.putString("type", "customs");
                readyGo(DataProductTreeActivity.class, bundle);
                break;
            case R.id.ll_inventory:
                bundle.clear();
                bundle.putString("type", "stock");
                readyGo(DataProductTreeActivity.class, bundle);
                break;
            case R.id.ll_supply:
                bundle.clear();
                bundle.putString("type", "supply");
                readyGo(DataProductTreeActivity.class, bundle);
                break;
            case R.id.iv_industry_price_daily:
                readyGo(DataInterpretActivity.class);
                break;
            case R.id.iv_multitude_travels:
                readyGo(MacroDataActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the ranking child for a type in the container R.id.fragment. Trace: the first call
     * with priceCenter creates, caches and adds it, with nothing to hide. rb_2 then adds
     * costAndProfit and hides priceCenter. rb_1 reuses the cached priceCenter, skips the add and
     * hides costAndProfit. Picking the visible type again hides and shows the same fragment in one
     * transaction, so it stays visible.
     */
    private void showFragment(String type) {
        Fragment fragment = fragmentMap.get(type);
        if (fragment == null) {
            try {
                fragment = DataRankingTitleFragment.newInstance(type,1);
                fragmentMap.put(type, fragment);
            } catch (Exception e) {
                return;
            }
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Adding only when not yet added keeps a cached child from being added to the manager a
        // second time.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment, fragment, type);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show( fragment );
        transaction.commit();
        // Recorded so the next switch knows which child to hide.
        currentFragment = fragment;
    }
}
