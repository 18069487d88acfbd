/*
 * Lists strings in item_calendar_spinner rows. Each string is written into tv_year, and rows at
 * even positions get the spinner background colour.
 */
package com.taldelia.baselib.ui.calendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.R;

public class SpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpinnerAdapter() {
        super(R.layout.item_calendar_spinner);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        setItemText(helper, item);

    }

    protected void setItemText(BaseViewHolder helper, String text) {
        if (text != null) {
            helper.setText(R.id.tv_year, text);
            // Even positions (0, 2, 4…) get the shaded background and odd ones are left unchanged.
            // getItemViewType gives each position its own view type, so a holder is never reused
            // at a position of the other parity.
            if (helper.getAdapterPosition() % 2 == 0) {
                helper.setBackgroundRes(R.id.tv_year, R.color.calendar_year_spinner_background);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
