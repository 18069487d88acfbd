/*
 * Drives the filter header, made of three rows, each a horizontal chip strip: position 0 is
 * labels, 1 is date ranges and 2 is industries. Every row item is the List shown in that strip,
 * and convert chooses the strip type by adapter position. It creates that strip's child adapter
 * and keeps the list, adapter and RecyclerView in fields. Chip taps go to OnSelectFilterListener
 * with the tapped chip's values. highlightSelected uses all three sets of fields to mark and
 * scroll to the chips matching the current filter, so it relies on all three rows having been
 * bound first.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetFilterHeadBean;
import com.taldelia.shihuatong.model.MeetFilterHeadDateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The item type is Object because each position holds a list of a different element type, and
 * convert casts it according to position.
 */
public class MeetFilterHeadAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private MeetFilterHeadCommonAdapter labelAdapter;
    private MeetFilterHeadDateAdapter dateAdapter;
    private MeetFilterHeadCommonAdapter industryAdapter;

    /**
     * These start empty, so highlightSelected loops over nothing for a row that has not been
     * bound, although the adapter and RecyclerView fields for that row are still null.
     */
    private List<MeetFilterHeadBean> labelList = new ArrayList<>();
    private List<MeetFilterHeadDateBean> dateList = new ArrayList<>();
    private List<MeetFilterHeadBean> industryList = new ArrayList<>();
    /**
     * While this is null, chip taps are ignored.
     */
    private OnSelectFilterListener listener = null;

    private RecyclerView labelRecycler;
    private RecyclerView dateRecycler;
    private RecyclerView industryRecycler;

    public MeetFilterHeadAdapter() {
        super(R.layout.item_meet_filter_head);
    }

    public void setOnSelectFilterListener(OnSelectFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // A new manager is made for every bind, because a RecyclerView cannot share its layout
        // manager with another one.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        try {
            // The row type comes from the position, not from the item, so the order of the data
            // list must be labels, then dates, then industries; any position above 2 is left
            // unbound.
            switch (helper.getAdapterPosition()) {
                case 0:
                    // This cast is unchecked: it only checks that the item is a List, and a list
                    // with the wrong element type fails later when an element is read.
                    labelList = (List<MeetFilterHeadBean>) item;
                    labelAdapter = new MeetFilterHeadCommonAdapter();
                    labelRecycler = helper.getView(R.id.rcv_meet_filter_head);
                    labelRecycler.setLayoutManager(manager);
                    labelRecycler.setAdapter(labelAdapter);
                    labelAdapter.setNewData(labelList);
                    // The listener reads the labelList field at tap time, so it always uses the
                    // list from the most recent bind of row 0.
                    labelAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onSelectLabelType(labelList.get(position).industryChainId,
                                        labelList.get(position).industryChainName);
                            }
                        }
                    });
                    break;
                case 1:
                    dateList = (List<MeetFilterHeadDateBean>) item;
                    dateAdapter = new MeetFilterHeadDateAdapter();
                    dateRecycler = helper.getView(R.id.rcv_meet_filter_head);
                    dateRecycler.setLayoutManager(manager);
                    dateRecycler.setAdapter(dateAdapter);
                    dateAdapter.setNewData(dateList);
                    dateAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                // Every date chip passes four values: the query start and end, the
                                // history date, and the chip's display name as the date type.
                                listener.onSelectDateType(dateList.get(position).queryStartDate,
                                        dateList.get(position).queryEndDate,
                                        dateList.get(position).historyDate,
                                        dateList.get(position).name);
                            }
                        }
                    });
                    break;
                case 2:
                    industryList = (List<MeetFilterHeadBean>) item;
                    industryAdapter = new MeetFilterHeadCommonAdapter();
                    industryRecycler = helper.getView(R.id.rcv_meet_filter_head);
                    industryRecycler.setLayoutManager(manager);
                    industryRecycler.setAdapter(industryAdapter);
                    industryAdapter.setNewData(industryList);
                    industryAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (listener != null) {
                                listener.onSelectModeType(industryList.get(position).industryChainId,
                                        industryList.get(position).industryChainName);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }

    public interface OnSelectFilterListener {
        void onSelectLabelType(String labelType, String labelName);

        void onSelectDateType(String startDate, String endDate, String historyDate, String dateType);

        void onSelectModeType(String industryType, String industryName);
    }

    /**
     * A bean is marked selected only when its id equals the given value, and an empty list leaves
     * its strip unchanged. If several beans match, the strip scrolls to each in turn, so the last
     * match is where it ends up. Each whole strip is then redrawn so that chips losing their
     * selection repaint as well. Every bean id must be non-null, but a null argument just means
     * nothing matches.
     */
    public void highlightSelected(String label,String industry, String startDate, String endDate, String historyDate) {
        for (MeetFilterHeadBean bean : labelList) {
            bean.isSelected = bean.industryChainId.equals(label);
            if (bean.isSelected){
                labelRecycler.scrollToPosition(labelList.indexOf(bean));
            }
        }
        labelAdapter.notifyItemRangeChanged(0,labelList.size());

        for (MeetFilterHeadDateBean bean:dateList){
            // A date chip counts as a match only if its start, end and history date all equal the
            // arguments; matching two of the three still leaves it unselected.
            bean.isSelected = bean.queryStartDate.equals(startDate) && bean.queryEndDate.equals(endDate)
                    && bean.historyDate.equals(historyDate);
            if (bean.isSelected){
                dateRecycler.scrollToPosition(dateList.indexOf(bean));
            }
        }
        dateAdapter.notifyItemRangeChanged(0,dateList.size());

        for (MeetFilterHeadBean bean:industryList){
            bean.isSelected = bean.industryChainId.equals(industry);
            if (bean.isSelected){
                industryRecycler.scrollToPosition(industryList.indexOf(bean));
            }
        }
        industryAdapter.notifyItemRangeChanged(0,industryList.size());
    }
}
