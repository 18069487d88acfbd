/*
 * Shows a refreshable list of public macro-data entries, optionally narrowed to one macro category
 * passed in the launch bundle. Setup attaches the refresh listener and adapter, then asks
 * MacroDataPresenter for the list keyed by macroId. The presenter answers through macroDataList,
 * which fills or empties the adapter and ends any pull-to-refresh. Pulling to refresh repeats the
 * same request. The stored macroName drives the page id and page name that getPageId and
 * getPageName return.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.HomePriceCenterBean;
import com.taldelia.shihuatong.model.MacroDataListModel;
import com.taldelia.shihuatong.presenter.IMacroDataView;
import com.taldelia.shihuatong.presenter.MacroDataPresenter;
import com.taldelia.shihuatong.ui.adapter.MacroDataListAdapter;
import com.taldelia.shihuatong.utils.Tools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@CreatePresenter(presenter = MacroDataPresenter.class)
public class MacroDataActivity extends BaseMvpActivity implements IMacroDataView, OnRefreshListener {

    /**
     * Only this request code makes requestData call the presenter; any other code is ignored.
     */
    private static final int LIST_REQUEST = 0;//列表
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.srl_content)
    SmartRefreshLayout srl;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private MacroDataListAdapter adapter;
    private long macroId;
    /**
     * Starts empty, and the bundle read also falls back to empty, so the switch statements on it
     * never receive null (a switch on a null String throws).
     */
    private String macroName = "";

    @PresenterVariable
    private MacroDataPresenter presenter;

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.srl_content);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_macro_data;
    }

    /**
     * With no bundle (the data tab's entry), macroId stays 0 and macroName stays empty: the page
     * of every region.
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            this.macroId = bundle.getLong("macro_id");
            this.macroName = bundle.getString("macro_name", "");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("公开数据");
        // The adapter must exist before requestData runs, because macroDataList writes the
        // presenter's answer into it.
        setupRecyclerView();
        requestData(LIST_REQUEST);
    }

    private void setupRecyclerView() {
        srl.setOnRefreshListener(this);
        adapter = new MacroDataListAdapter();
        rvContent.setAdapter(adapter);
    }

    @Override
    public void requestData(int requestCode) {
        switch (requestCode) {
            case LIST_REQUEST:
                presenter.getInterpretList(macroId);
                break;
            default:
                break;
        }
    }

    @Override
    public void macroDataList(List<MacroDataListModel.MacroList> list) {
        // A null list and an empty list both clear the adapter and show the empty state.
        // stopRefresh runs in both branches, so the refresh indicator ends even when nothing
        // arrives.
        if (list == null || Tools.isEmpty(list)) {
            adapter.setNewData(null);
            showEmpty();
        } else {
            adapter.setNewData(list);
        }
        stopRefresh();
    }

    @Override
    public void exponentList(HomePriceCenterBean bean) {

    }

    @OnClick(R.id.imb_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imb_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(LIST_REQUEST);
    }

    @Override
    public void stopRefresh() {
        super.stopRefresh();
        // Unbinding the view binding sets srl to null, so this check keeps a call made after
        // unbinding from throwing.
        if (srl != null) srl.finishRefresh();
    }

    /***
     * 根据宏观数据名称获取对应的ans上报中Event_id 后面的参数*/
    public String getPageIdByMacroName() {
        // Example: macroName "工业" yields "101017002". An empty name (no bundle) or any unlisted
        // name falls to the default, "101017007".
        switch (macroName) {
            case "国民经济":
                return "101017001";
            case "工业":
                return "101017002";
            case "交通运输":
                return "101017003";
            case "房地产":
                return "101017004";
            case "金融":
                return "101017005";
            default:
                return "101017007";
        }
    }

    public String getPageTypeByMacroName() {
        // Every name, listed or not, reaches the single return, so the result is "101" for every
        // category.
        switch (macroName) {
            case "国民经济":
            case "工业":
            case "交通运输":
            case "房地产":
            case "金融":
            default:
                return "101";
        }
    }

    @Override
    public String getPageId() {
        return getPageIdByMacroName();
    }

    @Override
    public String getPageName() {
        // Example: with no bundle, macroName is empty and the reported name is "公开数据全部"; with "金融"
        // the reported name is "金融".
        return StringUtils.isEmpty(macroName) ? "公开数据全部" : macroName;
    }

    @Override
    public String getPageType() {
        return getPageTypeByMacroName();
    }
}
