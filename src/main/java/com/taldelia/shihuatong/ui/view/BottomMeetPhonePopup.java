/*
 * Bottom popup listing phone number strings. Tapping a row hands that number to the listener set
 * through setOnClickPhoneListener, and does nothing if no listener is set.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.adapter.BottomMeetPhoneAdapter;

import java.util.List;

public class BottomMeetPhonePopup extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener{

    private List<String> phones;
    private BottomMeetPhoneAdapter adapter;
    private RecyclerView recyclerView;
    private Context context;
    private OnClickPhoneListener phoneListener;

    /**
     * 点击电话号码回调
     */
    public interface OnClickPhoneListener{
        public void onPhoneClick(String phone);
    }

    /**
     * The listener is read only at click time, so it may be set before or after the popup is
     * shown.
     */
    public void setOnClickPhoneListener(OnClickPhoneListener listener){
        this.phoneListener = listener;
    }

    public BottomMeetPhonePopup(Context context, List<String> phones) {
        super(context);
        this.phones = phones;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rcv_phone);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter= new BottomMeetPhoneAdapter(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The constructor's list is bound as is, and onItemClick indexes the same list by adapter
        // position.
        adapter.setNewData(phones);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_meet_phones;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(phoneListener != null){
            // phones.get(position) relies on the adapter showing the numbers in list order, with
            // no header rows shifting the positions.
            phoneListener.onPhoneClick(phones.get(position));
        }
    }
}
