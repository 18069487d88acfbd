/*
 * Shows prices for a list of varieties using three tab rows (variety, indicator and an optional
 * price type), with a child PriceCenterDetailsFragment that displays the list itself. Varieties
 * arrive in the arguments, and the first one is chosen when the views are set up. The lazy load
 * then asks the presenter for that variety's business types. The presenter answers through
 * getBusinessTypeByVarietiesId, which fills the indicator tabs and selects the first one. Each
 * later selection updates the shared fields varietiesId, businessType and childBusinessType. It
 * then calls requestDetailContent, which hands those fields to the child fragment and reloads it.
 * addDetailsFragment must therefore run before the first selection.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel;
import com.taldelia.shihuatong.model.PriceCenterBusinessTypeModel.BusinessTypeBean;
import com.taldelia.shihuatong.model.PriceCenterContentParameterBean;
import com.taldelia.shihuatong.model.SubscribeDisplayPagePriceBean;
import com.taldelia.shihuatong.presenter.IPriceCenterView;
import com.taldelia.shihuatong.presenter.PriceCenterPresenter;
import com.taldelia.shihuatong.ui.adapter.PriceListBreedNavAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceListTypeNavAdapter;
import com.taldelia.shihuatong.ui.view.PriceListBreedNavPopup;
import com.taldelia.shihuatong.utils.Tools;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PriceCenterPresenter.class)
public class PriceCenterListFragment
        extends BaseLazyMvpFragment
        implements IPriceCenterView
{
    /**
     * requestData acts only on this value, so it is the only request type this fragment makes.
     */
    private static final int initialRequestType = 0;
    /**
     * Filled lazily by getAuthority and reused afterwards.
     */
    public String authority;

    @BindView(R.id.ll_indicator_type)
    LinearLayout llIndicatorType;
    @BindView(R.id.ll_price_type)
    LinearLayout llPriceType;
    @BindView(R.id.rv_product_name_tab)
    RecyclerView rvProductNameTab;
    @BindView(R.id.rl_option)
    RelativeLayout rlOption;
    @BindView(R.id.ll_product_name)
    LinearLayout llProductName;
    @BindView(R.id.rv_indicator_tab)
    RecyclerView rvIndicatorTab;
    @BindView(R.id.rv_price_type_tab)
    RecyclerView rvPriceTypeTab;

    @PresenterVariable
    private PriceCenterPresenter presenter;
    /**
     * Read back from the arguments in initViewsAndEvents; it stays null when the fragment was
     * created without arguments.
     */
    private ArrayList<SubscribeDisplayPagePriceBean> priceBeans;
    private PriceListBreedNavAdapter breedNavAdapter;
    /**
     * Replaced with each business-type response for the current variety; selectBusinessType
     * indexes into it.
     */
    private List<BusinessTypeBean> businessTypes;
    /**
     * Child types of the last selected business type that had any; it keeps its old value when a
     * type without children is selected.
     */
    private List<BusinessTypeBean> childTypes;
    private PriceListTypeNavAdapter typeNavAdapter;
    private PriceListTypeNavAdapter priceTypeNavAdapter;
    private PriceCenterDetailsFragment detailsFragment;

    /**
     * These fields start empty and are overwritten by the first bean and by tab selections;
     * requestDetailContent sends whatever they hold at that moment.
     */
    private String varietiesId = "";
    private String varietiesName = "";
    private String businessType = "";
    private String childBusinessType = "";

    public static PriceCenterListFragment newInstance(ArrayList<SubscribeDisplayPagePriceBean> priceBeans)
    {
        PriceCenterListFragment fragment = new PriceCenterListFragment();

        Bundle bundle = new Bundle();
        // Stored under the same key that initViewsAndEvents reads, so the list travels through the
        // fragment's arguments.
        bundle.putSerializable("PRICE_CENTER_LIST", priceBeans);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getContentView()
    {
        return R.layout.fragment_price_list;
    }

    @Override
    protected View getLoadingTargetView()
    {
        return null;
    }

    @Override
    protected void initViewsAndEvents()
    {
        if (getArguments() != null) {
            priceBeans = (ArrayList<SubscribeDisplayPagePriceBean>) getArguments().getSerializable("PRICE_CENTER_LIST");
            if(priceBeans != null && !priceBeans.isEmpty()) {
                // The id is turned into a string by concatenation, so a variety id of 5 becomes
                // "5".
                varietiesId = priceBeans.get(0).getVarietiesId() + "";
                varietiesName = priceBeans.get(0).getVarietiesName();
                businessType = priceBeans.get(0).getBusinessType();
            }
        }

        //品种超过3个时显示品种切换
        if(priceBeans != null && priceBeans.size() > 3)rlOption.setVisibility(View.VISIBLE);
        else rlOption.setVisibility(View.GONE);

        // Runs after priceBeans is read, because setupAdapters hands that list straight to the
        // variety adapter.
        setupAdapters();

        // The child fragment is attached here so that the later lazy load can already pass
        // parameters to it.
        addDetailsFragment();
    }

    @Override
    protected void lazyLoadData()
    {
        // The first load fetches business types for the variety picked in initViewsAndEvents.
        requestData(initialRequestType);
    }

    /**
     * 设置标签适配器
     */
    private void setupAdapters()
    {
        // Adapters start with empty lists and receive data through setNewData later; the indicator
        // row and the price-type row use separate instances of the same adapter class.
        breedNavAdapter = new PriceListBreedNavAdapter(new ArrayList<SubscribeDisplayPagePriceBean>());
        rvProductNameTab.setAdapter(breedNavAdapter);

        typeNavAdapter = new PriceListTypeNavAdapter(new ArrayList<BusinessTypeBean>());
        rvIndicatorTab.setAdapter(typeNavAdapter);

        priceTypeNavAdapter = new PriceListTypeNavAdapter(new ArrayList<BusinessTypeBean>());
        rvPriceTypeTab.setAdapter(priceTypeNavAdapter);

        breedNavAdapter.setNewData(priceBeans);

        // The variety handler is reached both through a tab tap and through the popup in
        // onOptionClick, which calls the listener registered here.
        breedNavAdapter.setOnItemClickListener((adapter, view, position) -> onBreedItemClick(adapter, view, position));
        typeNavAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
        priceTypeNavAdapter.setOnItemClickListener((adapter, view, position) -> onPriceTypeItemClick(adapter, view, position));
    }

    /**
     * 品种
     */
    private void onBreedItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Ignores indexes past the end of the variety list, including ones that come from the
        // popup.
        if (position >= priceBeans.size()) return;

        breedNavAdapter.setSelectedPosition(position);
        // Only the id changes; varietiesName keeps the first bean's name.
        varietiesId = priceBeans.get(position).getVarietiesId() + "";
        // Fetching the new variety's business types ends in selectBusinessType(0), so the
        // indicator tab goes back to the first entry.
        requestData(initialRequestType);
    }

    /**
     * 指标
     */
    private void onTypeItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        selectBusinessType(position);
    }

    /**
     * 价格类型
     */
    private void onPriceTypeItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        priceTypeNavAdapter.setSelectedPosition(position);
        // childTypes belongs to the current indicator; its size goes out with the request, as it
        // does in selectBusinessType.
        childBusinessType = childTypes.get(position).getBusinessType();
        requestDetailContent(childTypes.size());
    }

    /**
     * 价格列表填充Fragment显示
     */
    private void addDetailsFragment()
    {
        PriceCenterDetailsFragment detailsFragment = new PriceCenterDetailsFragment();
        // When the container already holds a details fragment (for example one restored by the
        // child fragment manager), that one is reused so that no second fragment is added on top.
        if (getChildFragmentManager().findFragmentById(R.id.fragment) instanceof PriceCenterDetailsFragment) {
            this.detailsFragment = (PriceCenterDetailsFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
            return;
        }
        this.detailsFragment = PriceCenterDetailsFragment.newInstance();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment, this.detailsFragment);
        // commit() is asynchronous, so detailsFragment can receive parameters before it is
        // attached.
        fragmentTransaction.commit();
    }

    @Override
    public void requestData(int requestType)
    {
        // Any other request type is silently ignored.
        if (requestType == 0) {
            presenter.getBusinessTypeByVarietiesId(varietiesId);
        }
    }

    @Override
    public void getBusinessTypeByVarietiesId(PriceCenterBusinessTypeModel businessTypeModel)
    {
        // An empty list shows the empty state and leaves the previous tabs and selection fields
        // untouched.
        if (Tools.isEmpty(businessTypeModel.getBusinessList())) {
            showEmpty();
            return;
        }

        businessTypes = businessTypeModel.getBusinessList();
        typeNavAdapter.setNewData(businessTypes);

        // Choosing the first indicator also sends the first detail request for the variety.
        selectBusinessType(0);
    }

    /**
     * 选择业务类型
     */
    private void selectBusinessType(int position)
    {
        // position must be a valid index into businessTypes, which is set only after a non-empty
        // response.
        typeNavAdapter.setSelectedPosition(position);
        businessType = businessTypes.get(position).getBusinessType();

        int childrenTypesSize = 0;
        //选择价格类型
        if (!Tools.isEmpty(businessTypes.get(position).getChildList()))
        {
            childTypes = businessTypes.get(position).getChildList();
            childrenTypesSize = childTypes.size();
            childBusinessType = childTypes.get(0).getBusinessType();
            priceTypeNavAdapter.setNewData(childTypes);
            priceTypeNavAdapter.setSelectedPosition(0);
            llPriceType.setVisibility(View.VISIBLE);
        }
        else
        {
            // Without children, "0" is sent as the child type with a size of 0, and the price-type
            // row is hidden.
            childBusinessType = "0";
            llPriceType.setVisibility(View.GONE);
        }

        requestDetailContent(childrenTypesSize);

        // Runs for automatic selections after a load as well as for taps; positions 0 to 2 each
        // send a fixed event id and label, and other positions send nothing.
        switch (position)
        {
            case 0://市场价格
                AnsAgent.trackSimpleButtonClick(this, "2146"
                        , "市场价格");
                break;
            case 1://企业价格
                AnsAgent.trackSimpleButtonClick(this, "2145"
                        , "企业价格");
                break;
            case 2://国际价格
                AnsAgent.trackSimpleButtonClick(this, "2147"
                        , "国际价格");
                break;
        }
    }

    /**
     * 请求价格列表
     */
    private void requestDetailContent(int childrenBusinessTypesSize)
    {
        // Each request captures the four current values, so a variety switch uses the new
        // varietiesId with the businessType of whichever indicator gets selected next.
        PriceCenterContentParameterBean parameterBean
                = new PriceCenterContentParameterBean(varietiesId
                , businessType, childBusinessType, childrenBusinessTypesSize);
        detailsFragment.setContentParameter(parameterBean);
        // Parameters are set before the reload so that the reload uses them.
        detailsFragment.reloadIfLoaded();
    }

    @Override
    public String getObjectId()
    {
        return varietiesId;
    }

    @Override
    public String getAuthority()
    {
        // Computed once from the child fragment's hasPricePower as "1" or "0"; it stays unset
        // while detailsFragment is null.
        if (TextUtils.isEmpty(authority) && detailsFragment != null) {
            authority = detailsFragment.hasPricePower ? "1" : "0";
        }
        return authority;
    }

    @Override
    public String getPageId() {
        return "120001";
    }

    @Override
    public String getPageType() {
        return "120";
    }

    @Override
    public String getPageName() {
        return "价格列表页";
    }

    @OnClick(R.id.rl_option)
    public void onOptionClick(View view) {
        if(Tools.isEmpty((priceBeans))) return;
        // Marks only the bean at the current tab position as selected, so the popup opens showing
        // the active variety.
        int selectedItem = breedNavAdapter.getSelectedPosition();
        for(int i = 0; i<priceBeans.size(); i++){
            priceBeans.get(i).setSelected(i==selectedItem);
        }

        PriceListBreedNavPopup priceListBreedNavPopup = new PriceListBreedNavPopup(mContext, priceBeans);
        // The popup opens with keyboard handling turned off.
        new XPopup.Builder(mContext)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .moveUpToKeyboard(false)
                .asCustom(priceListBreedNavPopup).show();
        // The listener is attached after show(); it runs only when the user finishes picking.
        priceListBreedNavPopup.setOnItemFinishListener(new PriceListBreedNavPopup.OnItemFinishListener() {
            @Override
            public void onItemFinish(int pos) {
                // 此处点击品种
                if(breedNavAdapter.getOnItemClickListener()!=null){
                    // Going through the registered listener makes a popup pick act like a tab tap
                    // (selection, new id, reload). The view argument is null because no tab view
                    // was tapped. The tab row then scrolls to the picked index.
                    breedNavAdapter.getOnItemClickListener().onItemClick(breedNavAdapter, null, pos);
                    rvProductNameTab.smoothScrollToPosition(pos);
                }
            }
        });
    }
}
