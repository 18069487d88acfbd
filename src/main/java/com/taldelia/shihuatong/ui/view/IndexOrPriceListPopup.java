/*
 * Bottom sheet popup that lists index or price types in a RecyclerView and reports the tapped one.
 * The constructor stores the list and a listType that picks the title. onCreate finds the views,
 * sets the title and the cancel action, then setupList binds the adapter to that same list object.
 * A tap marks the entry as selected, passes its name and position to the listener and closes the
 * popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.IndexPriceTypeModel;
import com.taldelia.shihuatong.ui.adapter.SubListAdapter;

import java.util.List;

public class IndexOrPriceListPopup extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener  {
    private List<IndexPriceTypeModel> items;
    private RecyclerView listView;
    private PopupItemClickListener itemClickListener;
    private SubListAdapter adapter;
    private Context context;
    private TextView titleText;
    /**
     * 0 selects the indicator-type title; any other value selects the price-type title.
     */
    private int listType;
    private TextView cancelText;
    public IndexOrPriceListPopup(@NonNull Context context, List<IndexPriceTypeModel> list, int listType) {
        super(context);
        this.items = list;
        this.context = context;
        this.listType=listType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        listView = (RecyclerView)findViewById(R.id.rcv_sublist);
      cancelText=  findViewById(R.id.tv_cancel);
       titleText= (TextView)findViewById(R.id.tv_title);
if (listType==0){
    titleText.setText("指标类型");
}else{
    titleText.setText("价格类型");
}
        cancelText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupList();

    }



    private void setupList(){
        adapter = new SubListAdapter();
        adapter.setNewData(items);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setHasFixedSize(true);

        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // This writes into the caller's list, so the flag persists after the popup closes; other
        // entries' flags are not reset here.
        items.get(i).setSelected(true);
        // The listener is called without a null check, so setPopupItemClickListener must be called
        // before the user can tap an item.
        itemClickListener.onItemSelected(items.get(i).getName(),i);
        dismiss();
    }
    public void setPopupItemClickListener(PopupItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_type_sublist;
    }
    public interface PopupItemClickListener{
        public void onItemSelected(String name, int index);
    }
}
