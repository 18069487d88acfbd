/*
 * Shows the options of one filter key in a part-shadow popup, either as a single-choice list or as
 * a two-column multi-choice grid. The constructor only stores the key, the option list, the check
 * type and the caller's position. initPopupContent then marks each option's item type, binds the
 * adapter and wires the reset and confirm buttons. In single mode a tap moves the selection and
 * reports it at once. In multi mode taps toggle options and update the count on the confirm
 * button, and confirm reports the selected values and labels joined by commas. Selection flags are
 * written straight onto the caller's option beans.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceCenterListModel;
import com.taldelia.shihuatong.ui.adapter.PriceCenterFilterSingleAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

import java.util.List;

/**
 * "价格中心"列表筛选弹窗
 */
public class PriceCenterSingleFilterPopup extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 单选
     */
    public static final String SINGLE_CHECK_TYPE = "CHECK_TYPE_SINGLE";
    /**
     * 多选
     */
    public static final String MULTIPLE_CHECK_TYPE = "CHECK_TYPE_MULTIPLE";

    private final Context context;
    /**
     * 底部重置、确认按钮
     */
    private LinearLayout bottomLayout;
    /**
     * 重置
     */
    private FontTextView resetView;
    /**
     * 确认
     */
    private FontTextView confirmView;
    /**
     * Echoed back unchanged in every listener call so the caller can tell which filter produced
     * the result.
     */
    private String filterKey;
    /**
     * Only SINGLE_CHECK_TYPE and MULTIPLE_CHECK_TYPE do anything. Any other value leaves the
     * RecyclerView without a layout manager and makes item taps, reset and confirm do nothing.
     */
    private String checkType;
    /**
     * Caller-supplied index that is passed back to the listener as is. It is separate from the
     * adapter position that onItemClick receives.
     */
    private int position;
    private PriceCenterFilterSingleAdapter adapter;
    /**
     * The same list is given to the adapter. The selected flag and item type on each bean are the
     * only selection state, so changes here show up in the adapter and in the caller's data.
     */
    private List<PriceCenterListModel.ConditionListBean.FilterListBean> filterList;
    private OnItemSelectedListener listener = null;

    public interface OnItemSelectedListener {
        /**
         * @param filterKey          筛选key
         * @param filterValue        筛选值
         * @param checkType          展示单选多选
         * @param filterValueForShow 展示值
         * @param position           位置
         */
        void onFilterSelected(String filterKey, String filterValue, String checkType, String filterValueForShow, int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public PriceCenterSingleFilterPopup(Context context,
                                        String filterKey,
                                        List<PriceCenterListModel.ConditionListBean.FilterListBean> filterList,
                                        String checkType,
                                        int position) {
        super(context);
        this.context = context;
        this.filterKey = filterKey;
        this.filterList = filterList;
        this.checkType = checkType;
        this.position = position;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_price_center_single_filter;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        resetView = (FontTextView) findViewById(R.id.tv_reset);
        confirmView = (FontTextView) findViewById(R.id.tv_confirm);
        RecyclerView mRcvContent = (RecyclerView) findViewById(R.id.rcv_content);
        // The animator is checked for null before the cast, because a RecyclerView can have its
        // item animator removed.
        if (mRcvContent.getItemAnimator() != null) {
            // 取消局部刷新时 item的闪烁效果
            ((SimpleItemAnimator) mRcvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Reset only works in multi mode. It clears every flag and restores the plain confirm
        // label, but it does not notify the listener. The caller only learns of the change on
        // confirm.
        resetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置选择按钮
                if (checkType.equals(MULTIPLE_CHECK_TYPE)) {
                    for (int i = 0; i < filterList.size(); i++) {
                        if (filterList.get(i).isSelected()) {
                            filterList.get(i).setSelected(false);
                        }
                    }
                    // A full refresh is used because any number of rows may have changed.
                    adapter.notifyDataSetChanged();
                    confirmView.setText("确认");
                }
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确认选择按钮
                if (checkType.equals(MULTIPLE_CHECK_TYPE)) {
                    if (listener != null) {
                        // 选中的值
                        StringBuilder result = new StringBuilder();
                        // 选中的值，展示用
                        StringBuilder resultForShow = new StringBuilder();
                        // Walks the options in list order. For example, if the options with values
                        // 3 and 7 and labels A and B are selected, the buffers become "3,7," and
                        // "A,B,".
                        for (int i = 0; i < filterList.size(); i++) {
                            if (filterList.get(i).isSelected()) {
                                result.append(filterList.get(i).getValue()).append(",");
                                resultForShow.append(filterList.get(i).getLabel()).append(",");
                            }
                        }
                        // Drops the trailing comma, giving "3,7" and "A,B". With nothing selected
                        // both buffers stay empty, and the listener still gets called with empty
                        // value and label strings.
                        if (result.length() > 0) {
                            result.deleteCharAt(result.length() - 1);
                        }
                        if (resultForShow.length() > 0) {
                            resultForShow.deleteCharAt(resultForShow.length() - 1);
                        }
                        // Confirm reports the result but does not dismiss the popup.
                        listener.onFilterSelected(filterKey, result.toString(), checkType, resultForShow.toString(), position);
                    }
                }
            }
        });

        // 设置recyclerview样式
        switch (checkType) {
            // Item type 1 is stamped on every bean for the list layout, and type 2 below for the
            // grid. This has to happen before the adapter is created so the first bind already
            // sees the type.
            case SINGLE_CHECK_TYPE:
                // 单选
                bottomLayout.setVisibility(View.GONE);
                mRcvContent.setLayoutManager(new LinearLayoutManager(context));
                for (PriceCenterListModel.ConditionListBean.FilterListBean bean : filterList) {
                    bean.setItemType(1);
                }
                break;
            case MULTIPLE_CHECK_TYPE:
                // 多选
                bottomLayout.setVisibility(View.VISIBLE);
                mRcvContent.setLayoutManager(new GridLayoutManager(context, 2));
                for (PriceCenterListModel.ConditionListBean.FilterListBean bean : filterList) {
                    bean.setItemType(2);
                }
                break;
            default:
                break;
        }

        // The adapter is built after the item types are set, and the click listener is attached to
        // this popup so that onItemClick handles both modes.
        adapter = new PriceCenterFilterSingleAdapter(filterList);
        mRcvContent.setAdapter(adapter);
        adapter.setNewData(filterList);
        adapter.setOnItemClickListener(this);
        // Opens with the count of options that were already selected, for example "确认（2项）" when
        // two beans arrive preselected.
        updateConfirmText();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position parameter shadows the field. this.position is what goes to the listener,
        // while the parameter indexes filterList.
        switch (checkType) {
            case SINGLE_CHECK_TYPE:
                // 单选
                if (filterList.get(position).isSelected()) {
                    // 点击了已选中的项
                    if (listener != null) {
                        // 返回选择结果
                        listener.onFilterSelected(filterKey,
                                String.valueOf(filterList.get(position).getValue()),
                                checkType, filterList.get(position).getLabel(),
                                this.position);
                    }
                } else {
                    // 点击了未选中项
                    int unselectedPosition = 0;
                    // Finds the first selected option and clears it. If none is selected,
                    // unselectedPosition stays 0.
                    for (int i = 0; i < filterList.size(); i++) {
                        if (filterList.get(i).isSelected()) {
                            // 将已选中项取消选中
                            filterList.get(i).setSelected(false);
                            unselectedPosition = i;
                            break;
                        }
                    }
                    // 将当前项选中
                    filterList.get(position).setSelected(true);
                    // 更新ui
                    if (position >= unselectedPosition) {
                        this.adapter.notifyItemRangeChanged(unselectedPosition, position - unselectedPosition + 1);
                    } else {
                        this.adapter.notifyItemRangeChanged(position, unselectedPosition - position + 1);
                    }
                    // Single mode reports the new choice right away. Tapping the already selected
                    // option reports it again without changing anything. The popup is not
                    // dismissed here.
                    if (listener != null) {
                        // 返回选择结果
                        listener.onFilterSelected(filterKey,
                                String.valueOf(filterList.get(position).getValue()),
                                checkType, filterList.get(position).getLabel(),
                                this.position);
                    }
                }
                break;
            case MULTIPLE_CHECK_TYPE:
                // 多选
                filterList.get(position).setSelected(!filterList.get(position).isSelected());
                this.adapter.notifyItemChanged(position);
                updateConfirmText();
                break;
            default:
                break;
        }
    }

    /**
     * 更新确认按钮文字
     */
    private void updateConfirmText() {
        // Counts the selected beans across the whole list. For example, 3 selected gives "确认（3项）"
        // and 0 gives plain "确认".
        int count = 0;
        for (PriceCenterListModel.ConditionListBean.FilterListBean bean : filterList) {
            if (bean.isSelected()) {
                count++;
            }
        }
        if (count > 0) {
            confirmView.setText("确认（" + count + "项）");
        } else {
            confirmView.setText("确认");
        }
    }
}
