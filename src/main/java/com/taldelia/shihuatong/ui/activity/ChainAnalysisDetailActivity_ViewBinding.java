/*
 * Connects the views of a ChainAnalysisDetailActivity layout to the activity's fields and sends
 * clicks on five views to the activity's single onClick method, using Butter Knife's Utils
 * lookups. The constructor searches the given root view by id and throws when a required id is
 * missing or has the wrong type. The five clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind clears every bound field and
 * listener and may succeed only once per binding.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.ui.ArticleWebView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.QFolderTextView;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ChainAnalysisDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings were already
     * cleared.
     */
    private ChainAnalysisDetailActivity target;

    /**
     * The click views are stored here so unbind can remove their listeners; the fl_more view has
     * no field on the target, so this is the only reference to it.
     */
    private View backView;
    private View shareWxView;
    private View shareWxCircleView;
    private View sharePicView;
    private View moreView;

    public ChainAnalysisDetailActivity_ViewBinding(ChainAnalysisDetailActivity target) {
        // The decor view is the window's top view, so the whole hierarchy is searched; the
        // activity's content must already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ChainAnalysisDetailActivity_ViewBinding(final ChainAnalysisDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that is raised when the id is
        // not found.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // Butter Knife's debouncing listener ignores further clicks until the current one has been
        // handled on the main thread, so a quick double tap gives one onClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures target, so it keeps the activity reachable until
                // unbind removes the listener.
                target.onClick(v);
            }
        });
        target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", FontTextView.class);
        target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
        target.nsChain = Utils.findRequiredViewAsType(source, R.id.ns_chain, "field 'nsChain'", NestedScrollView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.wvChainDetail = Utils.findRequiredViewAsType(source, R.id.wv_chain_detail, "field 'wvChainDetail'", ArticleWebView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publishTime, "field 'tvPublishTime'", FontTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", FontTextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_easy_share_wx, "field 'ivEasyShareWx' and method 'onClick'");
        target.ivEasyShareWx = Utils.castView(view, R.id.iv_easy_share_wx, "field 'ivEasyShareWx'", ImageView.class);
        shareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_easy_share_wxcircle, "field 'ivEasyShareWxcircle' and method 'onClick'");
        target.ivEasyShareWxcircle = Utils.castView(view, R.id.iv_easy_share_wxcircle, "field 'ivEasyShareWxcircle'", ImageView.class);
        shareWxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_easy_share_pic, "field 'ivEasySharePic' and method 'onClick'");
        target.ivEasySharePic = Utils.castView(view, R.id.iv_easy_share_pic, "field 'ivEasySharePic'", ImageView.class);
        sharePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvArticleSource = Utils.findRequiredViewAsType(source, R.id.tv_article_source, "field 'tvArticleSource'", FontTextView.class);
        target.qtvMianze = Utils.findRequiredViewAsType(source, R.id.qtv_mianze, "field 'qtvMianze'", QFolderTextView.class);
        target.flChainDetail = Utils.findRequiredViewAsType(source, R.id.fl_chain_detail, "field 'flChainDetail'", FrameLayout.class);
        // Bound as a plain View with no cast, so any widget type with this id is accepted.
        target.moreDot = Utils.findRequiredView(source, R.id.more_dot, "field 'moreDot'");
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", FontTextView.class);
        // Only the click handler is bound here; no target field receives this view.
        view = Utils.findRequiredView(source, R.id.fl_more, "method 'onClick'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views call the same onClick, with the clicked view as the
                // only thing that tells them apart.
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChainAnalysisDetailActivity target = this.target;
        // A second unbind fails loudly instead of silently passing, because the click-view fields
        // would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the target is marked as unbound before the fields are nulled.
        this.target = null;

        // Nulling the fields lets the views be released while the activity object still exists.
        target.ivBack = null;
        target.tvHeadTitle = null;
        target.rlTitlebar = null;
        target.nsChain = null;
        target.ivBg = null;
        target.ivLogo = null;
        target.wvChainDetail = null;
        target.tvPublishTime = null;
        target.tvTitle = null;
        target.llInfo = null;
        target.tvAuthor = null;
        target.tvDepartment = null;
        target.ivEasyShareWx = null;
        target.ivEasyShareWxcircle = null;
        target.ivEasySharePic = null;
        target.tvArticleSource = null;
        target.qtvMianze = null;
        target.flChainDetail = null;
        target.moreDot = null;
        target.tvDescription = null;

        // Removing each listener drops the captured target reference; the stored view field is
        // then nulled so this binding holds no views either.
        backView.setOnClickListener(null);
        backView = null;
        shareWxView.setOnClickListener(null);
        shareWxView = null;
        shareWxCircleView.setOnClickListener(null);
        shareWxCircleView = null;
        sharePicView.setOnClickListener(null);
        sharePicView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
