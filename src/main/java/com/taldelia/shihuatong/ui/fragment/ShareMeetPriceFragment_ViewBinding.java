/*
 * Connects ShareMeetPriceFragment's annotated view fields and click handler to views in the
 * inflated layout, in the form ButterKnife binding classes use. The constructor looks up each
 * required view and stores the eight clickable ones so unbind can detach their listeners. Each
 * listener is a DebouncingOnClickListener that forwards to target.onClick. unbind nulls the
 * fragment's view fields, removes the listeners and drops its references, and a second call
 * throws.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ShareMeetPriceFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
	 */
	private ShareMeetPriceFragment target;

	/**
	 * Clickable views kept only so unbind can clear their listeners.
	 */
	private View wechatMomentsView;
	private View wechatView;
	private View sharePicView;
	private View dingTalkView;
	private View saveLocalView;
	private View copyLinkView;
	private View sysShareView;
	private View cancelView;

	public ShareMeetPriceFragment_ViewBinding(final ShareMeetPriceFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is absent from source or the view has another
		// type; the quoted name is used in that error message.
		target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
		target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
		target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.icon_qr, "field 'ivQrcode'", ImageView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", FontTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", FontTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", FontTextView.class);
        target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", FontTextView.class);
        // ivTwo and viewRoot are bound as plain View because the fragment only sets their
        // backgrounds.
        target.ivTwo = Utils.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
		view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "method 'onClick'");
		wechatMomentsView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap does not run the action twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "method 'onClick'");
		wechatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_sharepic, "method 'onClick'");
		sharePicView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_dd, "method 'onClick'");
		dingTalkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "method 'onClick'");
		saveLocalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_copy_link, "method 'onClick'");
		copyLinkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "method 'onClick'");
		sysShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		ShareMeetPriceFragment target = this.target;
		// Guards against a repeated unbind; onDestroyView calls this through the fragment's
		// unbinder field.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llLoading = null;
		target.llSharePic = null;
		target.flSharePic = null;
		target.llBottom = null;
		target.ivQrcode = null;
        target.ivOne = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvLocation = null;
        target.tvBrief = null;
        target.ivTwo = null;
        target.viewRoot = null;

		// Listeners are removed before the references are dropped, so the views no longer hold the
		// fragment through the anonymous listeners.
		wechatMomentsView.setOnClickListener(null);
		wechatMomentsView = null;
		wechatView.setOnClickListener(null);
		wechatView = null;
		sharePicView.setOnClickListener(null);
		sharePicView = null;
		dingTalkView.setOnClickListener(null);
		dingTalkView = null;
		saveLocalView.setOnClickListener(null);
		saveLocalView = null;
		copyLinkView.setOnClickListener(null);
		copyLinkView = null;
		sysShareView.setOnClickListener(null);
		sysShareView = null;
		cancelView.setOnClickListener(null);
		cancelView = null;
	}
}
