/*
 * Lists phone-number strings, writing each one unchanged into tv_phone of an item_phone_data row.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;

public class BottomMeetPhoneAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    private Context context;
    public BottomMeetPhoneAdapter(Context context) {
        super(R.layout.item_phone_data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindPhone(helper,item);
    }

    /**
     * No formatting is applied; the item string goes straight to the text view.
     */
    protected void bindPhone(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_phone,item);

    }
}
