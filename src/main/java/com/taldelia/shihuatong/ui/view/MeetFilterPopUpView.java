/*
 * A partial-shadow popup from the XPopup library that shows three filter groups in one vertical
 * list: chains, dates and second-level chains. The constructor copies filterData, which must hold
 * those three lists at indexes 0, 1 and 2. onCreate builds the adapter and calls updateSelection
 * with isUpdateData true, which fills the groups and marks the current choices. Selections from
 * the adapter are forwarded to the host activity.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetFilterHeadBean;
import com.taldelia.shihuatong.model.MeetFilterHeadDateBean;
import com.taldelia.shihuatong.ui.activity.MeetFilterActivity;
import com.taldelia.shihuatong.ui.adapter.MeetFilterHeadAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 筛选头部弹窗
 */
public class MeetFilterPopUpView extends PartShadowPopupView implements MeetFilterHeadAdapter.OnSelectFilterListener {

    private RecyclerView recyclerView;
    private MeetFilterHeadAdapter filterAdapter;
    private Context context;
    /**
     * After the first updateSelection, this holds the three group lists themselves, in chain, date
     * and second-chain order.
     */
    private List<Object> filterData = new ArrayList<>();

    private List<MeetFilterHeadBean> chainBeans = new ArrayList<>();
    private List<MeetFilterHeadDateBean> dateBeans = new ArrayList<>();
    private List<MeetFilterHeadBean> secondChainBeans = new ArrayList<>();

    private String labelType = "";
    private String modeType = "";
    private String startDate = "";
    private String endDate = "";
    private String historyDate = "";

    public MeetFilterPopUpView(Context context, List<Object> filterData, String labelType, String modeType, String startDate, String endDate, String historyDate) {
        super(context);
        this.context = context;
        this.filterData.addAll(filterData);
        this.labelType = labelType;
        this.modeType = modeType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.historyDate = historyDate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_head_level_one);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        filterAdapter = new MeetFilterHeadAdapter();
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnSelectFilterListener(this);
        updateSelection(labelType, modeType, startDate, endDate, historyDate, true);
    }

    /**
     * Marks each bean as selected by comparing it with the passed values. Pass isUpdateData as
     * true only once: afterwards filterData holds the group lists themselves, so a second true
     * appends each group onto itself. filterAdapter exists only after onCreate, so this must be
     * called after the popup has been created.
     */
    public void updateSelection(String labelType, String modeType, String startDate, String endDate, String historyDate, boolean isUpdateData) {
        //需要时先把传入的筛选数据填充到各分组
        if (isUpdateData) {
            chainBeans.addAll((Collection<? extends MeetFilterHeadBean>) filterData.get(0));
            dateBeans.addAll((Collection<? extends MeetFilterHeadDateBean>) filterData.get(1));
            secondChainBeans.addAll((Collection<? extends MeetFilterHeadBean>) filterData.get(2));
        }
        for (MeetFilterHeadBean bean : chainBeans) {
            bean.isSelected = bean.industryChainId.equals(labelType);
        }
        for (MeetFilterHeadDateBean bean : dateBeans) {
            // A date option counts as selected only when its start, end and history dates all
            // match.
            bean.isSelected = bean.queryStartDate.equals(startDate) && bean.queryEndDate.equals(endDate) && bean.historyDate.equals(historyDate);
        }
        for (MeetFilterHeadBean bean : secondChainBeans) {
            bean.isSelected = bean.industryChainId.equals(modeType);
        }
        // filterData is rebuilt in a fixed group order so the adapter always receives the same
        // three-part layout.
        filterData.clear();
        filterData.add(chainBeans);
        filterData.add(dateBeans);
        filterData.add(secondChainBeans);
        filterAdapter.setNewData(filterData);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.activity_meet_filter_head;
    }

    /**
     * The cast requires the popup's context to be a MeetFilterActivity; any other context throws
     * ClassCastException on the first selection.
     */
    @Override
    public void onSelectLabelType(String bigClassification, String smallClassification) {
        ((MeetFilterActivity) context).onSelectLabelType(bigClassification, smallClassification);
    }

    @Override
    public void onSelectDateType(String historyDate, String historyAllDate, String startDate, String endDate) {
        ((MeetFilterActivity) context).onSelectDateType(historyDate, historyAllDate, startDate, endDate);

    }

    @Override
    public void onSelectModeType(String type, String modeTypeName) {
        ((MeetFilterActivity) context).onSelectModeType(type, modeTypeName);
    }
}
