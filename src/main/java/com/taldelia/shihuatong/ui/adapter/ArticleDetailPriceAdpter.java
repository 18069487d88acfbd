/*
 * Pages through a list of price models, creating one detail fragment per model. Each page also
 * gets a header view that shows that model's object name. Pages and headers share the same list
 * and index, so index i of the header matches page i.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.ArticlePriceModel;
import com.taldelia.shihuatong.ui.fragment.ArticleDetailPriceFragment;

import java.util.List;

public class ArticleDetailPriceAdpter extends FragmentPagerAdapter {
    private List<ArticlePriceModel> priceModels;
    private Context context;
    public ArticleDetailPriceAdpter(FragmentManager fm, List<ArticlePriceModel> priceModels,Context context) {
        super(fm);
        this.context=context;
        this.priceModels = priceModels;
    }
    @Override
    public Fragment getItem(int i) {
        // A fresh fragment is built from the model at this position; the underlying
        // FragmentManager may keep it afterwards instead of asking again.
        return ArticleDetailPriceFragment.newInstance(priceModels.get(i));
    }

    @Override
    public int getCount() {
        return priceModels.size();
    }

    /**
     * The index must lie in 0..getCount()-1. Inflating with a null parent means the layout root's
     * own layout params are not applied to the returned view.
     */
    public View getHeaderView(int i){
        View view= LayoutInflater.from(context).inflate(R.layout.item_header_article_bottompopup_fragment,null);
        TextView textView=(TextView)view.findViewById(R.id.tv_item_header);
        textView.setText(priceModels.get(i).objectName);
        return view;
    }
}
