/*
 * Connects the share dialog's layout to ShareLiveFragment in the way ButterKnife's generated
 * bindings do, and ButterKnife.bind in onCreateView creates it. The constructor finds each view by
 * id in the inflated source, casts it to the field's type and stores it on the fragment. For the
 * eight buttons it also installs a debouncing click listener that calls the fragment's onClick,
 * and it keeps those eight views so that unbind can detach their listeners. The fragment's
 * onDestroyView calls unbind, after which every bound field on the fragment is null.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

public class ShareLiveFragment_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null target marks the binding as already released.
	 */
	private ShareLiveFragment target;

	/**
	 * These eight views are kept only so that unbind can remove their listeners, which hold a
	 * reference to the fragment.
	 */
	private View wechatmView;
	private View wechatView;
	private View sharePicView;
	private View dingTalkView;
	private View saveLocalView;
	private View copyLinkView;
	private View sysShareView;
	private View cancelView;

	/**
	 * A missing id or a view of the wrong type makes Utils throw during binding, so the layout
	 * must contain all nineteen views.
	 */
	public ShareLiveFragment_ViewBinding(final ShareLiveFragment target, View source) {
		this.target = target;

		target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
		View view;
		// The description string only appears in the exception message when the view is missing.
		view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
		target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
		wechatmView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// first, so a quick double tap cannot share or dismiss twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onClick'");
		target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
		wechatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_sharepic, "field 'llBtSharepic' and method 'onClick'");
		target.llBtSharepic = Utils.castView(view, R.id.ll_bt_sharepic, "field 'llBtSharepic'", LinearLayout.class);
		sharePicView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_dd, "field 'llBtDd' and method 'onClick'");
		target.llBtDd = Utils.castView(view, R.id.ll_bt_dd, "field 'llBtDd'", LinearLayout.class);
		dingTalkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
		target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
		saveLocalView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_copy_link, "field 'llBtCopyLink' and method 'onClick'");
		target.llBtCopyLink = Utils.castView(view, R.id.ll_bt_copy_link, "field 'llBtCopyLink'", LinearLayout.class);
		copyLinkView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
		target.llBtSysshare = Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
		sysShareView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
		target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
		target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
		target.cvSharePic = Utils.findRequiredViewAsType(source, R.id.cv_share_pic, "field 'cvSharePic'", CardView.class);
		target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
		target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", FontTextView.class);
		target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", FontTextView.class);
		target.tvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'tvLiveStatus'", FontTextView.class);
		target.tvLiveContent = Utils.findRequiredViewAsType(source, R.id.tv_live_content, "field 'tvLiveContent'", FontTextView.class);
	}

	@Override
	public void unbind() {
		ShareLiveFragment target = this.target;
		// A second unbind throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// These nulls are what the fragment's view null checks detect once its view is gone.
		target.flSharePic = null;
		target.llBtWechatm = null;
		target.llBtWechat = null;
		target.llBtSharepic = null;
		target.llBtDd = null;
		target.llBtSaveLocal = null;
		target.llBtCopyLink = null;
		target.llBtSysshare = null;
		target.tvCancel = null;
		target.llBottom = null;
		target.llLoading = null;
		target.llSharePic = null;
		target.ivQrcode = null;
		target.cvSharePic = null;
		target.ivLive = null;
		target.tvLiveTitle = null;
		target.tvLiveTime = null;
		target.tvLiveStatus = null;
		target.tvLiveContent = null;

		// Removing each listener drops the fragment reference that the view would otherwise keep.
		wechatmView.setOnClickListener(null);
		wechatmView = null;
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
