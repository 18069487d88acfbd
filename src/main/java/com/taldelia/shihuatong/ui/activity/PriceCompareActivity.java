/*
 * Shows a list of price items to compare and lets the user open a comparison chart for up to six
 * of them, or switch to edit mode to pick any number of items to delete. The presenter loads the
 * list from the request bean passed in under REQUEST_PARAMETER and reports back through
 * getPriceCompareItem and delSucess. Each item's isSelected flag, stored in the adapter's data, is
 * the shared selection state. Item taps, mode toggles, loading and deleting all change that flag
 * and then call updateActionButtons, which keeps clean, delete and start-compare disabled while
 * nothing is selected.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.CompareItem;
import com.taldelia.shihuatong.model.CompareItemModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.presenter.IPriceCompareView;
import com.taldelia.shihuatong.presenter.PriceComparePresenter;
import com.taldelia.shihuatong.ui.adapter.PriceCompareAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PriceComparePresenter.class)
public class PriceCompareActivity extends BaseMvpActivity implements IPriceCompareView {

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_text1)
    AppCompatTextView tvRight;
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
     * Set by getBundleExtras and read by requestData(1) and getPriceCompareItem, so both rely on
     * it having been set first.
     */
    private PriceDetailRequestBean requestBean;

    /**
     * Bundle key under which the list of chosen items is handed to the chart screen.
     */
    public static final String COMPARE_BEAN = "COMPARE_BEAN";

    /**
     * True while the edit toolbar is shown: taps then select items for deletion, with no limit on
     * the count.
     */
    private boolean editMode = false;

    private List<String> selectedKeys = new ArrayList<>();

    /**
     * Items chosen for comparison outside edit mode. It receives the item matched on load and
     * items tapped on or off outside edit mode.
     */
    private List<CompareItem> selectedItems = new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing bundle or a missing REQUEST_PARAMETER both end in the same toast and close the
        // screen, because this page has nothing to load without the bean.
        if (extras != null) {
            requestBean = (PriceDetailRequestBean) extras.getSerializable("REQUEST_PARAMETER");
            if (requestBean == null) {
                ToastUtil.showDefaultToast(this, "价格详情参数有误");
                finish();
                return;
            }
        } else {
            ToastUtil.showDefaultToast(this, "价格详情参数有误");
            finish();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands contentLl to the base activity as the view its loading states target.
        return contentLl;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("价格对比");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.product_operation_edit);
        // Draws the edit icon to the left of the title-bar button text.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.title_edit), null, null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PriceCompareAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //条目点击事件
                CompareItem item = PriceCompareActivity.this.adapter.getData().get(position);
                // A tap on a selected item always clears it, whatever the mode. Outside edit mode
                // it is also dropped from selectedItems.
                if (item.isSelected) {
                    item.isSelected = false;
                    PriceCompareActivity.this.adapter.notifyDataSetChanged();
                    updateActionButtons();
                    if (!editMode) {
                        selectedItems.remove(item);
                    }
                } else {
                    // In edit mode an unselected item is selected with no count check.
                    if (editMode) {
                        item.isSelected = true;
                        PriceCompareActivity.this.adapter.notifyDataSetChanged();
                        updateActionButtons();
                    } else {
                        //编辑模式收起时
                        if (PriceCompareActivity.this.adapter.getSelectedItems().size() < 6) {
                            selectedItems.add(item);
                            item.isSelected = true;
                            PriceCompareActivity.this.adapter.notifyDataSetChanged();
                            updateActionButtons();
                        } else {
                            showToast("最多选择进行6项价格进行对比");
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Applies the initial non-edit state before the first load so the buttons and toolbar
        // start out consistent.
        updateEditMode();
        requestData(1);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_price_compare;
    }

    /**
     * 请求数据
     *
     * @param type 1 获取对比列表, 2 删除选中项
     */
    @Override
    public void requestData(int type) {
        // Any type other than 1 or 2 does nothing.
        switch (type) {
            case 1:
                presenter.getPriceCompare(requestBean.businessType, requestBean.twoLevelBusinessType, requestBean.businessId, requestBean.indexPriceType);
                break;
            case 2:
                // The ids are sent as one comma-joined string built by getSelectedIds.
                presenter.delDateCodes(getSelectedIds());
                break;

        }
    }

    /**
     * 数据回调
     *
     * @param bean 对比列表数据
     */
    @Override
    public void getPriceCompareItem(CompareItemModel bean) {
        // Marks as preselected the first item whose businessId equals the one the screen was
        // opened with. The break stops at that first match, so at most one item is preselected per
        // load.
        if (bean != null) {
            if (!Tools.isEmpty(bean.priceItems)) {
                for (CompareItem item : bean.priceItems) {
                    if (item.businessId.equals(requestBean.businessId)) {
                        item.isSelected = true;
                        selectedItems.add(item);
                        break;
                    }
                }
            }
            adapter.setNewData(bean.priceItems);
        }
        // Runs even when bean is null, so the buttons reflect whatever the adapter already holds.
        updateActionButtons();
    }

    /**
     * Joins the ids of the adapter's selected items with commas and puts no comma after the last
     * one. For example, ids 12, 15 and 30 give "12,15,30", and an empty selection gives "".
     */
    private String getSelectedIds() {
        List<CompareItem> itemList = adapter.getSelectedItems();
        String ids = "";
        for (int i = 0; i < itemList.size(); i++) {
            if (i == itemList.size() - 1) {
                ids = ids + itemList.get(i).id;
            } else {
                ids = ids + itemList.get(i).id + ",";
            }
        }
        return ids;
    }

    /**
     * 删除回调
     */
    @Override
    public void delSucess() {
        // Deletion succeeded on the server, so the same selected items are removed locally rather
        // than reloading the list.
        List<CompareItem> dataList = adapter.getData();
        List<CompareItem> selectedList = adapter.getSelectedItems();
        dataList.removeAll(selectedList);
        adapter.setNewData(dataList);
        // Once the last item is gone, the base class's empty view is shown.
        if (Tools.isEmpty(adapter.getData())) {
            showEmpty();
        }
        updateActionButtons();
    }

    @OnClick({R.id.tv_text1, R.id.start_compare, R.id.clean, R.id.delete, R.id.imb_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_text1:
                // Pressing the title-bar button flips between edit and normal mode. updateEditMode
                // then resets the selections and swaps the toolbar.
                editMode = !editMode;
                updateEditMode();
                if (!editMode) {
                    // On leaving edit mode the edit button is hidden if the list is null or empty.
                    tvRight.setVisibility((adapter.getData() != null && adapter.getData().size() > 0) ? View.VISIBLE : View.GONE);
                }
                break;
            //清空
            case R.id.clean:
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    // Clears every item's selection flag in place and redraws the list.
                    for (CompareItem item : adapter.getData()) {
                        item.isSelected = false;
                    }
                    this.adapter.notifyDataSetChanged();
                }
                break;
            //删除
            case R.id.delete:
                requestData(2);
                break;
            //开始对比
            case R.id.start_compare:
                AnsAgent.trackSimpleButtonClick(this,"2165","开始对比");

                // Copies the four lookup fields of each selected item into a fresh
                // PriceDetailRequestBean. The list is an ArrayList, so the Serializable cast holds
                // when it is put in the bundle.
                List<CompareItem> itemList1 = adapter.getSelectedItems();
                List<PriceDetailRequestBean> beanList = new ArrayList<>();
                for (CompareItem item : itemList1) {
                    PriceDetailRequestBean bean = new PriceDetailRequestBean();
                    bean.indexPriceType = item.indexPriceType;
                    bean.businessId = item.businessId;
                    bean.businessType = item.businessType;
                    bean.twoLevelBusinessType = item.twoLevelBusinessType;
                    beanList.add(bean);
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(COMPARE_BEAN, (Serializable) beanList);
                // Request code 1000. The result comes back through onActivityResult.
                readyGoForResult(PriceNewCompareChartActivity.class, 1000, bundle1);
                break;
            case R.id.imb_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Returns the number of items left in the list as "num" with RESULT_OK, so the caller sees
        // the count after any deletions.
        intent.putExtra("num", adapter.getItemCount());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 更新界面
     */
    private void updateEditMode() {
        // Entering edit mode reports the click to AnsAgent, switches the button text and shows the
        // edit toolbar in place of start-compare.
        if (editMode) {
            AnsAgent.trackSimpleButtonClick(this,"2087","编辑");
            tvRight.setText(R.string.product_operation_edit_finish);
            editLl.setVisibility(View.VISIBLE);
            startCompare.setVisibility(View.GONE);
            adapter.setEditMode(true);
        } else {
            tvRight.setText(R.string.product_operation_edit);
            startCompare.setVisibility(View.VISIBLE);
            editLl.setVisibility(View.GONE);
            adapter.setEditMode(false);
        }
        // Entering edit mode clears every item's selection. Leaving it sets each item's flag from
        // whether selectedKeys contains that item.
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (CompareItem item : adapter.getData()) {
                if (editMode) {
                    item.isSelected = false;
                } else {
                    item.isSelected = selectedKeys.contains(item);
                }
            }
            this.adapter.notifyDataSetChanged();
        }
        updateActionButtons();
    }

    private void updateActionButtons() {
        // All three buttons share one rule: they are enabled only when the adapter has data and at
        // least one selected item.
        tvClean.setEnabled((adapter.getData() != null && adapter.getSelectedItems().size() > 0));
        tvDelete.setEnabled((adapter.getData() != null && adapter.getSelectedItems().size() > 0));
        startCompare.setEnabled((adapter.getData() != null && adapter.getSelectedItems().size() > 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK and a result intent shows that intent's "error" extra as
        // a toast.
        if (resultCode == RESULT_OK && data != null) {
            //显示返回的错误信息
            showToast(data.getStringExtra("error"));
        }
    }

    /**
     * Fixed page id, name and type strings that this screen returns to the base activity.
     */
    @Override
    public String getPageId() {
        return "108003";
    }

    @Override
    public String getPageName() {
        return "价格对比列表";
    }

    @Override
    public String getPageType() {
        return "108";
    }
}
