/*
 * Shows price tabs for one variety and feeds the chosen business types to an embedded details
 * fragment. The arguments supply the variety id; initViewsAndEvents sets up two tab adapters and
 * adds the details fragment, and the lazy load asks the presenter for the variety's top-level
 * business types. When they arrive, the first type is selected. Selecting a type fills the
 * second-level tab row from its children, or hides the row when it has none. refreshDetails then
 * hands the variety, business type, second-level type and child count to the details fragment, and
 * tab clicks rerun this selection.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;
import com.taldelia.shihuatong.model.PriceCenterContentParameterBean;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.presenter.IPriceCenterView;
import com.taldelia.shihuatong.presenter.PriceCenterPresenter;
import com.taldelia.shihuatong.ui.adapter.PriceListTypeNavAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

//价格趋势列表主页
@CreatePresenter(presenter = PriceCenterPresenter.class)
public class PriceTrendListFragment extends BaseLazyMvpFragment implements IPriceCenterView {
@BindView(R.id.rv_indicator_tab)
RecyclerView rvIndicatorTab;
    @PresenterVariable
    private PriceCenterPresenter presenter;
    @BindView(R.id.ll_price_type)
    LinearLayout llPriceType;
    public String varietyKey;

    @BindView(R.id.ll_product_name)
    LinearLayout llProductName;
    /**顶级业务类型*/
    private List<PriceCenterBusinessTypeModel.BusinessTypeBean> businessTypes;
    /**
     * Child fragment that shows the prices; refreshDetails pushes each new parameter set into it.
     */
    private PriceCenterDetailsFragment detailsFragment;
    private PriceListTypeNavAdapter typeNavAdapter;
    private PriceListTypeNavAdapter priceTypeNavAdapter;
    /**二级业务类型*/
    private List<PriceCenterBusinessTypeModel.BusinessTypeBean> priceTypes;
    @BindView(R.id.rv_price_type_tab)
    RecyclerView rvPriceTypeTab;
    private static final int REQUEST_TYPE_DEFAULT = 0;
    /**
     * Stays empty unless the arguments supply a variety, and requestData sends it to the presenter
     * either way.
     */
    private String varietiesId = "";
    private String varietiesName = "";
    private String businessType = "";
    /**二级业务类型*/
    private String selectedBusinessType = "";
    private PriceCenterModel centerModel;

    public static PriceTrendListFragment newInstance(PriceCenterModel centerModel) {
        PriceTrendListFragment fragment = new PriceTrendListFragment();
        Bundle args = new Bundle();
        // The model must be Parcelable; initViewsAndEvents reads it back under the same key.
        args.putParcelable("PRICE_CENTER_LIST", centerModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_price_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        if (getArguments() != null) {
            centerModel = getArguments().getParcelable("PRICE_CENTER_LIST");
            if (centerModel != null) {
                varietiesId = centerModel.varietiesId;
                varietiesName = centerModel.varietiesName;
                businessType = centerModel.businessType;
            }
        }
            // The product name row is hidden in every case.
            llProductName.setVisibility(View.GONE);

        // The details fragment is added here, before lazyLoadData can bring a response, so it
        // exists when the first refreshDetails runs.
        initAdapters();
        addDetailsFragment();
    }

    @Override
    protected void lazyLoadData() {
        requestData(REQUEST_TYPE_DEFAULT);
    }


    private void initAdapters() {
        typeNavAdapter = new PriceListTypeNavAdapter(new ArrayList<>());
        rvIndicatorTab.setAdapter(typeNavAdapter);
        priceTypeNavAdapter = new PriceListTypeNavAdapter(new ArrayList<>());
        rvPriceTypeTab.setAdapter(priceTypeNavAdapter);
        // Both tab rows use the same adapter class, but their clicks go to separate handlers.
        typeNavAdapter.setOnItemClickListener(this::onBusinessTypeSelected);
        priceTypeNavAdapter.setOnItemClickListener(this::onPriceTypeSelected);
    }



     /**
     * 顶级业务类型点击事件
     */
    private void onBusinessTypeSelected(BaseQuickAdapter adapter, View view, int position) {
        selectBusinessType(position);
    }

    /**
     * priceTypes holds the children of the last top-level type that had any. The second-level row
     * is visible only then, so clicks index into that list.
     */
    private void onPriceTypeSelected(BaseQuickAdapter adapter, View view, int position) {
        priceTypeNavAdapter.setSelectedPosition(position);
        selectedBusinessType = priceTypes.get(position).getBusinessType();
        refreshDetails(priceTypes.size());
    }

    private void addDetailsFragment() {
        detailsFragment = new PriceCenterDetailsFragment();
        detailsFragment = PriceCenterDetailsFragment.newInstanceHideSwipe(true);
        // The fragment is added through the child fragment manager into the R.id.fragment
        // container, so it lives inside this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fragment,detailsFragment);
        transaction.commit();
    }

    @Override
    public void requestData(int requestType) {
        if (requestType == REQUEST_TYPE_DEFAULT) {
            presenter.getBusinessTypeByVarietiesId(varietiesId);
        }
    }

/**
 * 获取所有顶级业务类型
 * 如中间导航 市场价格，企业价格，国际价格
 */
    @Override
    public void getBusinessTypeByVarietiesId(PriceCenterBusinessTypeModel model) {
        // With no business types, the empty state is shown and nothing is selected, so the details
        // fragment keeps its earlier parameters.
        if (Tools.isEmpty(model.getBusinessList())) {
            showEmpty();
            return;
        }
        businessTypes = model.getBusinessList();
        typeNavAdapter.setNewData(businessTypes);
        selectBusinessType(0);
    }

    /**
     * Example: choosing a top-level type with three children sends child count 3 and the first
     * child's type, while one with no children sends "0" and 0.
     */
    private void selectBusinessType(int position) {
        typeNavAdapter.setSelectedPosition(position);
        businessType = businessTypes.get(position).getBusinessType();
        int type;
        if (Tools.isEmpty(businessTypes.get(position).getChildList())) {
            selectedBusinessType = "0";
            llPriceType.setVisibility(View.GONE);
            type = 0;
        } else {
            priceTypes = businessTypes.get(position).getChildList();
            type = priceTypes.size();
            selectedBusinessType = priceTypes.get(0).getBusinessType();
            priceTypeNavAdapter.setNewData(priceTypes);
            priceTypeNavAdapter.setSelectedPosition(0);
            llPriceType.setVisibility(View.VISIBLE);
        }
        refreshDetails(type);

        // Analytics events go out for the first three tab positions only. This includes the
        // automatic selection of position 0 when a list arrives.
        switch (position) {
            case 0:
                AnsAgent.trackSimpleButtonClick(PriceTrendListFragment.this,"2146","市场价格");
                break;
            case 1:
                AnsAgent.trackSimpleButtonClick(PriceTrendListFragment.this,"2145","企业价格");
                break;
            case 2:
                AnsAgent.trackSimpleButtonClick(PriceTrendListFragment.this,"2147","国际价格");
                break;
            default:
                break;
        }
    }

    /**价格详情参数*/
    private void refreshDetails(int childCount) {
        // A new parameter bean is built on each call from the current shared fields, and the
        // details fragment is then asked to reload with it.
        PriceCenterContentParameterBean parameterBean = new PriceCenterContentParameterBean(varietiesId, businessType, selectedBusinessType, childCount);
        detailsFragment.setContentParameter(parameterBean);
        detailsFragment.reloadIfLoaded();
    }
}
