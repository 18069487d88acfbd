/*
 * Binds price search results. Each row gets label chips built from the item's non-empty fields, a
 * title and date, and then either a horizontal child price list with a colored change value or a
 * no-permission notice. bindItem turns the fields into PriceLableBean items and gives them to a
 * new PriceLableAdapter. It then calls setupChildList, which creates the child adapter that the
 * permission branch fills. recyclerView and childAdapter are fields shared by these two methods
 * and point only at the most recently bound row.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.model.SearchPriceBean;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PriceSearchPriceAdapter extends BaseQuickAdapter<SearchPriceBean, BaseViewHolder> {

    private RecyclerView recyclerView;
    /**
     * setupChildList replaces this on every bind. The permission branch reads it afterward, so
     * setupChildList must run first.
     */
    private SearchPriceChildAdapter childAdapter;
    private final Context context;

    public PriceSearchPriceAdapter(Context context) {
        super(R.layout.item_search_price);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchPriceBean item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder viewHolder, SearchPriceBean item) {
        FlowLayout lable = viewHolder.getView(R.id.fl_lable);
        // Chips appear in the order of the checks below: region, specifications, standard, brand,
        // price condition, valuation unit, remark, price. A field that StringUtils treats as empty
        // adds no chip.
        List<PriceLableBean> lableBeans = new ArrayList<>();
        if (!StringUtils.isEmpty(item.regionName)) {
            PriceLableBean lableBean = new PriceLableBean();
            // Type 1 makes the chip blue in PriceLableAdapter.
            lableBean.type = 1;
            lableBean.value = item.regionName;
            lableBeans.add(lableBean);
        }
        if (!StringUtils.isEmpty(item.specificationsName)) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.specificationsName;
            lableBeans.add(lableBean);
        }
        if (!StringUtils.isEmpty(item.standard)) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.standard;
            lableBeans.add(lableBean);
        }

        if (!StringUtils.isEmpty(item.brandName)) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.brandName;
            lableBeans.add(lableBean);
        }
        if (!StringUtils.isEmpty(item.priceConditionName)) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.priceConditionName;
            lableBeans.add(lableBean);
        }

        if (!StringUtils.isEmpty(item.unitValuationName)) {
            PriceLableBean lableBean = new PriceLableBean();
            lableBean.type = 1;
            lableBean.value = item.unitValuationName;
            lableBeans.add(lableBean);
        }

        if (!StringUtils.isEmpty(item.remark)) {
            PriceLableBean lableBean = new PriceLableBean();
            // The remark uses type 2, which PriceLableAdapter shows in orange, to set it apart
            // from the descriptive fields.
            lableBean.type = 2;
            lableBean.value = item.remark;
            lableBeans.add(lableBean);
        }

        // The price chip joins the type name and value with a colon, so a type name "Avg" and a
        // value "12.5" give "Avg:12.5". Its rise-or-fall value then decides the red, green or gray
        // style.
        if (item.rmbPrice != null) {
            PriceLableBean priceBean = new PriceLableBean();
            priceBean.type = 3;
            priceBean.value = item.rmbPrice.indexPriceTypeName + ":" + item.rmbPrice.priceValue;
            priceBean.dataRiseOrFall = item.rmbPrice.dataRiseOrFall;
            lableBeans.add(priceBean);
        }
        // A new label adapter is made on each bind, so a row's chips come only from the current
        // item.
        PriceLableAdapter priceLableAdapter = new PriceLableAdapter(context);
        lable.setAdapter(priceLableAdapter);
        priceLableAdapter.replaceItems(lableBeans);
        // This must come before the permission branch, which fills the childAdapter created here.
        setupChildList(viewHolder);
        viewHolder.setText(R.id.tv_specification, item.title);
        viewHolder.setText(R.id.tv_date, item.dataDate);
        // Without price permission, the price and percentage views are gone and the notice is
        // shown. The child list is left with the empty adapter that setupChildList just attached.
        if (!item.hasPricePower) {
            viewHolder.setGone(R.id.tv_price, false);
            viewHolder.setGone(R.id.tv_raise_pecentage, false);
            viewHolder.setGone(R.id.tv_no_has_right, true);
        } else {
            // Only the adapter made for this row is filled, since setupChildList has just replaced
            // the field.
            childAdapter.setNewData(item.priceList);
            viewHolder.setGone(R.id.tv_price, true);
            viewHolder.setGone(R.id.tv_raise_pecentage, true);
            viewHolder.setGone(R.id.tv_no_has_right, false);
            // tv_price shows the raw rise-or-fall text. tv_raise_pecentage only gets a background
            // color in this method.
            viewHolder.setText(R.id.tv_price, item.dataRiseOrFall);
            // The change value is red above zero, green below zero, and gray at zero or when it
            // cannot be parsed or is null.
            try {
                float value = Float.parseFloat(item.dataRiseOrFall);
                if (value > 0) {
                    viewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_red));
                    viewHolder.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_red_3dp);
                } else if (value < 0) {
                    viewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_green));
                    viewHolder.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_green_3dp);
                } else {
                    viewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.fragment_concern_article_other_gray));
                    viewHolder.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_other_gray_3dp);
                }
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
                // When parsing fails, the text uses text_font_gray, a different resource from the
                // gray used for an exact zero above.
                viewHolder.setTextColor(R.id.tv_price, ContextCompat.getColor(context, R.color.text_font_gray));
                viewHolder.setBackgroundRes(R.id.tv_raise_pecentage, R.drawable.bg_box_other_gray_3dp);
            }
        }
    }

    private void setupChildList(BaseViewHolder viewHolder) {
        // On each bind, a new horizontal layout manager and adapter are attached to this row's
        // list, and the fields are reassigned to them.
        recyclerView = viewHolder.getView(R.id.rcv_price);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        childAdapter = new SearchPriceChildAdapter();
        recyclerView.setAdapter(childAdapter);
    }

}
