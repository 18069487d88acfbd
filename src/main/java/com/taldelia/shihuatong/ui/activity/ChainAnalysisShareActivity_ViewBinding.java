/*
 * Binds the share screen's views to fields of a ChainAnalysisShareActivity by looking each one up
 * by resource id under a source view. Clicks on the back button and the three share/save buttons
 * all go to the activity's single onViewClicked(View) handler, which tells them apart by the view
 * it receives. The binder keeps those four clickable views in its own fields so unbind() can
 * detach their listeners later. The constructor fills everything, and unbind() reverses it exactly
 * once; a second call throws.
 */
package com.taldelia.shihuatong.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ChainAnalysisShareActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind() sets this to null, which is how a repeated unbind
     * is detected.
     */
    private ChainAnalysisShareActivity target;
    /**
     * Kept only so unbind() can remove the back button's listener; the other three View fields do
     * the same job for the share and save buttons.
     */
    private View imbBackView;
    private View llBtWechatmView;
    private View llBtWechatView;
    private View llBtSaveLocalView;

    /**
     * Searches from the window's decor view, so every id must exist somewhere in the activity's
     * whole window.
     */
    public ChainAnalysisShareActivity_ViewBinding(ChainAnalysisShareActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws at once, with the
     * field name in the message, instead of leaving a null field.
     */
    public ChainAnalysisShareActivity_ViewBinding(final ChainAnalysisShareActivity target, View source) {
        this.target = target;
        target.cslTop = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'cslTop'", ConstraintLayout.class);
        // Looked up as a plain View first so the same reference can be cast into the activity
        // field and also kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.imb_back, "field 'imbBack' and method 'onViewClicked'");
        target.imbBack = Utils.castView(view, R.id.imb_back, "field 'imbBack'", AppCompatImageButton.class);
        this.imbBackView = view;
        // The debouncing listener drops a click that arrives too soon after another, so a double
        // tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so the shared handler can tell which button fired.
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.rvSelectionImg = Utils.findRequiredViewAsType(source, R.id.rv_selection_img, "field 'rvSelectionImg'", RecyclerView.class);
        target.imageBgHidden = Utils.findRequiredViewAsType(source, R.id.image_bg_hidden, "field 'imageBgHidden'", ImageView.class);
        target.cslTitleHidden = Utils.findRequiredViewAsType(source, R.id.csl_title_hidden, "field 'cslTitleHidden'", ConstraintLayout.class);
        target.tvTitleHidden = Utils.findRequiredViewAsType(source, R.id.tv_title_hidden, "field 'tvTitleHidden'", FontTextView.class);
        target.tvDateHidden = Utils.findRequiredViewAsType(source, R.id.tv_date_hidden, "field 'tvDateHidden'", FontTextView.class);
        target.llDateHidden = Utils.findRequiredViewAsType(source, R.id.ll_date_hidden, "field 'llDateHidden'", LinearLayout.class);
        target.rvContentHidden = Utils.findRequiredViewAsType(source, R.id.rv_content_hidden, "field 'rvContentHidden'", RecyclerView.class);
        target.imgQrcodeHidden = Utils.findRequiredViewAsType(source, R.id.img_qrcode_hidden, "field 'imgQrcodeHidden'", ImageView.class);
        target.llBottomHidden = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hidden, "field 'llBottomHidden'", LinearLayout.class);
        target.cvContentHidden = Utils.findRequiredViewAsType(source, R.id.cv_content_hidden, "field 'cvContentHidden'", CardView.class);
        target.cvContent = Utils.findRequiredViewAsType(source, R.id.cv_content, "field 'cvContent'", CardView.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FontTextView.class);
        target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'imgQrcode'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llShareBottom = Utils.findRequiredViewAsType(source, R.id.ll_share_bottom, "field 'llShareBottom'", LinearLayout.class);
        // The local view variable is reused for each clickable button, and each value is stored in
        // its matching binder field before the variable is overwritten.
        view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onViewClicked'");
        target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
        this.llBtWechatmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onViewClicked'");
        target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
        this.llBtWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onViewClicked'");
        target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
        this.llBtSaveLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field into a local before clearing it, so the activity's fields can still be
        // nulled through that local.
        ChainAnalysisShareActivity target = this.target;
        // A null target means unbind already ran; calling it twice is treated as an error and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.cslTop = null;
            target.imbBack = null;
            target.tabLayout = null;
            target.rvSelectionImg = null;
            target.imageBgHidden = null;
            target.cslTitleHidden = null;
            target.tvTitleHidden = null;
            target.tvDateHidden = null;
            target.llDateHidden = null;
            target.rvContentHidden = null;
            target.imgQrcodeHidden = null;
            target.llBottomHidden = null;
            target.cvContentHidden = null;
            target.cvContent = null;
            target.imageBg = null;
            target.tvTitle = null;
            target.tvDate = null;
            target.llDate = null;
            target.rvContent = null;
            target.imgQrcode = null;
            target.llBottom = null;
            target.llShareBottom = null;
            target.llBtWechatm = null;
            target.llBtWechat = null;
            target.llBtSaveLocal = null;
            // Listeners are removed as well as the references cleared, because each anonymous
            // listener holds the activity and would keep it reachable from the view.
            this.imbBackView.setOnClickListener(null);
            this.imbBackView = null;
            this.llBtWechatmView.setOnClickListener(null);
            this.llBtWechatmView = null;
            this.llBtWechatView.setOnClickListener(null);
            this.llBtWechatView = null;
            this.llBtSaveLocalView.setOnClickListener(null);
            this.llBtSaveLocalView = null;
        }
    }
}
