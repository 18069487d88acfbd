/*
 * Lists saved price-comparison items and lets the user pick up to six to open a comparison chart;
 * in edit mode any number can be picked to clear or delete. Every resume reloads the list through
 * the presenter, which reports back through getPriceCompareItem or, after a delete, delSucess.
 * Selection lives in each CompareItem's isSelected flag and is read back through the adapter's
 * getSelectedItems. updateButtons enables clean, delete and compare only when at least one item is
 * selected. toggleEditMode flips the mode and resets the flags through updateEditMode.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseLazyMvpFragment;
import com.taldelia.shihuatong.model.CompareItem;
import com.taldelia.shihuatong.model.CompareItemModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceCompareView;
import com.taldelia.shihuatong.presenter.PriceComparePresenter;
import com.taldelia.shihuatong.ui.activity.PriceNewCompareChartActivity;
import com.taldelia.shihuatong.ui.adapter.PriceCompareAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@CreatePresenter(presenter = PriceComparePresenter.class)
public class PriceCompareFragment
        extends BaseLazyMvpFragment<PriceComparePresenter>
        implements IPriceCompareView
{
    /**
     * Key under which the list of chart request beans is passed to PriceNewCompareChartActivity.
     */
    public static final String compareBeanKey = "COMPARE_BEAN";

    @BindView(R.id.edit_ll)
    LinearLayout editLl;
    @BindView(R.id.start_compare)
    TextView startCompare;
    @BindView(R.id.clean)
    TextView tvClean;
    @BindView(R.id.delete)
    TextView tvDelete;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;

    @PresenterVariable
    private PriceComparePresenter presenter;
    private PriceCompareAdapter adapter;
    /**
     * Starts in compare mode, where selection is capped at six.
     */
    private boolean editMode = false;
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Items picked in compare mode, kept in step by the item click listener.
     */
    private List<CompareItem> selectedItems = new ArrayList<>();

    public static PriceCompareFragment newInstance()
    {
        PriceCompareFragment priceCompareFragment = new PriceCompareFragment();

        Bundle bundle = new Bundle();
        // The arguments bundle is left empty.
        priceCompareFragment.setArguments(bundle);

        return priceCompareFragment;
    }

    @Override
    protected int getContentView()
    {
        return R.layout.fragment_price_compare;
    }

    @Override
    protected View getLoadingTargetView()
    {
        return contentLl;
    }

    @Override
    protected void initViewsAndEvents()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PriceCompareAdapter();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {

                // The outer field is named explicitly because the listener's parameter is also
                // called adapter.
                CompareItem compareItem = PriceCompareFragment.this.adapter.getData().get(position);

                // Deselecting works the same in both modes; selectedItems is updated only in
                // compare mode.
                if (compareItem.isSelected) {

                    compareItem.isSelected = false;
                    PriceCompareFragment.this.adapter.notifyDataSetChanged();
                    updateButtons();

                    if (!editMode) {
                        selectedItems.remove(compareItem);
                    }



                } else {
                    // Edit mode sets no limit on how many items can be picked for deletion.
                    if (editMode) {
                        //编辑模式下
                        compareItem.isSelected = true;
                        PriceCompareFragment.this.adapter.notifyDataSetChanged();
                        updateButtons();
                    } else {

                        // With six items already selected, a seventh tap shows a toast and changes
                        // nothing.
                        if (PriceCompareFragment.this.adapter.getSelectedItems().size() >= 6) {
                            showToast("最多选择进行6项价格进行对比");
                            return;
                        }

                        selectedItems.add(compareItem);
                        compareItem.isSelected = true;

                        PriceCompareFragment.this.adapter.notifyDataSetChanged();
                        updateButtons();

                    }
                }


            }
        });

        recyclerView.setAdapter(adapter);

        // Applies compare-mode visibility before any data arrives; the adapter is still empty
        // here, so only the buttons are updated.
        updateEditMode();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the chart screen.
        requestData(1);
    }

    @Override
    public void requestData(int requestType)
    {
        //获取价格对比列表
        if (requestType == 1)
        {
            // Requests the whole list with all four filter arguments empty.
            presenter.getPriceCompare("", "", "", "");
        }
        else if (requestType == 2)
        {
            //删除选中项
            presenter.delDateCodes(getSelectedIds());
        }
    }

    @Override
    public void getPriceCompareItem(CompareItemModel compareItemModel)
    {
        // A null model leaves the current list in place, but the buttons are still refreshed.
        if (compareItemModel != null) {
            adapter.setNewData(compareItemModel.priceItems);
        }
        updateButtons();
    }

    /**
     * Joins the ids of the selected items with commas and no trailing comma: ids 3, 7 and 9 give
     * "3,7,9", and no selection gives "".
     */
    private String getSelectedIds()
    {
        List<CompareItem> selectedItems = adapter.getSelectedItems();
        String ids = "";
        for (int i = 0; i < selectedItems.size(); i++) {
            if (i == selectedItems.size() - 1) {
                ids += selectedItems.get(i).id;
            }else {
                ids = ids + selectedItems.get(i).id + ",";
            }
        }
        return ids;
    }

    @Override
    public void delSucess()
    {
        // After a successful delete the selected items are removed locally instead of reloading,
        // and the empty view appears once nothing is left.
        List<CompareItem> compareItems = adapter.getData();
        List<CompareItem> selectedItems = adapter.getSelectedItems();
        compareItems.removeAll(selectedItems);
        adapter.setNewData(compareItems);
        if (Tools.isEmpty(adapter.getData())) {
            showEmpty();
        }
        updateButtons();
    }

    @Override
    public String getPageId() {
        return "108003";
    }

    @Override
    public String getPageType() {
        return "108";
    }

    @Override
    public String getPageName() {
        return "价格对比列表";
    }

    @OnClick({R.id.start_compare, R.id.clean, R.id.delete})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.start_compare:
                AnsAgent.trackSimpleButtonClick(this, "2165"
                                                , "开始对比");
                List<CompareItem> compareItems = adapter.getSelectedItems();
                List<PriceDetailRequestBean> requestBeans = new ArrayList<>();
                // Each selected item becomes one request bean that copies its price type, business
                // id, business type and second-level type.
                for(CompareItem item : compareItems){
                    PriceDetailRequestBean requestBean = new PriceDetailRequestBean();
                    requestBean.indexPriceType = item.indexPriceType;
                    requestBean.businessId = item.businessId;
                    requestBean.businessType = item.businessType;
                    requestBean.twoLevelBusinessType = item.twoLevelBusinessType;

                    requestBeans.add(requestBean);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(compareBeanKey, (Serializable)requestBeans);
                // The bean list is sent as a Serializable under compareBeanKey, with request code
                // 1000.
                readyGoForResult(PriceNewCompareChartActivity.class, 1000, bundle);
                break;
            case R.id.clean:
                if (adapter.getData() != null && adapter.getData().size() > 0)
                {
                    // Clear unsets the flag on every item, not only on selected ones, then redraws
                    // the list.
                    Iterator<CompareItem> iterator = adapter.getData().iterator();
                    while (iterator.hasNext())
                    {
                        CompareItem next = iterator.next();
                        next.isSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.delete:
                // Delete goes through requestData(2), so the list changes only after the presenter
                // reports success.
                requestData(2);
                break;

        }
    }

    private void updateEditMode(){
        // Entering edit mode sends a tracking event and swaps the compare button for the edit bar.
        if (editMode) {
            //当前在编辑模式中
            AnsAgent.trackSimpleButtonClick(this, "2087"
                    , "编辑");
            editLl.setVisibility(View.VISIBLE);
            startCompare.setVisibility(View.GONE);

            adapter.setEditMode(true);

        } else {
            startCompare.setVisibility(View.VISIBLE);
            editLl.setVisibility(View.GONE);
            adapter.setEditMode(false);
            //取消编辑
        }

        if (adapter.getData() != null && adapter.getData().size() > 0)
        {

            for (CompareItem compareItem : adapter.getData())
            {
                // Entering edit mode clears every flag so deletion starts with nothing selected;
                // leaving it sets each flag from selectedIds.
                if (editMode) {
                    compareItem.isSelected = false;
                } else {
                    compareItem.isSelected = selectedIds.contains(compareItem);
                }
            }

            adapter.notifyDataSetChanged();
        }

        updateButtons();
    }

    public void toggleEditMode(){
        // Each call flips the mode and reapplies the visibility, adapter mode, flags and buttons.
        editMode = !editMode;
        updateEditMode();
    }

    public boolean isEditMode(){
        return editMode;
    }

    private void updateButtons(){
        // All three buttons share one rule: enabled only when the adapter has data and at least
        // one item is selected.
        tvClean.setEnabled(adapter.getData() != null && adapter.getSelectedItems().size() > 0);
        tvDelete.setEnabled(adapter.getData() != null && adapter.getSelectedItems().size() > 0);
        startCompare.setEnabled(adapter.getData() != null && adapter.getSelectedItems().size() > 0);
    }
}
