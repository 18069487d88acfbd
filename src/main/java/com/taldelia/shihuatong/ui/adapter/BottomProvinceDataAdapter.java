/*
 * Shows one row per region member with its abbreviation, price and rate. The price and rate are
 * coloured together by the sign of the rate, using the rise, fall or flat colour.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HangqingMapModel;

public class BottomProvinceDataAdapter extends BaseQuickAdapter<HangqingMapModel.DataMapBean.RegionListBean.MemberListBean,BaseViewHolder>{
    /**
     * Used only to resolve colour resources through ContextCompat.
     */
    private Context context;
    public BottomProvinceDataAdapter(Context context) {
        super(R.layout.item_province_data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HangqingMapModel.DataMapBean.RegionListBean.MemberListBean item) {
        bindMember(helper,item);
    }

    protected void bindMember(BaseViewHolder helper, HangqingMapModel.DataMapBean.RegionListBean.MemberListBean item) {
        helper.setText(R.id.tv_location_name,item.getMemberAbbreviation());
        helper.setText(R.id.tv_location_price,item.getPrice());
        helper.setText(R.id.tv_location_rate,item.getRate());

        // The sign comes from the rate text, not the price: "%" is stripped and the rest parsed.
        // So "+1.25%" gives 1.25 and the rise colour, "-0.50%" gives -0.5 and the fall colour, and
        // "0.00%" gives the flat colour.
        String member_price = item.getRate().replace("%","");
        try {
            float price = Float.parseFloat(member_price);
            if (price > 0.00){
                helper.setTextColor(R.id.tv_location_price,ContextCompat.getColor(context,R.color.rise_color));
                helper.setTextColor(R.id.tv_location_rate,ContextCompat.getColor(context,R.color.rise_color));
            }else if (price < 0.00){
                helper.setTextColor(R.id.tv_location_price,ContextCompat.getColor(context,R.color.fall_color));
                helper.setTextColor(R.id.tv_location_rate,ContextCompat.getColor(context,R.color.fall_color));
            }else if (price == 0.00){
                helper.setTextColor(R.id.tv_location_price,ContextCompat.getColor(context,R.color.flat_color));
                helper.setTextColor(R.id.tv_location_rate,ContextCompat.getColor(context,R.color.flat_color));
            }
        } catch (Exception e) {
            // Text that fails to parse, such as "--", falls back to the flat colour on both views.
            e.printStackTrace();
            helper.setTextColor(R.id.tv_location_price,ContextCompat.getColor(context,R.color.flat_color));
            helper.setTextColor(R.id.tv_location_rate,ContextCompat.getColor(context,R.color.flat_color));
        }

    }
}
