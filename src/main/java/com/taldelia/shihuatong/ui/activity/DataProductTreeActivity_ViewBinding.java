/*
 * Fills sixteen view fields of DataProductTreeActivity from its layout and gives each of five
 * clickable views a debouncing listener that forwards to onClick. Those five views are kept
 * together in clickViews, so unbind can detach them in one loop after clearing the fields. The
 * binding holds the activity in target from construction until unbind, which may run only once.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Binds the product tree screen's fields; the three type buttons, the ranking entry and back go to onClick.
 */
public class DataProductTreeActivity_ViewBinding implements Unbinder {
    private DataProductTreeActivity target;

    /**
     * Holds the five views that get listeners: back, the ranking entry and buttons 1 to 3. It is
     * set in the constructor and cleared in unbind.
     */
    private View[] clickViews;

    public DataProductTreeActivity_ViewBinding(DataProductTreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is not declared final here; this still compiles because it is never reassigned and so
     * is effectively final for the anonymous listener below.
     */
    public DataProductTreeActivity_ViewBinding(DataProductTreeActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.llButtonParent = Utils.findRequiredViewAsType(source, R.id.ll_button_parent, "field 'llButtonParent'", LinearLayout.class);
        // The descriptions for the three buttons and the ranking entry mention onClick too,
        // because each view is both a field and a click source; an error message then names both
        // uses.
        target.rlButton1 = Utils.findRequiredViewAsType(source, R.id.rl_button_1, "field 'rlButton1' and method 'onClick'", RelativeLayout.class);
        target.rlButton2 = Utils.findRequiredViewAsType(source, R.id.rl_button_2, "field 'rlButton2' and method 'onClick'", RelativeLayout.class);
        target.rlButton3 = Utils.findRequiredViewAsType(source, R.id.rl_button_3, "field 'rlButton3' and method 'onClick'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", FontTextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", FontTextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", FontTextView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.rvProductLevelOne = Utils.findRequiredViewAsType(source, R.id.rv_product_level_one, "field 'rvProductLevelOne'", RecyclerView.class);
        target.rvProductLevelTwo = Utils.findRequiredViewAsType(source, R.id.rv_product_level_two, "field 'rvProductLevelTwo'", RecyclerView.class);
        target.rlRankingParent = Utils.findRequiredViewAsType(source, R.id.rl_ranking_parent, "field 'rlRankingParent' and method 'onClick'", RelativeLayout.class);
        target.ivRankingTv = Utils.findRequiredViewAsType(source, R.id.iv_ranking_tv, "field 'ivRankingTv'", ImageView.class);
        target.srlLevelTwo = Utils.findRequiredViewAsType(source, R.id.srl_level_two, "field 'srlLevelTwo'", SmartRefreshLayout.class);
        // The back button has no field, so it is looked up here only to receive a listener. The
        // other four are taken from fields already set above, which is why those lookups must come
        // first.
        clickViews = new View[]{Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'"), target.rlRankingParent,
                target.rlButton1, target.rlButton2, target.rlButton3};
        for (View view : clickViews) {
            // Each view gets its own debouncing listener, and all of them hand the tapped view to
            // the same onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        DataProductTreeActivity target = this.target;
        // unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llButtonParent = null;
        target.rlButton1 = null;
        target.rlButton2 = null;
        target.rlButton3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.rvProductLevelOne = null;
        target.rvProductLevelTwo = null;
        target.rlRankingParent = null;
        target.ivRankingTv = null;
        target.srlLevelTwo = null;

        // Listeners are cleared through the array because the fields that also pointed at four of
        // these views were nulled just above, and the back button is reachable only through
        // clickViews.
        for (View view : clickViews) view.setOnClickListener(null);
        clickViews = null;
    }
}
