/*
 * Displays a paged list of report articles below a header that holds a change summary and a nested
 * list of current entries, and fills each part from its own presenter request. initViewsAndEvents
 * builds the views and starts all three requests through requestData, and the presenter answers
 * through oilChange, oilCurrent and oilReport. Pull-to-refresh asks for all three again from page
 * 1, while load-more asks only for the next report page. The pageNum field is shared between
 * onLoadMore and oilReport, and stopRefresh ends both refresh indicators.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.OilChangeModel;
import com.taldelia.shihuatong.model.OilCurrentModel;
import com.taldelia.shihuatong.model.OilReportModel;
import com.taldelia.shihuatong.presenter.IOilDynamicView;
import com.taldelia.shihuatong.presenter.OilDynamicPresenter;
import com.taldelia.shihuatong.ui.adapter.OilReportAdapter;
import com.taldelia.shihuatong.ui.adapter.TimeOilAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

@CreatePresenter(presenter = OilDynamicPresenter.class)
public class OilDynamicActivity extends BaseMvpActivity implements IOilDynamicView, OnRefreshLoadMoreListener {


    @BindView(R.id.rcv_oil_papaer)
    RecyclerView rcvOilPaper;
    @BindView(R.id.srl_oil_papaer)
    SmartRefreshLayout srlOilPapaer;
    @PresenterVariable
    private OilDynamicPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imb_back)
    ImageView ivBack;


    /**
     * These header views come from the inflated header, not from the bound layout, so unbind never
     * clears them.
     */
    private TextView dynamicText;
    private TextView dynamicPercentage;
    private TextView monitoringDate;
    private TextView changeText;
    private RecyclerView timeOilRecycler;
    private ConstraintLayout changeLayout;


    private TimeOilAdapter timeOilAdapter;
    private OilReportAdapter oilReportAdapter;

    /**
     * Type codes that requestData maps to presenter calls; they are final with constant values so
     * they can serve as switch case labels.
     */
    private final int changeType = 1;
    private final int currentType = 2;
    private final int reportType = 3;
    /**
     * Page number last reported by the server for the report list; it starts at 1 and onRefresh
     * resets it to 1.
     */
    private int pageNum = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_oil_dynamic;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("原油动态");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header must be built before the first report request, because it is attached to the
        // report adapter and its own requests go out first.
        initReportView();
        initRefreshLayout();

        requestData(reportType);

    }

    private void initRefreshLayout() {
        srlOilPapaer.setOnRefreshLoadMoreListener(this);
    }

    private void initReportView() {
        oilReportAdapter = new OilReportAdapter();
        rcvOilPaper.setLayoutManager(new LinearLayoutManager(mContext));
        rcvOilPaper.setAdapter(oilReportAdapter);

        View headerView = getLayoutInflater().inflate(R.layout.activity_oil_dynamic_header, rcvOilPaper, false);

        changeLayout = headerView.findViewById(R.id.csl_oil_change);
        dynamicText = headerView.findViewById(R.id.tv_oil_dynamic);
        dynamicPercentage = headerView.findViewById(R.id.tv_oil_dynamic_percentage);
        monitoringDate = headerView.findViewById(R.id.tv_monitoring_date);
        changeText = headerView.findViewById(R.id.tv_change);
        timeOilRecycler = headerView.findViewById(R.id.rcv_time_oil);
        oilReportAdapter.addHeaderView(headerView);

        // The time adapter is created before any request is sent, so oilCurrent always finds it
        // set.
        initTimeOilView();

        requestData(changeType);
        requestData(currentType);


    }

    private void initTimeOilView() {
        timeOilAdapter = new TimeOilAdapter();
        timeOilRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        timeOilRecycler.setAdapter(timeOilAdapter);
    }


    @Override
    public String getPageId() {
        return "101007";
    }

    @Override
    public String getPageName() {
        return "原油动态";
    }

    @Override
    public String getPageType() {
        return "101";
    }

    @Override
    public void requestData(int dynamicType) {
        // A type code that matches no case sends no request.
        switch (dynamicType) {
            case currentType:
                presenter.oilCurrent();
                break;
            case changeType:
                presenter.oilChange();
                break;
            case reportType:
                presenter.oilReport(pageNum);
                break;
        }
    }

    /**
     * Reads rows by position: row 0 gives name and value, row 1 gives the change text and row 2
     * gives the date, so a shown header needs at least three rows.
     */
    @Override
    public void oilChange(OilChangeModel model) {
        // Hide the change header when the first row has neither name nor value
        if (StringUtils.isEmpty(model.getRows().get(0).getName()) && StringUtils.isEmpty(model.getRows().get(0).getValue())) {

            changeLayout.setVisibility(View.GONE);
        } else {
            changeLayout.setVisibility(View.VISIBLE);
            dynamicText.setText(model.getRows().get(0).getName());
            dynamicPercentage.setText(model.getRows().get(0).getValue());
            monitoringDate.setText(model.getRows().get(2).getValue());
            changeText.setText(model.getRows().get(1).getValue());
        }


    }

    @Override
    public void oilCurrent(OilCurrentModel model) {
        // Replaces the whole nested list on each response, so a refresh does not append duplicate
        // entries.
        timeOilAdapter.setNewData(model.getOil().getCurrent());
    }

    @Override
    public void oilReport(OilReportModel model) {

        // Page 1 replaces the list and shows the empty view when it has no articles, while later
        // pages append only non-empty results and leave the list unchanged otherwise.
        if (model.getPageNum() == 1) {
            if (Tools.isEmpty(model.getArticles())) {
                oilReportAdapter.setNewData(null);
                oilReportAdapter.setEmptyView(Tools.getEmptyView(this));
            } else {
                oilReportAdapter.setNewData(model.getArticles());
            }
        } else {
            if (!Tools.isEmpty(model.getArticles())) {
                oilReportAdapter.addData(model.getArticles());
            }
        }


        pageNum = model.getPageNum();

        // Load-more is disabled only when the returned page number exceeds the page count, for
        // example page 4 with 3 pages, and the notice appears only if items are already shown.
        if (pageNum > model.getPages()) {
            if (!Tools.isEmpty(oilReportAdapter.getData())) {
                ToastUtil.showDefaultToast(mContext, "已经是最后一页");
            }
            srlOilPapaer.finishLoadMoreWithNoMoreData();
        } else {
            srlOilPapaer.resetNoMoreData();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested and pageNum restored; oilReport sets it to the page the
        // server returns.
        pageNum++;
        requestData(reportType);
        // If no response arrives, pageNum stays at the last loaded page, so the next load-more
        // asks for the same page again.
        pageNum--;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        requestData(reportType);
        requestData(changeType);
        requestData(currentType);
    }


    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // The check skips the calls when the layout field is null, for example after unbind, and
        // both indicators are finished because either gesture may have started this request.
        if (null != srlOilPapaer) {
            srlOilPapaer.finishRefresh();
            srlOilPapaer.finishLoadMore();
        }
    }
}
