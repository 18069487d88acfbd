/*
 * Renders followed price entries as rows with two nested FlowLayouts: a label row built from the
 * bean's descriptive fields and a row of sub-prices from priceList. bindPrice turns non-empty
 * fields into PriceLableBean labels typed 1 for attributes, 2 for the remark and 3 for the RMB
 * price. It then either hides the price area behind a no-permission notice or fills the sub-prices
 * and colors the change value by its sign. bindChildPrices creates a new child adapter each bind
 * and stores it in a field that bindPrice reads afterwards.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ConcernPriceBean;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注-价格页面   列表的adapter
 */
public class ConcernPriceAdapter extends BaseQuickAdapter<ConcernPriceBean, BaseViewHolder> {
    private final Context context;
    /**
     * Points at the child adapter created for the row being bound; bindChildPrices replaces it on
     * each bind, so it has to run before childAdapter.replaceItems.
     */
    private ConcernPriceChildAdapter childAdapter;

    public ConcernPriceAdapter(Context context) {
        super(R.layout.recycle_item_concern_price_normal);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper,  ConcernPriceBean item) {
        bindPrice(helper,item);
    }

    protected void bindPrice(BaseViewHolder helper, ConcernPriceBean item) {
        FlowLayout flowLayout = helper.getView(R.id.fl_lable);
        // Label order follows the checks below: region, specifications, standard, brand, price
        // condition, valuation unit, remark, then RMB price; an empty field adds no label.
        List<PriceLableBean> alData=new ArrayList<>();

        if (!StringUtils.isEmpty(item.regionName)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.regionName;
            alData.add(bean);
        }
        if (!StringUtils.isEmpty(item.specificationsName)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.specificationsName;
            alData.add(bean);
        }
        if (!StringUtils.isEmpty(item.standard)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.standard;
            alData.add(bean);
        }
        if (!StringUtils.isEmpty(item.brandName)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.brandName;
            alData.add(bean);
        }
        if (!StringUtils.isEmpty(item.priceConditionName)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.priceConditionName;
            alData.add(bean);
        }
        if (!StringUtils.isEmpty(item.unitValuationName)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=1;
            bean.value=item.unitValuationName;
            alData.add(bean);
        }

        if (!StringUtils.isEmpty(item.remark)) {
            PriceLableBean bean=new PriceLableBean();
            bean.type=2;
            bean.value=item.remark;
            alData.add(bean);
        }
        if (item.rmbPrice!=null){
            PriceLableBean bean=new PriceLableBean();
            bean.type=3;
            // The type name and value are joined by a colon, e.g. a type name X with value 5200
            // gives "X:5200"; the rise/fall value is copied onto the label as well.
            bean.value=item.rmbPrice.indexPriceTypeName+":"+item.rmbPrice.priceValue;
            bean.dataRiseOrFall=item.rmbPrice.dataRiseOrFall;
            alData.add(bean);
        }
        //设置Adapter
        PriceLableAdapter adapter = new PriceLableAdapter(context);
        flowLayout.setAdapter(adapter);//设置显示时的适配器
        adapter.replaceItems(alData);//加载数据

        //显示下面的价格
        bindChildPrices(helper);

        helper.setText(R.id.tv_product_name,item.varietiesName);


        helper.setText(R.id.tv_price_type, StringUtils.isEmpty(item.twoLevelBusinessTypeName)? item.businessTypeName:item.twoLevelBusinessTypeName);//二级业务类型
        helper.setText(R.id.tv_specification,item.title);
        helper.setText(R.id.tv_date,item.dataDate);

        // Without price power only the notice is visible, and priceList is never loaded, so the
        // freshly created child adapter keeps its empty list.
        if(!item.hasPricePower){//无权限
            helper.setGone(R.id.tv_price, false);
            helper.setGone(R.id.tv_raise_pecentage, false);
            helper.setGone(R.id.tv_no_has_right, true);
        } else {
            //二级价格概念
            childAdapter.replaceItems(item.priceList);

            helper.setGone(R.id.tv_price, true);
            helper.setGone(R.id.tv_raise_pecentage, true);
            helper.setGone(R.id.tv_no_has_right, false);
            //简报价格上涨下跌
            helper.setText(R.id.tv_price, item.dataRiseOrFall);
            // The change text is parsed as a float: above zero gives red text and a red box, below
            // zero green, exactly zero gray; e.g. "-1.2" parses to -1.2 and takes the green
            // branch.
            try {
                float number = Float.parseFloat(item.dataRiseOrFall);
                if (number>0f){//上涨
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    helper.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_red_3dp);

                } else if (number<0f){//下降
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    helper.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_green_3dp);
                }else {//不变颜色
                    helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    helper.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_other_gray_3dp);
                }
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                helper.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.text_font_gray));
                helper.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_other_gray_3dp);
            }
        }

    }

    //显示下面的价格
    private void bindChildPrices( BaseViewHolder holder) {
        // Builds a ConcernPriceChildAdapter over an empty list and attaches it to fl_price; its
        // data arrives later from bindPrice.
        FlowLayout flowLayout = holder.getView(R.id.fl_price);
        childAdapter = new ConcernPriceChildAdapter(context);
        flowLayout.setAdapter(childAdapter);
    }


}
