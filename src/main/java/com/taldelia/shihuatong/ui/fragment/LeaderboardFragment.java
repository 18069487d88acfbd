/*
 * Shows one leaderboard ranking as a tab header and a price table, loaded in a fixed chain:
 * lazyLoadData requests the report list, getReportList stores it and requests the header, and
 * getLeaderboardHeader builds the tabs and requests the content. The first header entry becomes
 * the left tab with a channel popup, and the rest become right-hand columns with time popups. A
 * popup selection or pull-to-refresh re-requests the content using the current channelId and
 * timeType. getLeaderboardContent fills table beans by reading price fields by name through
 * reflection, and tapping a row opens the price trend screen, going through login when required.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseMvpFragment;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.LeaderboardContentBean;
import com.taldelia.shihuatong.model.LeaderboardEnum;
import com.taldelia.shihuatong.model.LeaderboardFiledBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderBean;
import com.taldelia.shihuatong.model.LeaderboardHeaderModel;
import com.taldelia.shihuatong.model.LeaderboardPriceModel;
import com.taldelia.shihuatong.model.LeaderboardRightContentBean;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.ILeaderboardView;
import com.taldelia.shihuatong.presenter.LeaderboardPresenter;
import com.taldelia.shihuatong.ui.activity.LeaderboardActivity;
import com.taldelia.shihuatong.ui.activity.PriceTrendActivity;
import com.taldelia.shihuatong.ui.adapter.LeaderboardContentAdapter;
import com.taldelia.shihuatong.ui.adapter.LeaderboardRightAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceCenterContentAdapter;
import com.taldelia.shihuatong.ui.view.LeaderboardAttachPopup;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * des: 涨跌幅 / 利润榜 / 价格振幅 / 价格分位
 */
@CreatePresenter(presenter = LeaderboardPresenter.class)
public class LeaderboardFragment extends BaseMvpFragment
        implements BaseQuickAdapter.OnItemClickListener, ILeaderboardView, LeaderboardRightAdapter.FoldPopupViewListener,
        PriceCenterContentAdapter.OnItemClick, LeaderboardAttachPopup.OnItemSelectedListener, OnRefreshListener {

    /**
     * Request code for the login screen; onActivityResult matches it to resume the row tap stored
     * in clickedPosition.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    @BindView(R.id.tv_left_tab)
    TextView tvLeftTab;
    @BindView(R.id.iv_indicator)
    ImageView ivIndicator;
    @BindView(R.id.csl_left_tab)
    ConstraintLayout cslLeftTab;
    @BindView(R.id.rcv_right_tab)
    RecyclerView rcvRightTab;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srlContent;

    /**
     * Marked for the presenter framework; requestData sends all three requests through it.
     */
    @PresenterVariable
    private LeaderboardPresenter presenter;

    private LeaderboardRightAdapter rightAdapter;
    /**
     * Recreated on each content response. The click handlers and onActivityResult read rows from
     * it, and it stays null until the first content arrives.
     */
    LeaderboardContentAdapter contentAdapter;

    /**
     * Kept so onItemSelected can dismiss whichever popup produced the selection and onDestroy can
     * destroy them; each time a popup opens it replaces the previous reference.
     */
    private BasePopupView channelPopup, timePopup;
    private ObjectAnimator indicatorAnimator;

    /**
     * Formatted refresh time of the last content response, sent as dataDate when a row opens the
     * price trend screen.
     */
    private String dataDate;
    /**
     * Read from the arguments, sent with every content request, and used with rankId to pick the
     * page id and name.
     */
    private String riseFallType;

    /**
     * Report list from the first response, handed to each new LeaderboardContentAdapter.
     */
    private List<HomePriceCenterBean.ReportList> reportList;

    /**
     * Compared with two rank names in getLeaderboardContent to decide whether the special row is
     * inserted.
     */
    private String rankName;

    /**
     * Sent with the header and content requests; it also selects the colour rule in
     * fillContentBeans and the page id, name and type.
     */
    private String rankId;

    /**
     * The three request types accepted by requestData, issued in this order during the initial
     * load.
     */
    private final int requestReport = 0;

    private final int requestHeader = 1;

    private final int requestContent = 2;

    /**
     * Row index remembered when a tap needs login first, so onActivityResult can open that row
     * once login succeeds.
     */
    private int clickedPosition = 0;

    public LeaderboardFragment() {
    }

    /**
     * 获取实例
     */
    public static LeaderboardFragment newInstance(LeaderboardEnum rank) {
        // These keys must match the ones read back in initViewsAndEvents.
        Bundle bundle = new Bundle();
        bundle.putString("rankName", rank.getRankName());
        bundle.putString("rankId", rank.getRankId());
        bundle.putString("riseFallType", rank.getRiseFallType());

        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return srlContent;
    }

    /**
     * Right-hand headers only. The first header of each response is removed and kept in
     * currentHeader instead, so indexes here match the right adapter positions and the time popup
     * position used in onItemSelected.
     */
    private final List<LeaderboardHeaderBean> headerBeans = new ArrayList<>();

    /**
     * 选中的左边标签
     */
    private LeaderboardHeaderBean currentHeader = null;

    @Override
    protected int getContentView() {
        return R.layout.fragment_leaderboard;
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments come from newInstance; without them rankName, rankId and riseFallType stay
        // null.
        if (getArguments() != null) {
            rankName = getArguments().getString("rankName");
            rankId = getArguments().getString("rankId");
            riseFallType = getArguments().getString("riseFallType");
        }
        srlContent.setOnRefreshListener(this);
        // Only pull-to-refresh is used because the table has no paging.
        srlContent.setEnableLoadMore(false);

        // Rotates the left tab arrow between 0 and 90 degrees in 200 ms; showChannelPopup resets
        // the start and end values before each run, so the same animator turns the arrow both
        // ways.
        indicatorAnimator = ObjectAnimator.ofFloat(ivIndicator, "rotation", 0F, 90F);
        indicatorAnimator.setDuration(200);
    }

    @Override
    public void requestData(int type) {
        // Values other than the three request constants are ignored.
        switch (type) {
            case requestReport:
                presenter.getReportList();
                break;
            case requestHeader:
                presenter.getLeaderboardHeader(rankId);
                break;
            case requestContent:
                // channelId starts empty and timeType starts at "0" until the user picks a filter.
                presenter.getLeaderboardContent(rankId, channelId, timeType, riseFallType);
                break;
        }
    }

    private void setupRightTab() {
        rightAdapter = new LeaderboardRightAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, Math.max(1, headerBeans.size()));
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rcvRightTab.setLayoutManager(layoutManager);
        // Each header except the first becomes one grid column, so the span count equals
        // headerBeans.size() at this moment; it must be called after headerBeans is refilled, and
        // the span count is kept at one or more when only one header arrived.
        rcvRightTab.setAdapter(rightAdapter);
        rightAdapter.setListener(this);
    }

    /**
     * 设置左侧标签内容
     */
    private void setupLeftTab(LeaderboardHeaderBean leftHeader) {
        // Stored for getLeaderboardContent, which uses this header's field as the first table
        // column.
        currentHeader = leftHeader;
        // Font, colour and arrow visibility depend on whether the left header has filters. With
        // none it gets typeface 1, gray text and no arrow; with filters it gets typeface 2, black
        // text and a visible arrow.
        tvLeftTab.setTypeface(Tools.isEmpty(currentHeader.getFilter()) ? FontManager.getInstance().getTypeface(1) : FontManager.getInstance().getTypeface(2));
        tvLeftTab.setIncludeFontPadding(false);
        tvLeftTab.setTextColor(Tools.isEmpty(currentHeader.getFilter()) ? ContextCompat.getColor(mContext, R.color.text_font_gray) : ContextCompat.getColor(mContext, R.color.text_font_black));
        tvLeftTab.setText(currentHeader.getName());
        ivIndicator.setVisibility(Tools.isEmpty(currentHeader.getFilter()) ? View.GONE : View.VISIBLE);
        // Marks the first filter as the default choice and lets the tab open the channel popup;
        // with no filters no click listener is set.
        if (!Tools.isEmpty(currentHeader.getFilter())) {
            currentHeader.getFilter().get(0).isSelected = true;
            cslLeftTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rotation is 0 only while the arrow is at rest, so taps while the popup is
                    // open or the arrow is turning do nothing.
                    if (ivIndicator.getRotation() == 0) {
                        showChannelPopup(currentHeader.getFilter());
                    }
                }
            });
        }

    }

    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Starts the load chain; the header and content requests follow from the presenter
        // callbacks.
        requestData(requestReport); // 请求绑定报告的数据
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views may already be unbound at this point, hence the null check; the popups are torn
        // down through the popup library.
        if (ivIndicator != null) {
            ivIndicator.clearAnimation();
        }
        if (channelPopup != null) {
            channelPopup.destroy();
        }
        if (timePopup != null) {
            timePopup.destroy();
        }
    }

    @Override
    public void onFoldToggle(List<LeaderboardHeaderBean.FilterBean> filterBeanList, final ImageView indicator, int position) {
        // The position passed in comes back through onItemSelected and indexes headerBeans, so the
        // chosen time name is written to that column.
        LeaderboardAttachPopup attachPopup = new LeaderboardAttachPopup(mContext, filterBeanList, "TIME_TYPE", position);
        timePopup = new XPopup.Builder(getContext())
                .atView(findViewById(R.id.csl_tab))
                .enableDrag(true)
                .isClickThrough(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        // The same call runs before show and before dismiss, so the right adapter
                        // turns the arrow in each direction.
                        rightAdapter.animateIndicator(indicator);
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        rightAdapter.animateIndicator(indicator);
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Resets the arrow to rest after dismiss so the next open starts from 0.
                        indicator.setRotation(0);
                    }
                })
                .asCustom(attachPopup);
        attachPopup.setOnItemSelectedListener(this);
        timePopup.show();
    }

    public void showChannelPopup(List<LeaderboardHeaderBean.FilterBean> filterBeanList) {
        // Position -1 because the channel popup belongs to the left tab, not a right column;
        // onItemSelected ignores position for CHANNEL_ID.
        LeaderboardAttachPopup channelPopup = new LeaderboardAttachPopup(mContext, filterBeanList, "CHANNEL_ID", -1);
        this.channelPopup = new XPopup.Builder(getContext())
                .atView(findViewById(R.id.csl_tab))
                .enableDrag(true)
                .isClickThrough(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        // Start and end values are set before each run, so one animator turns the
                        // arrow to 90 on show and back to 0 on dismiss.
                        indicatorAnimator.setFloatValues(0, 90F);
                        indicatorAnimator.start();
                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        indicatorAnimator.setFloatValues(90F, 0);
                        indicatorAnimator.start();
                    }
                })
                .asCustom(channelPopup);
        channelPopup.setOnItemSelectedListener(this);
        this.channelPopup.show();
    }

    /**
     * Current filter values sent with every content request; they persist across refreshes until
     * another popup choice replaces them.
     */
    private String channelId = "";
    private String timeType = "0";

    @Override
    public void onItemSelected(Integer id, String type, String content, int position) {
        // The type string given when the popup was built tells which filter changed; each branch
        // dismisses its own popup and reloads the content with the new value.
        if (type.equals("CHANNEL_ID")) {
            tvLeftTab.setText(content);
            channelId = String.valueOf(id);
            //发送获取表格详情的请求
            channelPopup.dismiss();
            requestData(requestContent);
        }
        if (type.equals("TIME_TYPE")) {
            // Example: choosing a time option in the popup opened from column 2 renames
            // headerBeans item 2 and redraws only that cell.
            headerBeans.get(position).setName(content);
            rightAdapter.notifyItemChanged(position);

            timeType = String.valueOf(id);
            //发送获取表格详情的请求
            timePopup.dismiss();
            requestData(requestContent);
        }
    }

    @Override
    public void getLeaderboardHeader(LeaderboardHeaderModel headerModel) {
        // A null or empty header list leaves the tabs untouched and issues no content request.
        if (headerModel == null || Tools.isEmpty(headerModel.getHeads())) {
            return;
        }
        // Removing index 0 after using it for the left tab leaves only the right-hand headers, so
        // 4 heads leave 3 columns; the model's own list is changed in place.
        setupLeftTab(headerModel.getHeads().get(0));
        headerModel.getHeads().remove(0);

        headerBeans.clear();
        headerBeans.addAll(headerModel.getHeads());
        // A new right adapter is created on every header response.
        setupRightTab();
        // Each filtered column shows its first filter name and marks that filter selected until
        // the time popup changes it.
        for (LeaderboardHeaderBean bean : headerBeans) {
            if (!Tools.isEmpty(bean.getFilter())) {
                bean.setName(bean.getFilter().get(0).getName());
                bean.getFilter().get(0).isSelected = true;
            }
        }
        rightAdapter.setNewData(headerBeans);
        //获取表单内容
        requestData(requestContent);
    }

    @Override
    public void getLeaderboardContent(LeaderboardPriceModel priceModel) {
        //没表头，null
        if (currentHeader == null || priceModel == null) {
            // Content that arrives before any header has been set, or a null model, is dropped.
            return;
        }
        // Only a LeaderboardActivity host receives the refresh time; other hosts skip it.
        if (getActivity() != null && getActivity() instanceof LeaderboardActivity) {
            ((LeaderboardActivity) getActivity()).setRefreshTime(priceModel.getRefreshDataTime());
        }
        // Kept for the detail request sent when a row is tapped.
        dataDate = DateUtils.formatDate(new Date(priceModel.getRefreshDataTime()));
        //表头bean设置数据
        List<LeaderboardFiledBean> fieldBeans = new ArrayList<>();
        // Column descriptors: index 0 is the left header, followed by one entry per right header
        // in headerBeans order; fillContentBeans skips index 0.
        LeaderboardFiledBean filedBeanLeft = new LeaderboardFiledBean();
        filedBeanLeft.changeColor = currentHeader.getChangeColor();
        filedBeanLeft.field = currentHeader.getField();
        fieldBeans.add(filedBeanLeft);
        for (LeaderboardHeaderBean leaderBean : headerBeans) {
            LeaderboardFiledBean filedBeanRight = new LeaderboardFiledBean();
            filedBeanRight.changeColor = leaderBean.getChangeColor();
            filedBeanRight.field = leaderBean.getField();
            fieldBeans.add(filedBeanRight);
        }
        //表格内容bean设置数据
        List<LeaderboardContentBean> contentBeans = new ArrayList<>();
        // With no prices, contentBeans stays empty.
        if (!Tools.isEmpty(priceModel.getPrices())) {
            //通过反射 填充数据
            fillContentBeans(priceModel.getPrices(), fieldBeans, contentBeans);
        }
        // A fresh adapter and layout manager replace the old ones on every response, refreshes
        // included.
        contentAdapter = new LeaderboardContentAdapter(mContext, reportList);
        rcvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rcvContent.setAdapter(contentAdapter);

        // For these two rank names the viewType 1 row is always added: 10 rows get it appended at
        // index 10, 40 rows get it at 29 so old rows 29 to 39 shift to 30 to 40, and an empty list
        // shows only that row, so the empty state never appears.
        if ("涨幅榜".equals(rankName) || "跌幅榜".equals(rankName)) {
            // 在第 29 位（或末尾）插入一条 viewType 为 1 的特殊条目
            if (contentBeans.size() <= 29) {
                contentBeans.add(new LeaderboardContentBean(1));
            } else {
                contentBeans.add(29, new LeaderboardContentBean(1));
            }
            contentAdapter.setNewData(contentBeans);
        } else {
            // Other ranks show the empty state when no rows were built.
            if (Tools.isEmpty(contentBeans)) {
                contentAdapter.setNewData(null);
                showEmpty("暂无数据");
            } else {
                contentAdapter.setNewData(contentBeans);
            }
        }
        // Both listeners point here: the adapter-level item click and the adapter's own
        // OnItemClick callback.
        contentAdapter.setOnItemClickListener(this);
        contentAdapter.setOnItemClick(this);
    }

    @Override
    public void getReportList(List<HomePriceCenterBean.ReportList> reportLists) {
        // Stored before the header request so the content adapter built later receives it.
        reportList = reportLists;
        //请求获取表头的数据
        requestData(requestHeader);
    }

    /**
     * 填充表格内容的bean
     */
    private void fillContentBeans(List<LeaderboardPriceModel.PricesBean> prices, List<LeaderboardFiledBean> fieldBeans,
                                  List<LeaderboardContentBean> contentBeans) {
        // Builds one content bean per price row, copying the identity fields that are used later
        // when the row is tapped.
        for (int j = 0; j < prices.size(); j++) {
            LeaderboardContentBean contentBean = new LeaderboardContentBean();
            contentBean.title = prices.get(j).getTitle();
            contentBean.varietiesId = prices.get(j).getVarietiesId();
            contentBean.varietiesName = prices.get(j).getVarietiesName();
            contentBean.businessType = prices.get(j).getBusinessType();
            // businessId is kept as a string for the detail request.
            contentBean.businessId = String.valueOf(prices.get(j).getBusinessId());
            contentBean.indexPriceType = prices.get(j).getIndexPriceType();
            contentBean.twoLevelBusinessType = prices.get(j).getTwoLevelBusinessType();
            // Colour flag kept for rows with no priceRiseOrFall column and for ranks other than 1
            // and 2.
            String isColor = "01";
            // Starts at 1 so the left column's field is not read here; each remaining field name
            // is looked up as a declared field of PricesBean.
            for (int k = 1; k < fieldBeans.size(); k++) {
                LeaderboardRightContentBean rightContentBean = new LeaderboardRightContentBean();
                String fieldName;
                //反射取值
                try {
                    rightContentBean.headName = fieldBeans.get(k).field;
                    fieldName = fieldBeans.get(k).field;

                    // getDeclaredField finds only fields declared directly on PricesBean; a name
                    // with no such field is logged and that column is left out of dataList.
                    Field prices1 = LeaderboardPriceModel.PricesBean.class.getDeclaredField(fieldName);
                    // Lifts the Java access check so private fields can be read.
                    prices1.setAccessible(true);
                    rightContentBean.content = prices1.get(prices.get(j));
                    contentBean.dataList.add(rightContentBean);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                //标记颜色
                if (rankId.equals("1") || rankId.equals("2")) {
                    switch (rankId) {
                        case "1":
                            if (rightContentBean.headName.equals("priceRiseOrFall")) {
                                float riseOrFall;
                                String v = "00";
                                try {
                                    // Example: content "2.5" gives "10", "-1.2" gives "11" and "0"
                                    // gives "00"; text that does not parse also leaves "00".
                                    riseOrFall = Float.parseFloat(rightContentBean.content.toString());
                                    if (riseOrFall > 0) {
                                        v = "10";
                                    } else if (riseOrFall < 0) {
                                        v = "11";
                                    } else {
                                        v = "00";
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // If several columns are named priceRiseOrFall, the last one
                                // decides the flag.
                                isColor = String.valueOf(v);
                            }
                            break;
                        case "2":
                            if (rightContentBean.headName.equals("priceRiseOrFall")) {
                                float riseOrFall;
                                String v = "00";
                                try {
                                    riseOrFall = Float.parseFloat(rightContentBean.content.toString());
                                    if (riseOrFall > 0) {
                                        v = "10";
                                    } else if (riseOrFall < 0) {
                                        v = "11";
                                    } else {
                                        v = "00";
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                isColor = String.valueOf(v);
                            }
                            break;
                    }
                }
            }
            contentBean.isColor = isColor;

            contentBeans.add(contentBean);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        // The inserted special row is not a price row and opens nothing.
        if (contentAdapter.getData().get(position).viewType == 1) {
            return;
        }

        // Without login, the position is saved and the login screen is started for a result;
        // onActivityResult then finishes the tap.
        if (!checkAndLogin()) {
            clickedPosition = position;
            readyGoLoginForResult(REQUEST_CODE_LOGIN);
            return;
        }

        // Builds the detail request and price model from the row plus dataDate, then opens
        // PriceTrendActivity; an out-of-range position is only logged.
        try {
            LeaderboardContentBean contentBean = contentAdapter.getData().get(position);
            Bundle bundle = new Bundle();

            PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
            requestBean.businessId = contentBean.businessId;
            requestBean.businessType = String.valueOf(contentBean.businessType);
            requestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
            requestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
            requestBean.dataDate = dataDate;
            bundle.putSerializable("REQUEST_PARAMETER", requestBean);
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
    public void onItemClick(final int position) {
        // Same navigation as the adapter click, reached from the adapter's OnItemClick callback
        // and gated by checkLogin.
        if (!checkLogin()) {
            clickedPosition = position;
            readyGoLoginForResult(REQUEST_CODE_LOGIN);
            return;
        }
        try {
            LeaderboardContentBean contentBean = contentAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
            requestBean.businessId = contentBean.businessId;
            requestBean.businessType = String.valueOf(contentBean.businessType);
            requestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
            requestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
            requestBean.dataDate = dataDate;
            bundle.putSerializable("REQUEST_PARAMETER", requestBean);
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
        // Only a successful login resumes the tap. clickedPosition, which defaults to 0, picks the
        // row, and if the list changed in the meantime a bad index is only logged.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            try {
                LeaderboardContentBean contentBean = contentAdapter.getData().get(clickedPosition);
                Bundle bundle = new Bundle();
                PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
                requestBean.businessId = contentBean.businessId;
                requestBean.businessType = String.valueOf(contentBean.businessType);
                requestBean.indexPriceType = String.valueOf(contentBean.indexPriceType);
                requestBean.twoLevelBusinessType = String.valueOf(contentBean.twoLevelBusinessType);
                requestBean.dataDate = dataDate;
                bundle.putSerializable("REQUEST_PARAMETER", requestBean);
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads only the content and keeps the current headers, report list and filters.
        requestData(requestContent);
    }

    @Override
    public void stopRefresh() {
        // srlContent is set to null when the bindings are cleared, so a late callback can find it
        // null.
        if (srlContent != null) {
            srlContent.finishRefresh();
        }
    }

    @Override
    public String getPageId() {
        // Returns a page id for ranks 1 to 4, with rank 1 split by riseFallType; any other rankId
        // gives null.
        switch (rankId) {
            case "1":
                if ("1".equals(riseFallType)) {
                    return "101010001";
                } else {
                    return "101010002";
                }
            case "2":
                return "101010003";
            case "3":
                return "101010004";
            case "4":
                return "101010005";
        }
        return null;
    }

    @Override
    public String getPageName() {
        // Uses the same rankId and riseFallType mapping as getPageId to give the page name.
        switch (rankId) {
            case "1":
                if ("1".equals(riseFallType)) {
                    return "涨幅榜";
                } else {
                    return "跌幅榜";
                }
            case "2":
                return "利润榜";
            case "3":
                return "价格振幅";
            case "4":
                return "价格分位";
        }
        return null;
    }

    @Override
    public String getPageType() {
        // Every known rankId gives the same page type; unknown ones give null.
        switch (rankId) {
            case "1":
                if ("1".equals(riseFallType)) {
                    return "101";
                } else {
                    return "101";
                }
            case "2":
                return "101";
            case "3":
                return "101";
            case "4":
                return "101";
        }
        return null;
    }

    @Override
    public String getPageLevel() {
        // Constant page level for every ranking.
        return "1";
    }
}
