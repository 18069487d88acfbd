/*
 * Partial-shadow popup whose content is an ArticleBottomPopupFragment built from the given price
 * model. The fragment is placed into fl_content of the popup layout through the FragmentManager
 * passed in by the caller.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.PriceListModel;
import com.taldelia.shihuatong.ui.fragment.ArticleBottomPopupFragment;

public class BottomPricePopup extends PartShadowPopupView {
    private PriceListModel priceModel;
    private Context context;


    private FragmentManager fragmentManager;

    public BottomPricePopup(Context context, FragmentManager fragmentManager, PriceListModel mPriceListModel) {
        super(context);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.priceModel = mPriceListModel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ArticleBottomPopupFragment mArticleBottomPopupFragment = ArticleBottomPopupFragment.newInstance(priceModel);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_content. commit is asynchronous, so the
        // fragment appears once the transaction runs.
        transaction.replace(R.id.fl_content, mArticleBottomPopupFragment);
        transaction.commit();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_price;
    }


}
