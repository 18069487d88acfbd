/*
 * Shows one week of CalendarWeekBean days as a single seven-column grid through
 * CalendarWeekAdapter. Tapping a day stores its date on the owning CalendarActivity, rebinds every
 * cell and posts an EBUpdateCalendarStatus event on the default EventBus so that other subscribers
 * can refresh. Callers supply the days through setDataList.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CalendarWeekBean;
import com.taldelia.shihuatong.model.EBUpdateCalendarStatus;
import com.taldelia.shihuatong.ui.activity.CalendarActivity;
import com.taldelia.shihuatong.ui.adapter.CalendarWeekAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarWeekView extends LinearLayout {

    private RecyclerView recyclerView;
    private CalendarWeekAdapter adapter;
    private List<CalendarWeekBean> dataList;
    private CalendarActivity activity;

    public CalendarWeekView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The activity is assigned before init because init hands it to the adapter and the tap
     * handler calls it. Only this constructor sets it.
     */
    public CalendarWeekView(Context context, CalendarActivity activity) {
        super(context);
        this.activity = activity;
        init(context);
    }

    public CalendarWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.calendar_week_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new CalendarWeekAdapter(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(dataList);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CalendarWeekBean item = (CalendarWeekBean) adapter.getItem(position);
                if (item != null) {
                    activity.setSelectedDate(item.getDate());
                    // Qualified with the outer class because the listener's adapter parameter
                    // hides the field. Rebinding every cell lets each one redraw after the
                    // selected date changes.
                    CalendarWeekView.this.adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new EBUpdateCalendarStatus());
                }
            }
        });
    }

    /**
     * A list that Tools.isEmpty rejects is ignored, so the days already on screen stay.
     */
    public void setDataList(List<CalendarWeekBean> dataList){
        if(!Tools.isEmpty(dataList)){
            this.dataList=dataList;
            adapter.setNewData(dataList);
            adapter.notifyDataSetChanged();
        }
    }
}
