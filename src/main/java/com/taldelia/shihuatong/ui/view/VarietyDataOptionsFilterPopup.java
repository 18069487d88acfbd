/*
 * Bottom sheet with two levels of choice: a flow of areas and, for an area other than "全部", a flow
 * of that area's options. onCreate echoes the earlier choice by setting selected flags on the
 * caller's beans, matching the enum name and custom value for the basic filter or the enum name
 * and sample id for the indicator filter, then falls back to the first area and its first option.
 * Taps on either flow go through callbacks that update selectedArea, selectedAreaIndex and
 * selectedOption. Finish reports the area's enum name and the option's key, Reset returns the
 * flags to "全部" and calls onReset; both close the sheet.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.VarietyDataOptionsFilterBean;
import com.taldelia.shihuatong.ui.adapter.VarietyDataOptionsAreaFilterAdapter;
import com.taldelia.shihuatong.ui.adapter.VarietyDataOptionsSecondaryFilterAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.lang.ref.WeakReference;
import java.util.List;

public class VarietyDataOptionsFilterPopup extends BottomPopupView {
    private ImageView closeButton;
    private FontTextView titleView;
    private FlowLayout areaFilterLayout;
    private LinearLayout secondaryFilterContainer;
    private FontTextView secondaryFilterTitle;
    private FlowLayout secondaryFilterLayout;
    private FontTextView resetButton;
    private FontTextView finishButton;
    /**
     * The caller's list, not a copy, so every flag set here lands on the caller's beans. onCreate
     * reads index 0 as the fallback, so the list must hold at least one area.
     */
    private List<VarietyDataOptionsFilterBean> filterBeans;
    /**
     * Area marked as chosen; set by the echo loop, the first-area fallback or an area tap, and
     * read by Finish.
     */
    private VarietyDataOptionsFilterBean selectedArea;
    /**
     * Option whose key Finish reports; while null, Finish sends an empty string.
     */
    private VarietyDataOptionsFilterBean.OptionsBean selectedOption;
    private VarietyDataOptionsAreaFilterAdapter areaAdapter;
    private VarietyDataOptionsSecondaryFilterAdapter secondaryAdapter;

    private OnOperateClickedListener operateListener;
    /**
     * Also shown as the title. The echo and the key choice act only on the two literal filter
     * names compared in onCreate; any other value skips the echo, so the first area is chosen.
     */
    private String filterType;
    private Context context;
    /**
     * Earlier basic-filter choice: the area enum name and the option custom value to echo.
     */
    private String basicEnumName = "";
    private String basicCustom = "";
    /**
     * Position in filterBeans of selectedArea, used by the option callback to find the options to
     * clear; it stays 0 when the fallback picks the first area.
     */
    private int selectedAreaIndex = 0;
    /**
     * Earlier indicator-filter choice: the area enum name and the option sample id to echo.
     */
    private String indicatorEnumName = "";
    private String indicatorSampleId = "";

    /**
     * Only stores its arguments; views and flags are first touched in onCreate.
     */
    public VarietyDataOptionsFilterPopup(Context context,
                                         String filterType,
                                         List<VarietyDataOptionsFilterBean> beans,
                                         String indicatorEnumName,
                                         String indicatorSampleId,
                                         String basicEnumName,
                                         String basicCustom) {
        super(context);
        this.context = context;
        this.filterType = filterType;
        this.filterBeans = beans;
        this.indicatorEnumName = indicatorEnumName;
        this.indicatorSampleId = indicatorSampleId;
        this.basicEnumName = basicEnumName;
        this.basicCustom = basicCustom;
    }

    public void setOnOperateClickedListener(OnOperateClickedListener listener) {
        this.operateListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        areaFilterLayout = findViewById(R.id.fl_area_filter);
        secondaryFilterContainer = findViewById(R.id.ll_sencondary_filter);
        secondaryFilterTitle = findViewById(R.id.tv_sencondary_filter_title);
        secondaryFilterLayout = findViewById(R.id.fl_sencondary_filter);
        resetButton = findViewById(R.id.tv_reset);
        finishButton = findViewById(R.id.tv_finish);

        areaAdapter = new VarietyDataOptionsAreaFilterAdapter(context);
        areaFilterLayout.setAdapter(areaAdapter);
        // Area taps are routed through AreaCallback, which also fills the option flow for the
        // tapped area.
        areaAdapter.setCallback(new AreaCallback(this));

        /*-
         * 加载 二级级菜单
         */
        secondaryAdapter = new VarietyDataOptionsSecondaryFilterAdapter(context, filterType);
        // The option flow gets its items only through replaceItems, either at the end of onCreate
        // or from an area tap.
        secondaryFilterLayout.setAdapter(secondaryAdapter);
        secondaryAdapter.setCallback(new SecondaryFilterCallback(this));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks as selected only the area named "全部" and, in every area, only the option
                // whose sample name (indicator filter) or custom value (other types) is "全部"; all
                // other flags are cleared.
                for (VarietyDataOptionsFilterBean bean : filterBeans) {
                    bean.setSelected("全部".equals(bean.getName()));

                    if (!Tools.isEmpty(bean.getOptionList())) {
                        for (VarietyDataOptionsFilterBean.OptionsBean option : bean.getOptionList()) {
                            if ("指标筛选".equals(filterType)) {
                                option.setSelected("全部".equals(option.getSampleName()));
                            } else {
                                option.setSelected("全部".equals(option.getCustom()));
                            }
                        }
                    }
                }

                // Only the area flow is redrawn and the option flow is hidden; selectedArea and
                // selectedOption keep their old values because the sheet closes right after.
                areaAdapter.notifyDataSetChanged();
                secondaryFilterContainer.setVisibility(View.GONE);

                // The listener is told before dismissal is requested.
                if (operateListener != null) {
                    operateListener.onReset();
                }

                dismiss();
            }
        });

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operateListener != null) {
                    // The option key is the sample id for the indicator filter and the custom
                    // value otherwise. Example: indicator filter, area enum A, option sample id s1
                    // gives onFinish(A, s1); with no option chosen it gives onFinish(A, "").
                    final String optionsName = selectedOption != null ? ("指标筛选".equals(filterType) ? selectedOption.getSampleId() : selectedOption.getCustom()) : "";
                    // selectedArea is non-null here only because onCreate always assigns it, which
                    // requires filterBeans to be non-empty.
                    operateListener.onFinish(selectedArea.getEnumName(), optionsName);
                }

                dismiss();
            }
        });

        // The filter type string doubles as the sheet title.
        titleView.setText(filterType);

        // 修改数据源, 使筛选可以回显
        for (int i = 0; i < filterBeans.size(); i++) {
            VarietyDataOptionsFilterBean bean = filterBeans.get(i);
            switch (filterType) {
                case "基础属性筛选":
                    if (!StringUtils.isEmpty(basicEnumName) && bean.getEnumName().equals(basicEnumName)) {
                        bean.setSelected(true);
                        selectedArea = bean;
                        selectedAreaIndex = i;
                    } else {
                        bean.setSelected(false);
                    }
                    break;
                case "指标筛选":
                    if (!StringUtils.isEmpty(indicatorEnumName) && bean.getEnumName().equals(indicatorEnumName)) {
                        bean.setSelected(true);
                        selectedArea = bean;
                        selectedAreaIndex = i;
                    } else {
                        bean.setSelected(false);
                    }
                    break;
                default:
                    break;
            }

            // Options are scanned in every area, not only the matched one, and the last option
            // whose custom value (basic) or sample id (indicator) matches becomes selectedOption.
            if (!Tools.isEmpty(bean.getOptionList())) {
                for (VarietyDataOptionsFilterBean.OptionsBean option : bean.getOptionList()) {
                    switch (filterType) {
                        case "基础属性筛选":
                            if (!StringUtils.isEmpty(basicCustom) && option.getCustom().equals(basicCustom)) {
                                option.setSelected(true);
                                selectedOption = option;
                            } else {
                                option.setSelected(false);
                            }
                            break;
                        case "指标筛选":
                            if (!StringUtils.isEmpty(indicatorSampleId) && option.getSampleId().equals(indicatorSampleId)) {
                                option.setSelected(true);
                                selectedOption = option;
                            } else {
                                option.setSelected(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        }

        // Reached when no area matched: empty stored name, no equal enum name, or another filter
        // type. filterBeans.get(0) throws IndexOutOfBoundsException on an empty list.
        if (selectedArea == null) {
            filterBeans.get(0).setSelected(true);
            selectedArea = filterBeans.get(0);
        }

        /* *
         * 选中的不是“全部”时，显示二级菜单
         */
        if (!"全部".equals(selectedArea.getName())) {
            // With no echoed option, the area's first option is preselected; an area without
            // options leaves selectedOption null, yet the second level is still shown with no
            // items.
            if (selectedOption == null) {
                if (!Tools.isEmpty(selectedArea.getOptionList())){
                    selectedArea.getOptionList().get(0).setSelected(true);
                    selectedOption = selectedArea.getOptionList().get(0);
                }
            }
            secondaryFilterContainer.setVisibility(View.VISIBLE);
            secondaryFilterTitle.setText(selectedArea.getName() + "筛选");
            secondaryAdapter.replaceItems(selectedArea.getOptionList());
        }

        // The area flow is filled last, after every flag is settled, so it shows the echoed state.
        areaAdapter.replaceItems(filterBeans);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_variety_data_options_filter;
    }

    /**
     * Handles area taps: moves the selected flag onto the tapped area, records the area and its
     * index, then either hides the second level for "全部" or shows the area's options with the
     * first one preselected.
     */
    private class AreaCallback implements FlowLayoutAdapter.Callback<VarietyDataOptionsFilterBean> {
        private final WeakReference<VarietyDataOptionsFilterPopup> popupRef;

        public AreaCallback(VarietyDataOptionsFilterPopup popup) {
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void onItemClick(int position, VarietyDataOptionsFilterBean bean) {
            // Returns without effect once the popup has been garbage-collected.
            final VarietyDataOptionsFilterPopup popup = popupRef.get();
            if (popup == null) {
                return;
            }

            if (bean == null) {
                return;
            } else {
                // Every area is cleared first so that only the tapped one stays selected.
                for (VarietyDataOptionsFilterBean dataBean : filterBeans) {
                    dataBean.setSelected(false);
                }
                bean.setSelected(true);
                selectedArea = bean;
                selectedAreaIndex = position;
                areaAdapter.notifyDataSetChanged();

                // Tapping "全部" clears selectedOption, so Finish then sends an empty option key.
                if ("全部".equals(bean.getName())) {
                    selectedOption = null;
                    secondaryFilterContainer.setVisibility(View.GONE);
                } else {
                    // Switching to an area with no options hides the second level and clears
                    // selectedOption.
                    if (!Tools.isEmpty(bean.getOptionList())) {
                        // Any earlier option choice in this area is dropped; after an area tap the
                        // first option is always the choice.
                        for (VarietyDataOptionsFilterBean.OptionsBean tips : bean.getOptionList()) {
                            tips.setSelected(false);
                        }
                        bean.getOptionList().get(0).setSelected(true);
                        selectedOption = bean.getOptionList().get(0);

                        secondaryFilterContainer.setVisibility(View.VISIBLE);
                        secondaryFilterTitle.setText(bean.getName() + "筛选");
                        secondaryAdapter.replaceItems(bean.getOptionList());
                    } else {
                        selectedOption = null;
                        secondaryFilterContainer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Handles option taps: clears the sibling options, marks the tapped option and makes it
     * selectedOption.
     */
    private class SecondaryFilterCallback implements FlowLayoutAdapter.Callback<VarietyDataOptionsFilterBean.OptionsBean> {
        private final WeakReference<VarietyDataOptionsFilterPopup> popupRef;

        public SecondaryFilterCallback(VarietyDataOptionsFilterPopup popup) {
            popupRef = new WeakReference<>(popup);
        }

        @Override
        public void onItemClick(int position, VarietyDataOptionsFilterBean.OptionsBean bean) {
            final VarietyDataOptionsFilterPopup popup = popupRef.get();
            if (popup == null) {
                return;
            }

            if (bean == null) {
                return;
            } else {
                // selectedAreaIndex points at the area whose options the flow currently shows, so
                // these are the siblings of the tapped option.
                for (VarietyDataOptionsFilterBean.OptionsBean option : filterBeans.get(selectedAreaIndex).getOptionList()) {
                    option.setSelected(false);
                }
                bean.setSelected(true);
                selectedOption = bean;
                // Redraws the whole option flow since both the old and the new option changed.
                secondaryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both methods are called before the sheet is dismissed.
     */
    public interface OnOperateClickedListener {
        void onReset();

        /**
         * The second argument is the option's sample id for the indicator filter or its custom
         * value otherwise, and empty when no option is chosen.
         */
        void onFinish(String areaName, String optionEnumName);
    }
}
