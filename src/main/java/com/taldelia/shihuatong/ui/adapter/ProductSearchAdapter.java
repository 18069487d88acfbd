/*
 * Binds global search product results, showing the last ">"-separated segment of each name. When a
 * keyword is set, the place where it appears in that segment is highlighted. An action button's
 * icon follows the item's rightType. The keyword is adapter state set by setKeyword and read again
 * on each bind.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.widget.AppCompatImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.GlobalSearchModel;
import com.taldelia.shihuatong.ui.listener.IProduceFollowClick;

import java.util.List;

public class ProductSearchAdapter extends BaseQuickAdapter<GlobalSearchModel.ProductsBean, BaseViewHolder> {
    private Context context;
    private String keyword;
    private IProduceFollowClick followClickListener;

    public ProductSearchAdapter(Context mContext, List<GlobalSearchModel.ProductsBean> products) {
        super(R.layout.item_product_search, products);
        context = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, GlobalSearchModel.ProductsBean item) {
        bindSearchItem(helper, item);
    }

    protected void bindSearchItem(BaseViewHolder helper, GlobalSearchModel.ProductsBean item) {
        AppCompatImageButton button = (AppCompatImageButton) helper.getView(R.id.ibSub);
        // rightType 1 shows the add icon; any other value shows the delete icon.
        if (1 == item.rightType) {
            button.setBackgroundResource(R.drawable.icon_add);
        } else {
            button.setBackgroundResource(R.drawable.icon_delete);

        }
        if (!StringUtils.isEmpty(keyword)) {
            if (!StringUtils.isEmpty(item.name)) {
                // Only the last segment of a path-like name is shown, e.g. "A>B>Green" shows
                // "Green".
                String[] productList = item.name.split(">");
                String s = productList[productList.length - 1];

                // The match is case-insensitive and uses the last occurrence of the trimmed
                // keyword. For example, segment "Green" with keyword " EE " gives j = 2 and l = 2,
                // producing "Gr", a highlighted "ee" and "n".
                int j = s.toLowerCase().lastIndexOf(keyword.toLowerCase().trim());
                int l = keyword.trim().length();
                String first, end, high;
                if (j != -1) {
                    first = s.substring(0, j);
                    high = "<font color=#D23023>" + s.substring(j, j + l) + "</font>";
                    end = s.substring(j + l, s.length());
                    s = first + high + end;
                    // The built font tag is parsed by Html.fromHtml, so only the matched part is
                    // drawn in the highlight color.
                    helper.setText(R.id.productName, Html.fromHtml(s));
                } else {
                    helper.setText(R.id.productName, s);
                }

            } else {
                helper.setText(R.id.productName, "");
            }
        } else {
            if (!StringUtils.isEmpty(item.name)) {
                String[] productList = item.name.split(">");
                // A name made only of ">" characters splits into an empty array; in that case the
                // whole name is shown.
                if (productList != null && productList.length > 0) {
                    helper.setText(R.id.productName, productList[productList.length - 1]);
                } else {
                    helper.setText(R.id.productName, item.name);
                }
            } else {
                helper.setText(R.id.productName, "");
            }
        }
    }

    /**
     * The new keyword takes effect on the next bind of each row.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
