/*
 * Shows one leaderboard tab as a four-column price table and opens a price-trend screen for a
 * tapped row. Loading runs in a fixed order: lazyLoadData asks the presenter for the header; the
 * header callback sets the column titles, the rise/fall filter list and the column fields, then
 * asks for the content. The content callback builds one row per price by reading each column's
 * field from the price object by reflection. The header callback must therefore come first,
 * because content rows depend on firstHeader and headers. Row taps pass a login check, and the
 * tapped position is kept so the same row can open after login.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.model.EBUpdateBDTime;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.LeaderboardContentBean;
import com.taldelia.shihuatong.model.LeaderboardFiledBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderModel;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;
import com.taldelia.shihuatong.model.LeaderboardRightContentBean;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.BangdanPresenter;
import com.taldelia.shihuatong.presenter.ILeaderboardView;
import com.taldelia.shihuatong.ui.activity.LeaderboardActivity;
import com.taldelia.shihuatong.ui.activity.PriceTrendActivity;
import com.taldelia.shihuatong.ui.adapter.BangdanContentAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = {BangdanPresenter.class})
public class BangdanFragment extends BaseMvpFragment implements BaseQuickAdapter.OnItemClickListener, ILeaderboardView, PriceCenterContentAdapter.OnItemClick {

    // Read from the fragment arguments; "1" and "2" turn on row colouring in fillContentList, and
    // "1" together with riseFallType "1" or "-1" turns on filter cycling.
    private String rankId;//ranklist键
    private String riseFallType;//涨跌标记1涨，-1跌
    private String tabName;

    @BindView(R.id.tv_bd_head1)
    FontTextView tvBdHead1;//表头1
    @BindView(R.id.tv_bd_head2)
    FontTextView tvBdHead2;//表头2
    @BindView(R.id.iv_bd_head2_arrow)
    ImageView ivBdHead2Arrow;
    @BindView(R.id.tv_bd_head3)
    FontTextView tvBdHead3;//表头3
    @BindView(R.id.tv_bd_head4)
    FontTextView tvBdHead4;//表头4
    @BindView(R.id.rv_bangdan)
    RecyclerView rvBangdan;//内容区域
    @BindView(R.id.ll_see_more)
    LinearLayout llSeeMore;//查看更多

    @PresenterVariable
    private BangdanPresenter presenter;

    // Both load types are constant variables (final with constant initialisers), which is what
    // lets requestData use them as switch case labels.
    private final int headerLoadType = 0;
    private final int contentLoadType = 1;
    // Set only by the header callback and dereferenced without a check in getLeaderboardContent,
    // so content must never be handled before a header has arrived.
    private LeaderboardHeaderBean firstHeader = null;//报单榜首个数据 表头
    private String dataDate;
    public static final int loginRequestCode = 1001;//登录请求码
    private final List<LeaderboardHeaderBean> headers = new ArrayList<>();//报单榜除去首个，剩余表头
    // Holds only the filters of the "priceValue" header whose names do not contain "MA" in any
    // letter case.
    private List<LeaderboardHeaderBean.FilterBean> filters = new ArrayList<>();//表头2的筛选条件列表
    // Sent with every content request; it starts as "0" and is reset by each header that carries
    // filters.
    private String filterId = "0";//表头2的筛选键
    // Set only when a tap needs a login first; onActivityResult reads it to reopen that row.
    private int clickedPosition = 0;//点击的position，用于登录刷新
    private int filterIndex = 0;//点击筛选条件下标
    private BangdanContentAdapter contentAdapter;//报单内容适配器

    // The three keys written here are the ones initViewsAndEvents reads back.
    public static BangdanFragment newInstance(String rankId, String riseFallType, String tabName) {
        Bundle bundle = new Bundle();
        bundle.putString("rankId", rankId);
        bundle.putString("riseFallType", riseFallType);
        bundle.putString("tabName", tabName);
        BangdanFragment fragment = new BangdanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_bangdan;
    }

    @Override
    protected View getLoadingTargetView() {
        return rvBangdan;
    }

    @Override
    protected void initViewsAndEvents() {
        // With no arguments, rankId, riseFallType and tabName all stay null.
        if (getArguments() != null) {
            rankId = getArguments().getString("rankId");
            riseFallType = getArguments().getString("riseFallType");
            tabName = getArguments().getString("tabName");
        }
    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Only the header is requested here; the content request follows from
        // getLeaderboardHeader.
        requestData(headerLoadType);
    }


    // The header load hides the state view and the content load shows it, so loading or empty
    // states appear only over the content list; the second argument of the content request is
    // always empty here.
    @Override
    public void requestData(int type) {
        switch (type) {
            case headerLoadType:
                setHasStateView(false);
                presenter.getLeaderboardHeader(rankId);
                break;
            case contentLoadType:
                setHasStateView(true);
                presenter.getLeaderboardContent(rankId, "", filterId, riseFallType);
                break;
        }
    }

    private boolean hasRiseFallFilter() {
        // Example: rankId "1" with riseFallType "-1" gives true; rankId "2" with any value gives
        // false.
        return "1".equals(rankId) && ("1".equals(riseFallType) || "-1".equals(riseFallType));
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_bd_head2, R.id.ll_see_more})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_bd_head2:
                // Cycles through the filters on each tap and wraps round; with 3 filters,
                // filterIndex goes 0, 1, 2 and then back to 0, and each step sets the header text
                // and reloads the content with the new filterId.
                if (!Tools.isEmpty(filters) && hasRiseFallFilter()) {
                    if (filterIndex + 1 < filters.size()) {
                        filterIndex += 1;
                    } else {
                        filterIndex = 0;
                    }
                    filterId = String.valueOf(filters.get(filterIndex).getId());
                    tvBdHead2.setText(filters.get(filterIndex).getName());
                    // The literal 1 is contentLoadType.
                    requestData(1);
                }
                break;
            case R.id.ll_see_more:
                AnsAgent.trackSimpleButtonClick(this, "2021", "查看更多");
                readyGo(LeaderboardActivity.class);
                break;
        }
    }

    @Override
    public void getLeaderboardHeader(LeaderboardHeaderModel model) {
        // Every header field is compared for "priceValue"; if that header has no filters, the
        // filters from an earlier load stay in place.
        if (model != null && !Tools.isEmpty(model.getHeads())) {
            firstHeader = model.getHeads().get(0);
            for (int i = 0; i < model.getHeads().size(); i++) {
                if (model.getHeads().get(i).getField().equals("priceValue")) {
                    if (!Tools.isEmpty(model.getHeads().get(i).getFilter())) {
                        filters.clear();
                        for (LeaderboardHeaderBean.FilterBean item : (model.getHeads().get(i).getFilter())) {
                            // Example: a filter named "ma5" becomes "MA5" and is dropped, while
                            // "日" is kept.
                            if (! item.getName().toUpperCase().contains("MA")) {
                                filters.add(item);
                            }
                        }
                        // This id comes from the first entry of the header's full list, before
                        // "MA" names are dropped, and filterIndex points at the first entry of the
                        // dropped-down list.
                        filterId = String.valueOf(model.getHeads().get(i).getFilter().get(0).getId());
                        filterIndex = 0;
                    }
                }
            }
            // At least four headers are needed, because positions 1 to 3 are read without a size
            // check; the first column's title is always the fixed text, whatever header 0 says.
            List<LeaderboardHeaderBean> headBeanList = new ArrayList<>();
            headBeanList.addAll(model.getHeads());
            tvBdHead1.setText("产品名称");
            tvBdHead2.setText(headBeanList.get(1).getName());
            tvBdHead3.setText(headBeanList.get(2).getName());
            tvBdHead4.setText(headBeanList.get(3).getName());
            ivBdHead2Arrow.setVisibility(hasRiseFallFilter() ? View.VISIBLE : View.GONE);
            // This removes the first header from the model's own list, so headers then holds
            // columns 2 onwards and firstHeader covers column 1.
            model.getHeads().remove(0);
            headers.clear();
            headers.addAll(model.getHeads());
            requestData(contentLoadType);//去除首个加载表头及内容
        }
    }

    @Override
    public void getLeaderboardContent(final LeaderboardPriceModel model) {

        // The column descriptors keep the table's order: index 0 is the first header and index 1
        // onwards are the others, so fillContentList can skip index 0.
        final List<LeaderboardFiledBean> fileds = new ArrayList<>();
        LeaderboardFiledBean filedBean = new LeaderboardFiledBean();
        filedBean.changeColor = firstHeader.getChangeColor();
        filedBean.field = firstHeader.getField();
        fileds.add(filedBean);//首个
        for (LeaderboardHeaderBean item : headers) {
            LeaderboardFiledBean filedBean1 = new LeaderboardFiledBean();
            filedBean1.changeColor = item.getChangeColor();
            filedBean1.field = item.getField();
            fileds.add(filedBean1);
        }
        final List<LeaderboardContentBean> contentBeans = new ArrayList<>();
        if (model != null) {
            // The refresh time is posted as "MM月dd日" text through EventBus, while dataDate keeps a
            // full date for later detail requests.
            String currentDate = DateUtils.format(model.getRefreshDataTime(), "MM月dd日");
            dataDate = DateUtils.formatDate(new Date(model.getRefreshDataTime()));
            EventBus.getDefault().post(new EBUpdateBDTime(currentDate));

            if (!Tools.isEmpty(model.getPrices())) {
                fillContentList(model.getPrices(), fileds, contentBeans);
            }
        }


        // A new adapter and layout manager are made on every content load, so both click listeners
        // below must be attached again each time.
        contentAdapter = new BangdanContentAdapter(this.mContext);
        rvBangdan.setLayoutManager(new LinearLayoutManager(mContext));
        rvBangdan.setAdapter(contentAdapter);
        // A null or empty result clears the rows and shows the shared empty view instead.
        if (Tools.isEmpty(contentBeans)) {
            contentAdapter.setNewData(null);
            contentAdapter.setEmptyView(Tools.getEmptyView(mActivity));
        } else {
            contentAdapter.setNewData(contentBeans);
        }

        // Rows can be opened in two ways: the adapter's own item click and its custom OnItemClick,
        // and both lead to the same detail screen.
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setOnItemClick(this);


    }

    /**
     * 填充内容列表
     *
     * @param prices   源数据
     * @param fileds   表头
     * @param exportData 填充后内容
     */
    @SuppressWarnings("all")
    private void fillContentList(List<LeaderboardPriceModel.PricesBean> prices, List<LeaderboardFiledBean> fileds, List<LeaderboardContentBean> exportData) {
        // Columns from index 1 onwards are filled by looking up a declared field of PricesBean
        // whose name equals the header's field string; a column whose name has no such field is
        // logged and left out of the row.
        for (int i = 0; i < prices.size(); i++) {
            LeaderboardContentBean contentBean = new LeaderboardContentBean();
            contentBean.title = prices.get(i).getTitle();
            contentBean.varietiesId = prices.get(i).getVarietiesId();
            contentBean.varietiesName = prices.get(i).getVarietiesName();
            contentBean.businessType = prices.get(i).getBusinessType();
            contentBean.businessId = String.valueOf(prices.get(i).getBusinessId());
            contentBean.indexPriceType = prices.get(i).getIndexPriceType();
            contentBean.twoLevelBusinessType = prices.get(i).getTwoLevelBusinessType();
            // The colour code stays "01" unless rank "1" or "2" has a "priceRiseOrFall" column;
            // then a positive value gives "10", a negative one "11", and zero or text that is not
            // a number gives "00".
            String currentIsColor = "01";
            for (int j = 1; j < fileds.size(); j++) {
                LeaderboardRightContentBean rightContentBean = new LeaderboardRightContentBean();
                try {
                    // headName is set before the lookup, so the colour check below still sees the
                    // column name even when the lookup fails.
                    rightContentBean.headName = fileds.get(j).field;
                    Field f = LeaderboardPriceModel.PricesBean.class.getDeclaredField(fileds.get(j).field);
                    f.setAccessible(true);
                    rightContentBean.content = f.get(prices.get(i));
                    contentBean.dataList.add(rightContentBean);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if (rankId.equals("1") || rankId.equals("2")) {
                    switch (rankId) {
                        case "1":
                            if (rightContentBean.headName.equals("priceRiseOrFall")) {
                                float temp = 0;
                                try {
                                    // Example: "0.35" parses to 0.35 and gives "10"; "-1.2" gives
                                    // "11"; "--" throws and gives "00".
                                    temp = Float.parseFloat(rightContentBean.content.toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    currentIsColor = "00";
                                    // This break leaves the switch only, so the loop goes on with
                                    // the next column.
                                    break;
                                }
                                if (temp > 0) { // 涨
                                    currentIsColor = "10";
                                } else if(temp < 0) {
                                    currentIsColor = "11";
                                } else {
                                    currentIsColor = "00";
                                }

                            }
                            break;
                        // Rank "2" uses the same rules as rank "1".
                        case "2":
                            if (rightContentBean.headName.equals("priceRiseOrFall")) {
                                float temp = 0;
                                try {
                                    temp = Float.parseFloat(rightContentBean.content.toString());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    currentIsColor = "00";
                                    break;
                                }
                                if (temp > 0) { // 涨
                                    currentIsColor = "10";
                                } else if(temp < 0) {
                                    currentIsColor = "11";
                                } else {
                                    currentIsColor = "00";
                                }
                            }
                            break;
                    }

                }
            }
            // If more than one column were named "priceRiseOrFall", the last one would set the
            // code.
            contentBean.isColor = currentIsColor;
            exportData.add(contentBean);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without login the position is stored and reopened in onActivityResult after a successful
        // login; the same flow is in onItemClick(int).
        if (!checkLogin()) {
            clickedPosition = position;
            readyGoLoginForResult(loginRequestCode);
            return;
        }
        try {
            // The detail screen gets two extras: "REQUEST_PARAMETER" with the ids, types and
            // dataDate, and "ARTICLE_PRICE_MODEL" with the variety; numeric fields are sent as
            // strings.
            LeaderboardContentBean contentBean = (LeaderboardContentBean) contentAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            PriceDetailRequestBean detailRequestBean = new PriceDetailRequestBean();
            detailRequestBean.businessId = contentBean.businessId;
            detailRequestBean.businessType = String.valueOf(contentBean.businessType);
            detailRequestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
            detailRequestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
            detailRequestBean.dataDate = dataDate;
            bundle.putSerializable("REQUEST_PARAMETER", detailRequestBean);
            PriceCenterModel priceCenterModel = new PriceCenterModel();
            priceCenterModel.varietiesId = String.valueOf(contentBean.varietiesId);
            priceCenterModel.varietiesName = contentBean.varietiesName;
            priceCenterModel.businessType = String.valueOf(contentBean.businessType);
            bundle.putParcelable("ARTICLE_PRICE_MODEL", priceCenterModel);
            readyGo(PriceTrendActivity.class, bundle);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login this fragment started reopens the row, using the
        // stored clickedPosition.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            try {
                LeaderboardContentBean contentBean = (LeaderboardContentBean) contentAdapter.getData().get(clickedPosition);
                Bundle bundle = new Bundle();
                PriceDetailRequestBean detailRequestBean = new PriceDetailRequestBean();
                detailRequestBean.businessId = contentBean.businessId;
                detailRequestBean.businessType = String.valueOf(contentBean.businessType);
                detailRequestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
                detailRequestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
                detailRequestBean.dataDate = dataDate;
                bundle.putSerializable("REQUEST_PARAMETER", detailRequestBean);
                PriceCenterModel priceCenterModel = new PriceCenterModel();
                priceCenterModel.varietiesId = String.valueOf(contentBean.varietiesId);
                priceCenterModel.varietiesName = contentBean.varietiesName;
                priceCenterModel.businessType = String.valueOf(contentBean.businessType);
                bundle.putParcelable("ARTICLE_PRICE_MODEL", priceCenterModel);
                readyGo(PriceTrendActivity.class, bundle);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void getReportList(List<HomePriceCenterBean.ReportList> reportList) {

    }

    @Override
    public void onItemClick(int position) {
        if (!checkLogin()) {
            clickedPosition = position;
            readyGoLoginForResult(loginRequestCode);
            return;
        }
        try {
            LeaderboardContentBean contentBean = (LeaderboardContentBean) contentAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            PriceDetailRequestBean detailRequestBean = new PriceDetailRequestBean();
            detailRequestBean.businessId = contentBean.businessId;
            detailRequestBean.businessType = String.valueOf(contentBean.businessType);
            detailRequestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
            detailRequestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
            detailRequestBean.dataDate = dataDate;
            bundle.putSerializable("REQUEST_PARAMETER", detailRequestBean);
            PriceCenterModel priceCenterModel = new PriceCenterModel();
            priceCenterModel.varietiesId = String.valueOf(contentBean.varietiesId);
            priceCenterModel.varietiesName = contentBean.varietiesName;
            priceCenterModel.businessType = String.valueOf(contentBean.businessType);
            bundle.putParcelable("ARTICLE_PRICE_MODEL", priceCenterModel);
            readyGo(PriceTrendActivity.class, bundle);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
