/*
 * Shows a two-pane product tree for one data category (supply, demand, customs, stock or cost and
 * profit), chosen by the "type" extra. The left list holds top channels loaded by tabPresenter.
 * Selecting a channel stores its id and secondLevelModular and asks treePresenter for that
 * channel's products under the current productTreeCode. The products then go to the right grid
 * through showProducts. The category tabs change productTreeCode and rankingType and reload the
 * channels, which resets the selection to the first channel. Pulling down or up on the right pane
 * steps to the previous or next channel. The enable flags keep pull-down off on the first channel
 * and pull-up off on the last.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.DataRankingTopChannelModel;
import com.taldelia.shihuatong.model.HomeDataRankingEnum;
import com.taldelia.shihuatong.presenter.DataProductTreePresenter;
import com.taldelia.shihuatong.presenter.DataProductTreeTabView;
import com.taldelia.shihuatong.presenter.HomeDataTabPresenter;
import com.taldelia.shihuatong.presenter.HomeDataTabView;
import com.taldelia.shihuatong.ui.adapter.DataProductRightAdapter;
import com.taldelia.shihuatong.ui.adapter.DataProductTreeLeftAdapter;
import com.taldelia.shihuatong.ui.view.WrapContentGridLayoutManager;
import com.taldelia.shihuatong.ui.view.WrapContentLinearLayoutManager;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.scwang.smartrefresh.layout.header.FalsifyHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 供应、需求、进出口、库存、成本利润的 产品树tab页
 */
@CreatePresenter(presenter = {DataProductTreePresenter.class, HomeDataTabPresenter.class})
public class DataProductTreeActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener,
        DataProductTreeTabView, HomeDataTabView, OnRefreshLoadMoreListener {
    // 请求码
    private static final int REQUEST_TOP_CHANNEL = 0;
    // Request code for loading the right-hand product tree of the selected channel.
    private static final int REQUEST_PRODUCT_TREE = 1;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.ll_button_parent)
    LinearLayout llButtonParent;
    @BindView(R.id.rl_button_1)
    RelativeLayout rlButton1;
    @BindView(R.id.rl_button_2)
    RelativeLayout rlButton2;
    @BindView(R.id.rl_button_3)
    RelativeLayout rlButton3;
    @BindView(R.id.tv_1)
    FontTextView tv1;
    @BindView(R.id.tv_2)
    FontTextView tv2;
    @BindView(R.id.tv_3)
    FontTextView tv3;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rv_product_level_one)
    RecyclerView rvProductLevelOne;
    @BindView(R.id.rv_product_level_two)
    RecyclerView rvProductLevelTwo;
    @BindView(R.id.rl_ranking_parent)
    RelativeLayout rlRankingParent;
    @BindView(R.id.iv_ranking_tv)
    ImageView ivRankingTv;
    @BindView(R.id.srl_level_two)
    SmartRefreshLayout srlLevelTwo;

    // P
    @PresenterVariable
    private DataProductTreePresenter treePresenter;
    @PresenterVariable
    private HomeDataTabPresenter tabPresenter;

    // ADAPTER
    private DataProductTreeLeftAdapter leftAdapter;
    private DataProductRightAdapter rightAdapter;
    // data
    private List<DataRankingTopChannelModel> channels = new ArrayList<>();
    // channels is replaced whole by getTopChannel. products is the same list object given to
    // rightAdapter, so showProducts clears and refills it in place.
    private List<DataRankingTopChannelModel.SectionProduct> products = new ArrayList<>();

    // Position of the selected channel in channels. It changes on left taps, pull-up and
    // pull-down, and it decides which pull directions are enabled and which name the footer shows.
    private int selectedIndex = 0;
    // Both are copied from the selected channel in selectChannel and sent with productTreeCode in
    // every product tree request.
    private String selectedChannelId;
    private String secondLevelModular;
    private String nextChannelName; // 下一个渠道名称，footView显示用

    // Set by initTypeViews and then by selectTab. The value is passed unchanged to getProductTree.
    private int productTreeCode;
    private String contentType = "";// 跳转过来的类型，成本、供应、进出口
    // Starts equal to contentType. Supply and customs replace it with their own values, and it is
    // sent as the "type" extra when the ranking entry is tapped.
    private String rankingType = "";// 排名类型 产量、进口量、成本、库存等

    // Inflated once and reused. showProducts attaches it below the products and writes the next
    // channel's name into it.
    private View footView;
    private View headView;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing extra leaves contentType as "". No branch in initTypeViews or selectTab
            // then applies, and productTreeCode stays 0.
            contentType = extras.getString("type", "");
            rankingType = contentType;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_data_product_tree;
    }

    @Override
    protected void initViewsAndEvents() {
        // The order matters. Type setup sets productTreeCode before any request, and the adapters
        // must exist before the top channel callback calls leftAdapter.
        initTypeViews();

        initRefreshLayout();

        initAdapters();

        requestData(REQUEST_TOP_CHANNEL);
    }

    private void initTypeViews() {
        // Each type sets the title, the tab labels, which extra tabs are shown, the ranking
        // entry's visibility and icon, and the first productTreeCode. Stock and demand show only
        // the first tab and keep rankingType equal to contentType.
        switch (contentType) {
            case "supply":
                tvTitle.setText("供应");
                tv1.setText("产能");
                tv2.setText("产量");
                tv3.setText("行业集中度");
                rlButton2.setVisibility(View.VISIBLE);
                rlButton3.setVisibility(View.VISIBLE);
                setRankingParent(View.VISIBLE, R.drawable.icon_ranking_capacity);
                productTreeCode = 343;
                rankingType = "capacity";
                break;
            case "customs":
                tvTitle.setText("进出口");
                tv1.setText("进口量");
                tv2.setText("出口量");
                rlButton2.setVisibility(View.VISIBLE);
                setRankingParent(View.VISIBLE, R.drawable.icon_ranking_import);
                productTreeCode = 347;
                rankingType = "import_volume";
                break;
            case "stock":
                tvTitle.setText("库存");
                tv1.setText("库存");
                setRankingParent(View.GONE, R.drawable.icon_ranking_profit);
                productTreeCode = 616;
                break;
            case "demand":
                tvTitle.setText("需求");
                tv1.setText("表观消费量");
                setRankingParent(View.VISIBLE, R.drawable.icon_ranking_consumption);
                productTreeCode = 345;
                break;
            case "costAndProfit":
                tvTitle.setText("成本利润");
                tv1.setText("成本");
                tv2.setText("利润");
                rlButton2.setVisibility(View.VISIBLE);
                setRankingParent(View.GONE, R.drawable.icon_ranking_profit);
                productTreeCode = 617;
                break;
        }
    }

    // The first argument is applied as the ranking entry's visibility and the second as its icon
    // resource. Both are used as given in every case.
    private void setRankingParent(int gone, int icon_ranking_profit) {
        rlRankingParent.setVisibility(gone);
        ivRankingTv.setImageResource(icon_ranking_profit);
    }

    private void initAdapters() {
        leftAdapter = new DataProductTreeLeftAdapter(mContext);
        rightAdapter = new DataProductRightAdapter(mContext, products);
        rvProductLevelOne.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        // The right pane is a three-column grid; the left pane is a plain vertical list.
        rvProductLevelTwo.setLayoutManager(new WrapContentGridLayoutManager(mContext, 3));
        // Passing the parent with false gives the views layout params without attaching them.
        // showProducts adds the footer when it is needed.
        footView = getLayoutInflater().inflate(R.layout.product_right_footview, rvProductLevelTwo, false);
        headView = getLayoutInflater().inflate(R.layout.product_right_headview, rvProductLevelTwo, false);
        rvProductLevelOne.setAdapter(leftAdapter);
        rvProductLevelTwo.setAdapter(rightAdapter);
        // Both adapters report clicks to this activity, and onItemClick tells them apart by
        // adapter type.
        leftAdapter.setOnItemClickListener(this);
        rightAdapter.setOnItemClickListener(this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case REQUEST_TOP_CHANNEL:
                // A product tree request needs a selected channel, so every load starts here.
                // getTopChannel then selects the first channel and requests its tree.
                tabPresenter.getTopChannel();
                break;
            case REQUEST_PRODUCT_TREE:
                treePresenter.getProductTree(productTreeCode, selectedChannelId, secondLevelModular);
                break;
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @OnClick({R.id.imb_back, R.id.rl_ranking_parent, R.id.rl_button_1, R.id.rl_button_2, R.id.rl_button_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_button_1:
                selectTab(1);
                break;
            case R.id.rl_button_2:
                selectTab(2);
                break;
            case R.id.rl_button_3:
                selectTab(3);
                break;
            case R.id.imb_back:
                finish();
                break;
            case R.id.rl_ranking_parent:
                // Opens the ranking screen with the current rankingType, which follows the
                // selected tab for supply and customs.
                Bundle b = new Bundle();
                b.putString("type", rankingType);
                readyGo(DataRankingTabActivity.class, b);
                break;
        }
    }

    private void selectTab(int index) {
        // Only the chosen tab's indicator is shown. For costAndProfit, supply and customs, the tab
        // also changes productTreeCode and reloads the channels. Stock and demand change only the
        // indicators.
        iv1.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        iv2.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        iv3.setVisibility(index == 3 ? View.VISIBLE : View.INVISIBLE);

        switch (contentType) {
            case "costAndProfit":
                // Tab 1 hides the ranking entry and any other tab shows it. rankingType is not
                // changed for this type.
                if (index == 1) {
                    productTreeCode = 617;
                    setRankingParent(View.GONE, R.drawable.icon_ranking_profit);
                } else {
                    productTreeCode = 342;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_profit);
                }
                requestData(REQUEST_TOP_CHANNEL);
                break;
            case "supply":
                if (index == 1) {
                    productTreeCode = 343;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_capacity);
                    rankingType = "capacity";
                } else if (index == 2) {
                    productTreeCode = 344;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_output);
                    rankingType = "output";
                } else {
                    productTreeCode = 25;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_industry);
                    rankingType = "industry_concentration";
                }
                requestData(REQUEST_TOP_CHANNEL);
                break;
            case "customs":
                if (index == 1) {
                    productTreeCode = 347;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_import);
                    rankingType = "import_volume";
                } else {
                    productTreeCode = 346;
                    setRankingParent(View.VISIBLE, R.drawable.icon_ranking_export);
                    rankingType = "export_volume";
                }
                requestData(REQUEST_TOP_CHANNEL);
                break;
            case "stock":
            case "demand":
                break;
        }
    }

    /**
     * 顶级渠道，左侧列表
     */
    @Override
    public void getTopChannel(List<DataRankingTopChannelModel> mods) {
        // The channel list is replaced and the selection is reset to the first channel. Pull-down
        // is turned off because there is no previous channel, and pull-up is turned on only if
        // there is a next one. For example, with 3 channels load more is enabled, and
        // selectChannel(0) then requests the first channel's tree.
        channels = mods;
        leftAdapter.setNewData(channels);
        selectedIndex = 0;
        srlLevelTwo.setEnableRefresh(false);
        srlLevelTwo.setEnableLoadMore(channels.size() > 1);
        selectChannel(0);
    }

    /**
     * 右侧产品树数据
     */
    @Override
    public void setProductTreeRight(List<DataRankingTopChannelModel.SectionProduct> t) {
        showProducts(t);
    }

    @Override
    public void showFailedError(String message) {
        super.showFailedError(message);
        // On a failed request the right pane is cleared and shows the empty view, so products from
        // an earlier channel are not left on screen.
        showProducts(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof DataProductTreeLeftAdapter) {
            // A left tap selects that channel and sets the pull flags from its position. For
            // example, with 4 channels, tapping position 3 enables refresh and disables load more.
            selectedIndex = position;
            selectChannel(position);
            if (selectedIndex == 0) {
                srlLevelTwo.setEnableRefresh(false);
            } else {
                srlLevelTwo.setEnableRefresh(true);
            }
            if (selectedIndex == channels.size() - 1) {
                srlLevelTwo.setEnableLoadMore(false);
            } else {
                srlLevelTwo.setEnableLoadMore(true);
            }
        } else if (adapter instanceof DataProductRightAdapter) {
            DataRankingTopChannelModel.SectionProduct entity = rightAdapter.getItem(position);
            // Header rows are ignored. An item row opens the detail page for the current
            // contentType and that row's breed id, read from products at the same position.
            if (!Objects.requireNonNull(entity).isHeader) {
                DataRankingTopChannelModel mod = products.get(position).t;
                HomeDataRankingEnum.jump(mContext, contentType,mod.getBreedId());
            }
        }
    }

    private void selectChannel(int ps) {
        // Exactly one channel, the one at ps, is marked selected and the left list scrolls to it.
        // Every channel change ends in a fresh product tree request with that channel's id and
        // secondLevelModular.
        for (int i = 0; i < channels.size(); i++) {
            DataRankingTopChannelModel mod = channels.get(i);
            if (i == ps) {
                rvProductLevelOne.scrollToPosition(ps);
                mod.setSelect(true);
                selectedChannelId = mod.getId();
            } else {
                mod.setSelect(false);
            }
        }
        leftAdapter.notifyDataSetChanged();
        selectedChannelId = channels.get(ps).getId();
        secondLevelModular = channels.get(ps).getSecondLevelModular();
        requestData(REQUEST_PRODUCT_TREE);
    }

    /**
     * 右侧产品树数据渲染
     */
    private void showProducts(List<DataRankingTopChannelModel.SectionProduct> mods) {
        // The previous footer and header are removed before each render, so they never stack
        // across channel switches.
        if (rightAdapter != null) {
            rightAdapter.removeAllFooterView();
            rightAdapter.removeAllHeaderView();
        }
        // Cleared in place because rightAdapter was built around this same list.
        products.clear();
        if (null != mods && mods.size() > 0) {
            products.addAll(mods);
            // The footer names the next channel only when one exists. For example, with
            // selectedIndex 1 of 3 channels it shows the name of channels[2], while the last
            // channel gets no footer.
            if (selectedIndex < channels.size() - 1) {
                nextChannelName = channels.get(selectedIndex + 1).getChannelName();
                rightAdapter.addFooterView(footView);
                ((TextView) footView.findViewById(R.id.tv_product_name)).setText(nextChannelName);
            }
            rightAdapter.setNewData(products);
            rvProductLevelTwo.scrollToPosition(0);
        } else {
            // Null or empty data empties the grid and shows the shared empty view from Tools.
            rightAdapter.setNewData(null);
            rightAdapter.setEmptyView(Tools.getEmptyView(mContext));
        }
    }

    /**
     * 刷新框架
     */
    private void initRefreshLayout() {
        // Pull-down starts off because the first channel is selected at first. Auto load more is
        // off, so reaching the bottom switches channels only on a real pull-up.
        srlLevelTwo.setEnableRefresh(false);
        srlLevelTwo.setEnableLoadMore(true);
        srlLevelTwo.setEnableAutoLoadMore(false);
        srlLevelTwo.setEnableClipFooterWhenFixedBehind(true);
        srlLevelTwo.setEnableClipHeaderWhenFixedBehind(true);
        srlLevelTwo.setDragRate(0.8f);
        srlLevelTwo.setOnRefreshLoadMoreListener(this);
        srlLevelTwo.setRefreshHeader((RefreshHeader) new FalsifyHeader(mContext));
        srlLevelTwo.setRefreshFooter((RefreshFooter) new FalsifyFooter(mContext));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pull-up moves to the next channel. finishLoadMore is called in both branches so the
        // footer is always released. For example, with 3 channels, index 1 becomes 2 and load more
        // is then disabled.
        if (selectedIndex < channels.size() - 1) {
            selectedIndex = selectedIndex + 1;
            srlLevelTwo.setEnableRefresh(true);
            selectChannel(selectedIndex);
            srlLevelTwo.finishLoadMore();
        } else {
            srlLevelTwo.finishLoadMore();
        }
        if (selectedIndex == channels.size() - 1) {
            srlLevelTwo.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down mirrors pull-up: it steps to the previous channel, re-enables load more, and
        // turns refresh off once index 0 is reached.
        if (selectedIndex > 0) {
            selectedIndex = selectedIndex - 1;
            srlLevelTwo.setEnableLoadMore(true);
            selectChannel(selectedIndex);
            srlLevelTwo.finishRefresh();
        } else {
            srlLevelTwo.finishRefresh();
        }
        if (selectedIndex == 0) {
            srlLevelTwo.setEnableRefresh(false);
        }
    }
}
