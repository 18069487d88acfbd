/*
 * Binds the article detail screen's views into the activity's fields by resource id, and sends
 * clicks on eight of them to the activity's single onClick handler. The constructor finds each
 * required view in the given root and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field, so that unbind can remove its listener later. unbind may
 * run only once: it nulls every bound field on the activity, detaches the eight listeners, and
 * throws on a second call.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.NoPermissionView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; it is set to null by unbind and serves as
     * the marker that bindings were already cleared.
     */
    private ArticleDetailActivity target;
    /**
     * Clickable views are kept here as well as on the activity, because unbind nulls the
     * activity's fields first and still needs these references to remove their listeners.
     */
    private View ivBackView;
    private View tvHeadUnitNameView;
    private View tvHeadOrderView;
    private View flMoreView;
    private View ivRequireOrderView;
    private View llPriceView;
    private View llCollectionView;
    private View llShareView;

    /**
     * Uses the window's decor view as the lookup root, so the content layout must already be set;
     * otherwise every required lookup fails.
     */
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View view) {
        this.target = target;
        // findRequiredView throws an IllegalStateException if iv_back is absent under view; the
        // description string is used only to name the field and method in that error.
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        // castView fails with an error naming 'ivBack' if the view with this id is not an
        // ImageView.
        target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = ivBackView;
        // The debouncing listener ignores rapid repeat clicks, then passes the clicked view to
        // onClick, which tells the sources apart by id.
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step; no reference is kept here because there is no listener to remove.
        target.llHeadCenter = Utils.findRequiredViewAsType(view, R.id.ll_head_center, "field 'llHeadCenter'", LinearLayout.class);
        View tvHeadUnitNameView = Utils.findRequiredView(view, R.id.tv_head_unit_name, "field 'tvHeadUnitName' and method 'onClick'");
        target.tvHeadUnitName = Utils.castView(tvHeadUnitNameView, R.id.tv_head_unit_name, "field 'tvHeadUnitName'", TextView.class);
        this.tvHeadUnitNameView = tvHeadUnitNameView;
        tvHeadUnitNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View tvHeadOrderView = Utils.findRequiredView(view, R.id.tv_head_order, "field 'tvHeadOrder' and method 'onClick'");
        target.tvHeadOrder = Utils.castView(tvHeadOrderView, R.id.tv_head_order, "field 'tvHeadOrder'", TextView.class);
        this.tvHeadOrderView = tvHeadOrderView;
        tvHeadOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View flMoreView = Utils.findRequiredView(view, R.id.fl_more, "field 'flMore' and method 'onClick'");
        target.flMore = Utils.castView(flMoreView, R.id.fl_more, "field 'flMore'", FrameLayout.class);
        this.flMoreView = flMoreView;
        flMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound as a plain View with no cast, so any view type at more_dot is accepted.
        target.moreDot = Utils.findRequiredView(view, R.id.more_dot, "field 'moreDot'");
        target.tvArticlePublishtimeUnres = Utils.findRequiredViewAsType(view, R.id.tv_article_publishtime_unres, "field 'tvArticlePublishtimeUnres'", TextView.class);
        target.tvArticleTitleUnres = Utils.findRequiredViewAsType(view, R.id.tv_article_title_unres, "field 'tvArticleTitleUnres'", TextView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(view, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
        // The view at iv_no_permission is stored in ivRequireOrder and must be a NoPermissionView;
        // its clicks reach the same onClick as the header buttons.
        View ivRequireOrderView = Utils.findRequiredView(view, R.id.iv_no_permission, "field 'ivRequireOrder' and method 'onClick'");
        target.ivRequireOrder = Utils.castView(ivRequireOrderView, R.id.iv_no_permission, "field 'ivRequireOrder'", NoPermissionView.class);
        this.ivRequireOrderView = ivRequireOrderView;
        ivRequireOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llUnres = Utils.findRequiredViewAsType(view, R.id.ll_unres, "field 'llUnres'", LinearLayout.class);
        target.rycChild = Utils.findRequiredViewAsType(view, R.id.ryc_child, "field 'rycChild'", RecyclerView.class);
        target.tvDataValue = Utils.findRequiredViewAsType(view, R.id.tv_dataValue, "field 'tvDataValue'", TextView.class);
        target.tvDataRate = Utils.findRequiredViewAsType(view, R.id.tv_dataRate, "field 'tvDataRate'", TextView.class);
        target.tvVarietiesName = Utils.findRequiredViewAsType(view, R.id.tv_varietiesName, "field 'tvVarietiesName'", TextView.class);
        target.ivPriceArrow = Utils.findRequiredViewAsType(view, R.id.iv_price_arrow, "field 'ivPriceArrow'", ImageView.class);
        View llPriceView = Utils.findRequiredView(view, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        target.llPrice = Utils.castView(llPriceView, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        this.llPriceView = llPriceView;
        llPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivCollection = Utils.findRequiredViewAsType(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
        View llCollectionView = Utils.findRequiredView(view, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
        target.llCollection = Utils.castView(llCollectionView, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
        this.llCollectionView = llCollectionView;
        llCollectionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivShareArticle = Utils.findRequiredViewAsType(view, R.id.iv_share_article, "field 'ivShareArticle'", ImageView.class);
        View llShareView = Utils.findRequiredView(view, R.id.ll_share, "field 'llShare' and method 'onClick'");
        target.llShare = Utils.castView(llShareView, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        this.llShareView = llShareView;
        llShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The view at rl_bottom_menu must be a LinearLayout or a subclass of it, or the cast
        // fails.
        target.rlBottomMenu = Utils.findRequiredViewAsType(view, R.id.rl_bottom_menu, "field 'rlBottomMenu'", LinearLayout.class);
        target.llArticle = Utils.findRequiredViewAsType(view, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the method null this.target before clearing anything, so any later
        // call sees null and throws instead of touching the activity again.
        ArticleDetailActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ivBack = null;
            target.llHeadCenter = null;
            target.tvHeadUnitName = null;
            target.tvHeadOrder = null;
            target.flMore = null;
            target.moreDot = null;
            target.tvArticlePublishtimeUnres = null;
            target.tvArticleTitleUnres = null;
            target.tvChannelName = null;
            target.ivRequireOrder = null;
            target.llUnres = null;
            target.rycChild = null;
            target.tvDataValue = null;
            target.tvDataRate = null;
            target.tvVarietiesName = null;
            target.ivPriceArrow = null;
            target.llPrice = null;
            target.ivCollection = null;
            target.llCollection = null;
            target.ivShareArticle = null;
            target.llShare = null;
            target.rlBottomMenu = null;
            target.llArticle = null;
            // Clearing each listener drops the anonymous listener, which captures the activity,
            // from views that may outlive it.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.tvHeadUnitNameView.setOnClickListener(null);
            this.tvHeadUnitNameView = null;
            this.tvHeadOrderView.setOnClickListener(null);
            this.tvHeadOrderView = null;
            this.flMoreView.setOnClickListener(null);
            this.flMoreView = null;
            this.ivRequireOrderView.setOnClickListener(null);
            this.ivRequireOrderView = null;
            this.llPriceView.setOnClickListener(null);
            this.llPriceView = null;
            this.llCollectionView.setOnClickListener(null);
            this.llCollectionView = null;
            this.llShareView.setOnClickListener(null);
            this.llShareView = null;
            return;
        }
        // Reached only when target is already null, that is, on a repeated unbind call.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
