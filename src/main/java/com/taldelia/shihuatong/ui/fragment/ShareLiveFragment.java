/*
 * Shows a full-screen, title-less share dialog for one live broadcast, which it reads from the
 * arguments, and offers a link mode and a picture mode. In link mode the buttons either pass the
 * broadcast URL, a status-based title and text to ShareUtils, or copy the URL to the clipboard.
 * Tapping the picture button sets sharePicMode and fills a card with the banner, title, time,
 * status and intro, while a background task renders a QR code of the short URL. In picture mode,
 * sharing and saving both capture the card container as a bitmap, which is held in shareBitmap
 * until it is recycled. Saving first asks for storage access through EasyPermissions.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.model.LiveModel;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the permission callbacks so that EasyPermissions can report the storage request
 * result back to this fragment.
 */
public class ShareLiveFragment extends BaseDialogFragment implements EasyPermissions.PermissionCallbacks {

	/**
	 * Request code for the storage permission request; onPermissionsDenied reacts only to this
	 * code.
	 */
	private static final int REQUEST_PERMISSION_STORAGE = 101;
	@BindView(R.id.fl_share_pic)
	FrameLayout flSharePic;
	@BindView(R.id.ll_bt_wechatm)
	LinearLayout llBtWechatm;
	@BindView(R.id.ll_bt_wechat)
	LinearLayout llBtWechat;
	@BindView(R.id.ll_bt_sharepic)
	LinearLayout llBtSharepic;
	@BindView(R.id.ll_bt_dd)
	LinearLayout llBtDd;
	@BindView(R.id.ll_bt_save_local)
	LinearLayout llBtSaveLocal;
	@BindView(R.id.ll_bt_copy_link)
	LinearLayout llBtCopyLink;
	@BindView(R.id.ll_bt_sysshare)
	LinearLayout llBtSysshare;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.ll_loading)
	LinearLayout llLoading;
	@BindView(R.id.ll_share_pic)
	LinearLayout llSharePic;
	@BindView(R.id.iv_qrcode)
	ImageView ivQrcode;
	@BindView(R.id.cv_share_pic)
	CardView cvSharePic;
	@BindView(R.id.iv_live)
	ImageView ivLive;
	@BindView(R.id.tv_live_title)
	FontTextView tvLiveTitle;
	@BindView(R.id.tv_live_time)
	FontTextView tvLiveTime;
	@BindView(R.id.tv_live_status)
	FontTextView tvLiveStatus;
	@BindView(R.id.tv_live_content)
	FontTextView tvLiveContent;
	/**
	 * Set in onCreateView and released in onDestroyView, which nulls every bound view; the view
	 * null checks later in this class guard against that state.
	 */
	private Unbinder unbinder;
	/**
	 * Read from the "mBean" argument in onCreate; the display, share and tracking code
	 * dereferences it directly, so newInstance must have supplied it.
	 */
	private LiveModel.WeiZanLiveVoListBean liveBean;
	/**
	 * Used for copying, web sharing and share tracking, while simpleUrl is what gets encoded into
	 * the QR code.
	 */
	private String originUrl;
	private String simpleUrl;
	private byte[] shareImageBytes;
	/**
	 * Latest capture of flSharePic; it is recycled and cleared after a successful save or picture
	 * share, and on cancel.
	 */
	private Bitmap shareBitmap;
	/**
	 * Stores the bean as a Parcelable under "mBean", so it is restored along with the fragment's
	 * arguments.
	 */
	public static ShareLiveFragment newInstance(LiveModel.WeiZanLiveVoListBean bean) {

		Bundle args = new Bundle();
		args.putParcelable("mBean", bean);
		ShareLiveFragment fragment = new ShareLiveFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			liveBean = getArguments().getParcelable("mBean");
			originUrl = liveBean.originUrl;
			simpleUrl = liveBean.simpleUrl;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Stretches the dialog window to full screen here because the window exists once the
		// dialog has started; any failure is only logged.
		Dialog dialog = getDialog();
		if (dialog != null) {
			try {
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before the dialog receives its content view, which DialogFragment sets after
		// this method returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			if (getDialog().getWindow() != null) {
				getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
				if (getContext() != null) {
					getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Inflated without a parent, so the root's layout params are not applied; onStart sizes
		// the window instead.
		View view = inflater.inflate(R.layout.fragment_live_share_dialog, null);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the system bars so that the full-screen dialog covers them.
		ImmersionBar.with(this).fitsSystemWindows(false).reset().fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
		// A new instance starts with sharePicMode false, so the link layout shows: the picture
		// button is visible, save, copy and loading are hidden, and the card is invisible but
		// still takes up space.
		if (!sharePicMode) {
			llBtSharepic.setVisibility(View.VISIBLE);
			llBtCopyLink.setVisibility(View.GONE);
			llLoading.setVisibility(View.GONE);
			cvSharePic.setVisibility(View.INVISIBLE);
			llBtSaveLocal.setVisibility(View.GONE);
		} else {
			showLiveDetails();
		}
	}

	/**
	 * Switches the layout to picture mode: the loading indicator is on, the card and bottom bar
	 * stay hidden until the QR task finishes, and the save button appears. Called from
	 * onViewCreated when the flag is already set, and from the picture button.
	 */
	private void showLiveDetails() {
		llLoading.setVisibility(View.VISIBLE);
		cvSharePic.setVisibility(View.INVISIBLE);
		llBottom.setVisibility(View.INVISIBLE);
		llBtSharepic.setVisibility(View.GONE);
		llBtCopyLink.setVisibility(View.GONE);
		llBtSaveLocal.setVisibility(View.VISIBLE);
		ImageLoaderUtils.loadImage(getContext(), liveBean.banner, ivLive);
		tvLiveTitle.setText(liveBean.title);
		// Parses the start time string and reformats it through DateUtils for display.
		tvLiveTime.setText(DateUtils.formatDateTime(DateUtils.parseDateTime(liveBean.startTime)));
		// A status other than -1 to 2, or none, leaves whatever text the layout gave the status view.
		if (liveBean.status != null) {
			switch (liveBean.status) {
				case -1:
					tvLiveStatus.setText("直播预告");
					break;
				case 0:
					tvLiveStatus.setText("看回放");
					break;
				case 1:
					tvLiveStatus.setText("直播中");
					break;
				case 2:
					tvLiveStatus.setText("已暂停");
					break;
			}
		}
		tvLiveContent.setText(liveBean.introduce);
		// The task runs off the main thread but holds this fragment. If the view is torn down
		// first, the views are null-checked when it finishes.
		new QRCodeAsyncTask().execute();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Encodes simpleUrl on a worker thread, then reveals the card and bottom bar in onPostExecute
	 * on the main thread.
	 */
	private class QRCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(Void... voids) {
			return generateQrCode(voids);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showQrCode(bitmap);
		}

		protected Bitmap generateQrCode(Void... voids) {
			// The QR bitmap is 100 dp square, converted to pixels for the screen density; at
			// density 3.0 that is 300 px.
			return QRCodeEncoder.syncEncodeQRCode(simpleUrl, BGAQRCodeUtil.dp2px(getContext(), 100));
		}

		protected void showQrCode(Bitmap bitmap) {
			// After unbind the bound views are null, so the finished bitmap is dropped.
			if (cvSharePic == null || llBottom == null) {
				return;
			}
			cvSharePic.setVisibility(View.VISIBLE);
			llBottom.setVisibility(View.VISIBLE);
			if (ivQrcode != null) {
				ivQrcode.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * All eight buttons reach this method through the generated binding; each platform button
	 * delegates to shareLive with its SHARE_MEDIA value.
	 */
	@OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_sharepic, R.id.ll_bt_dd, R.id.ll_bt_save_local, R.id.ll_bt_copy_link, R.id.ll_bt_sysshare, R.id.tv_cancel})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_bt_wechatm:
				shareLive(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.ll_bt_wechat:
				shareLive(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.ll_bt_sharepic:
				// The flag is set before showLiveDetails so that later share taps take the picture
				// path in shareLive.
				sharePicMode = true;
				showLiveDetails();
				break;
			case R.id.ll_bt_dd:
				shareLive(SHARE_MEDIA.DINGTALK);
				break;
			case R.id.ll_bt_save_local:
				// Saving needs both storage permissions; when they are missing, EasyPermissions
				// asks for them and the outcome returns through onPermissionsGranted or
				// onPermissionsDenied.
				if (!EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
					EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
							REQUEST_PERMISSION_STORAGE, storagePermissions);
				} else {
					saveSharePic();
				}
				break;
			case R.id.ll_bt_copy_link:
				try {
					// If the context or clipboard is null, the resulting NullPointerException is
					// caught and the dialog stays open.
					ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText("Label", originUrl);
					cm.setPrimaryClip(mClipData);
					ToastUtil.showDefaultToast(getContext(), "复制成功");
					dismissAllowingStateLoss();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
			case R.id.ll_bt_sysshare:
				shareLive(SHARE_MEDIA.MORE);
				break;
			case R.id.tv_cancel:
				// Frees any capture left over from a failed save or share before closing.
				if (shareBitmap != null) {
					shareBitmap.recycle();
					shareBitmap = null;
				}
				dismissAllowingStateLoss();
				break;
		}
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> list) {
		saveSharePic();
	}

	/**
	 * Captures the current rendering of flSharePic and writes it to the gallery as
	 * "<millis>_sharepic.jpg". The click is tracked whether or not the save succeeds. On failure
	 * no toast is shown, the dialog stays open and shareBitmap is kept until cancel.
	 */
	private void saveSharePic() {
		AnsAgent.trackSimpleButtonClick(this, "2140", "保存图片");
		String fileName = System.currentTimeMillis() + "_sharepic.jpg";
		if (flSharePic != null) {
			shareBitmap = Tools.getViewBitmap(flSharePic);
			if (Tools.saveBitmapToGallery(getContext(), shareBitmap, fileName)) {
				ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
				if (shareBitmap != null) {
					shareBitmap.recycle();
					shareBitmap = null;
				}
				dismissAllowingStateLoss();
			}
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> list) {
		// Only a denied storage request opens the app settings dialog; the user's return from
		// settings is handled in onActivityResult.
		if (requestCode == REQUEST_PERMISSION_STORAGE) {
			new AppSettingsDialog.Builder(this)
					.setTitle(getString(R.string.app_dialog_permission_title))
					.setRationale(getString(R.string.app_dialog_permission_storage_denied))
					.build()
					.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
		// onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from the settings screen carries no grant result, so the permissions are
		// checked again before saving.
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
			if (EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
				saveSharePic();
			}
		}
	}

	/**
	 * Builds a title and text from the status, then shares either the card picture or the link,
	 * and dismisses the dialog afterwards even if nothing was shared. For example, status 0 with
	 * title T gives the title "直播回放 | T，收看回顾~" and the content "直播回放，点击回顾".
	 */
	private void shareLive(SHARE_MEDIA media) {

		String shareTitle;
		String shareContent = "正在直播，快来看看";

		// Status 2 and any unknown or missing status share the same title. Only -1 and 0 replace the
		// default content text.
		switch (liveBean.status != null ? liveBean.status : 2) {
			case -1:
				shareTitle = String.format("即将开播 | %s，敬请观看~", liveBean.title).trim().toString();
				shareContent = "即将开播，敬请观看";
				break;
			case 0:
				shareTitle = String.format("直播回放 | %s，收看回顾~", liveBean.title).trim().toString();
				shareContent = "直播回放，点击回顾";
				break;
			case 1:
				shareTitle = String.format("正在直播 | %s，邀您一起看~", liveBean.title).trim().toString();
				break;
			case 2:
				shareTitle = String.format("隆众直播 | %s，邀您一起看~", liveBean.title).trim().toString();
				break;
			default:
				shareTitle = String.format("隆众直播 | %s，邀您一起看~", liveBean.title).trim().toString();
				break;
		}

		//分享图片模式
		if (sharePicMode) {
			// If the view is unbound, the capture is null or compression yields no bytes, nothing
			// is shared and no event is recorded.
			if (flSharePic != null) {
				shareBitmap = Tools.getViewBitmap(flSharePic);
				if (shareBitmap != null) {
					// Lowers the image quality until the bytes fit within 500 × 512 = 256,000;
					// passing false keeps the bitmap alive so it can be recycled below after
					// sharing.
					shareImageBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf(500 * 512), false);
					if (shareImageBytes != null && shareImageBytes.length > 0) {
						recordShareEvent(media, "图片分享");
						ShareUtils.shareImage(getActivity(), "", shareImageBytes, media);
						shareBitmap.recycle();
						shareBitmap = null;
					}
				}
			}
		} else {
			if (!TextUtils.isEmpty(liveBean.title) || TextUtils.isEmpty(originUrl)) {
				// The system share receives only the content text; neither the link nor the title
				// is passed.
				if (media.equals(SHARE_MEDIA.MORE)) {
					ShareUtils.shareText(getActivity(), shareContent, media);
				} else {
					// Moments receives the status-based title built above, while the other
					// platforms get the raw broadcast title.
					if (media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
						ShareUtils.shareWeb(getActivity(), originUrl, shareTitle, shareContent, media, "LIVE_PIC");
					} else {
						ShareUtils.shareWeb(getActivity(), originUrl, liveBean.title, shareContent, media, "LIVE_PIC");
					}
				}
				recordShareEvent(media, "链接分享");
			} else {
				ShareUtils.shareImage(getActivity(), originUrl, null, media);
				recordShareEvent(media, "图片分享");
			}
		}
		dismissAllowingStateLoss();
	}

	/**
	 * Maps the platform to a channel label for the analytics call; any platform not listed records
	 * nothing.
	 */
	private void recordShareEvent(SHARE_MEDIA share_media, String type) {
		switch (share_media) {
			case WEIXIN:
				AnsAgent.trackShare(this, liveBean.id, liveBean.title, originUrl, type, "微信好友");
				break;
			case WEIXIN_CIRCLE:
				AnsAgent.trackShare(this, liveBean.id, liveBean.title, originUrl, type, "朋友圈");
				break;
			case QQ:
				AnsAgent.trackShare(this, liveBean.id, liveBean.title, originUrl, type, "QQ好友");
				break;
			case DINGTALK:
				AnsAgent.trackShare(this, liveBean.id, liveBean.title, originUrl, type, "钉钉");
				break;
			case MORE:
				AnsAgent.trackShare(this, liveBean.id, liveBean.title, originUrl, type, "系统分享");
				break;
		}
	}

	/**
	 * Starts false and is set only by the picture button; it selects the layout in onViewCreated
	 * and the share path in shareLive.
	 */
	private boolean sharePicMode = false;
	/**
	 * Write and read storage permissions are always requested and checked together.
	 */
	private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
}
