/*
 * Shows a full-screen dialog that lays out a meeting's image, title, date, location and brief next
 * to a QR code, and lets the user share, save or copy a link for it. onCreateView fills in the
 * text, starts a background image load that tints two views from the image's dominant palette
 * colour, and runs an AsyncTask that builds shareUrl and its QR bitmap. Clicks go through onClick,
 * which records clickedViewId. Actions that need storage ask for permissions first, and once they
 * are granted dispatchPendingAction replays the recorded action. Share and save paths snapshot
 * flSharePic into sharePicBitmap and compressed sharePicBytes via generateSharePic, then recycle
 * the bitmap once it has been sent or saved.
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
import android.graphics.drawable.GradientDrawable;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.palette.graphics.Palette;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.MeetShareBean;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.ImageLoaderUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareMeetPriceFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions; onPermissionsDenied shows the settings dialog only
     * for this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x65;
	@BindView(R.id.fl_share_pic) FrameLayout flSharePic;
	@BindView(R.id.ll_share_pic) LinearLayout llSharePic;
	@BindView(R.id.ll_loading) LinearLayout llLoading;
	@BindView(R.id.ll_bottom) LinearLayout llBottom;
	@BindView(R.id.icon_qr) ImageView ivQrcode;

    @BindView(R.id.iv_one) ImageView ivOne;
    @BindView(R.id.tv_title) FontTextView tvTitle;
    @BindView(R.id.tv_date) FontTextView tvDate;
    @BindView(R.id.tv_location) FontTextView tvLocation;
    @BindView(R.id.tv_brief) FontTextView tvBrief;
    @BindView(R.id.iv_two) View ivTwo;
    @BindView(R.id.view_root) View viewRoot;

	private String shareUrl;
	private String shareDesc;
    private MeetShareBean meetBean;

    /**
     * Compressed bytes of the card snapshot, targeted by generateSharePic at 256 * 1000 = 256,000
     * bytes; shareTo sends these, not the bitmap.
     */
    private byte[] sharePicBytes;
	/**
	 * Snapshot of flSharePic; it is null until generateSharePic runs and is set back to null after
	 * recycling, so a later action builds it again.
	 */
	private Bitmap sharePicBitmap;
	/**
	 * Meeting image fetched on the executor thread and used only to derive the palette.
	 */
	private Bitmap meetBitmap;
    /**
     * Colour of the most populous palette swatch; it stays 0 (fully transparent black) if no
     * swatch is found.
     */
    int shareColor;
	// share pic mode
	private boolean sharePicMode = true;

    /**
     * Passes the bean through the arguments Bundle so it survives fragment recreation; onCreate
     * reads it back under the same "bean" key.
     */
    public static ShareMeetPriceFragment newInstance(MeetShareBean meetBean) {
        Bundle args = new Bundle();
	    args.putParcelable("bean", meetBean);
        ShareMeetPriceFragment frag = new ShareMeetPriceFragment();
        frag.setArguments(args);
        return frag;
    }

	/**
	 * Storage permissions checked before the share-picture and save actions, and checked again in
	 * onActivityResult.
	 */
	private String[] permissions = new String[] {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE
	};

	/**
	 * Id of the last clicked button, kept so dispatchPendingAction can replay it after a
	 * permission grant or a return from the settings screen.
	 */
	private int clickedViewId;
    /**
     * Single-thread pool created in onCreateView; it runs the blocking Glide load off the main
     * thread.
     */
    private ExecutorService executor;


	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
	        meetBean = getArguments().getParcelable("bean");
        }
    }

	/**
	 * Stretches the dialog window to MATCH_PARENT both ways; a failure here is only logged and
	 * leaves the default dialog size.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();

		if (dialog != null) {
			try {
				// set dialog height
				dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Unbinder unbinder;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title feature has to be requested before the dialog's content is set, so it comes
		// ahead of inflation.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set a transparent background
	    try {
		    if (getDialog().getWindow() != null) {
			    getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
			    if (getContext() != null)
				    getDialog().getWindow().setBackgroundDrawable(new
						    ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
		    }
	    } catch (Exception e) {
		    e.printStackTrace();
	    }

        View view = inflater.inflate(R.layout.fragment_share_meet_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        // The executor must exist before loadMeetImage, just below, submits work to it.
        this.executor = Executors.newFixedThreadPool(1);

	    // The same URL is loaded twice: once into a Bitmap for palette extraction and once by
	    // ImageLoaderUtils straight into ivOne for display.
	    loadMeetImage(meetBean.meetImgUrl);
	    ImageLoaderUtils.loadImage(getContext(), meetBean.meetImgUrl, ivOne);
	    tvTitle.setText(meetBean.meetTitle);
	    tvDate.setText(meetBean.meetDate);
	    tvLocation.setText(meetBean.meetLocation);
	    tvBrief.setText(meetBean.brief);

	    // Builds shareUrl and its QR bitmap off the main thread; copy-link and web sharing read
	    // shareUrl, which stays null until this task has run.
	    new QRCodeAsyncTask().execute();

        return view;
    }

	/**
	 * Fetches the image synchronously with Glide's submit().get() on the executor thread and
	 * builds a Palette from it. It then moves to the UI thread to pick shareColor and apply two
	 * gradients made from that colour.
	 */
	private void loadMeetImage(final String imageUrl) {
        executor.submit(new Runnable() {
	        @Override
	        public void run() {
		        try {
			        meetBitmap = Glide.with(getContext())
	                          .asBitmap()
	                          .load(imageUrl)
	                          .submit().get();
		        } catch (Exception e) {
			        e.printStackTrace();
		        }

		        final Palette palette = Palette.from(meetBitmap).generate();
		        // color
		        getActivity().runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
				        Palette.Swatch lightVibrantSwatch =  palette.getLightVibrantSwatch();
				        Palette.Swatch vibrantSwatch =  palette.getVibrantSwatch();
				        Palette.Swatch darkVibrantSwatch =  palette.getDarkVibrantSwatch();
				        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
				        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
				        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();

				        // Each non-null swatch in turn replaces shareColor if its population is at
				        // least the largest seen so far, so a tie goes to the later swatch in this
				        // order. Example: populations 40, 90 and 90 for light vibrant, vibrant and
				        // dark vibrant give dark vibrant's colour.
				        int population = 0;
				        if( lightVibrantSwatch != null ) {
					        population = Math.max(population, lightVibrantSwatch.getPopulation());
					        if (population == lightVibrantSwatch.getPopulation()) {
						        shareColor = lightVibrantSwatch.getRgb();
					        }
				        }

				        if( vibrantSwatch != null ) {
					        population = Math.max(population, vibrantSwatch.getPopulation());
					        if (population == vibrantSwatch.getPopulation()) {
						        shareColor = vibrantSwatch.getRgb();
					        }
				        }

				        if( darkVibrantSwatch != null ) {
					        population = Math.max(population, darkVibrantSwatch.getPopulation());
					        if (population == darkVibrantSwatch.getPopulation()) {
						        shareColor = darkVibrantSwatch.getRgb();
					        }
				        }

				        if( lightMutedSwatch != null ) {
					        population = Math.max(population, lightMutedSwatch.getPopulation());
					        if (population == lightMutedSwatch.getPopulation()) {
						        shareColor = lightMutedSwatch.getRgb();
					        }
				        }

				        if( mutedSwatch != null ) {
					        population = Math.max(population, mutedSwatch.getPopulation());
					        if (population == mutedSwatch.getPopulation()) {
						        shareColor = mutedSwatch.getRgb();
					        }
				        }

				        if( darkMutedSwatch != null ) {
					        population = Math.max(population, darkMutedSwatch.getPopulation());
					        if( population == darkMutedSwatch.getPopulation()) {
						        shareColor = darkMutedSwatch.getRgb();
					        }
				        }

						// Both gradients go from fully transparent to fully opaque shareColor.
						// ivTwo is transparent at bottom-right and opaque at top-left; viewRoot is
						// opaque at the top and transparent at the bottom.
						int[] colors = new int[]{withAlpha(0f, shareColor), withAlpha(1f, shareColor)};
				        int[] reversedColors = new int[]{withAlpha(1f, shareColor), withAlpha(0f, shareColor)};

				        final GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BR_TL, colors);
				        // The 5dp radius is converted to pixels for the device density.
				        gd.setCornerRadius(ScreenUtils.dpToPx(5f));
                        ivTwo.setBackground(gd);

						final GradientDrawable reverse = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, reversedColors);
						viewRoot.setBackground(reverse);
                    }
		        });
	        }
        });
	}

	/**
	 * Replaces the alpha byte of color and keeps its RGB bits. Example: alpha 1f gives 255, so
	 * withAlpha(1f, 0x80123456) returns 0xFF123456; alpha 0.5f gives (int) 127.5 = 127, i.e. 0x7F.
	 * An alpha outside 0..1 is clamped to 0..255 first.
	 */
	public static int withAlpha(float alpha, int color) {
		int colorAlpha = (int) (alpha * 0xFF);
		// Clamp alpha value between 0-255.
		colorAlpha = Math.min(colorAlpha, 255);
		colorAlpha = Math.max(colorAlpha, 0);
		// Addition acts like OR here because the masked colour has no bits in the top byte.
		return (colorAlpha << 24) + (color & 0x00ffffff);
	}



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Makes the share card visible so generateSharePic has a laid-out view to snapshot.
        llSharePic.setVisibility(View.VISIBLE);
    }

	@Override
    public void onDestroyView() {
		super.onDestroyView();
		// unbinder is null if onCreateView never ran; unbind clears the view fields and click
		// listeners.
		if (unbinder != null) {
			unbinder.unbind();
		}
    }

	@OnClick({R.id.ll_bt_wechatm, R.id.ll_bt_wechat, R.id.ll_bt_sharepic, R.id.ll_bt_dd,
		R.id.ll_bt_save_local, R.id.ll_bt_copy_link, R.id.ll_bt_sysshare, R.id.tv_cancel})
    public void onClick(View view) {
		// Recorded before any branch runs, so an action deferred by a permission request can be
		// completed later by dispatchPendingAction.
		clickedViewId = view.getId();
		switch (view.getId()) {
            //微信朋友圈
            case R.id.ll_bt_wechatm:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
                //微信
            case R.id.ll_bt_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
				break;
                //分享图片
            case R.id.ll_bt_sharepic:
                sharePicMode = true;
				// Without storage permission the action is deferred: EasyPermissions prompts the
				// user, and onPermissionsGranted replays the action through clickedViewId.
				if (!EasyPermissions.hasPermissions(getContext(), permissions)) {
					EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
						PERMISSION_REQUEST_CODE, permissions);
				} else {
					startSharePic();
				}
				break;
            //钉钉
            case R.id.ll_bt_dd:
                shareTo(SHARE_MEDIA.DINGTALK);
				break;
            //保存本地
            case R.id.ll_bt_save_local:
                // Same deferral as the share-picture button; once permission is granted,
                // dispatchPendingAction runs its save branch, which matches saveLocalPicture.
                if (!EasyPermissions.hasPermissions(getContext(), permissions)) {
					EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic),
						PERMISSION_REQUEST_CODE, permissions);
				} else {
					saveLocalPicture();
				}
				break;
            //复制链接
            case R.id.ll_bt_copy_link:
                // The dispatchPendingAction path writes shareUrl to the clipboard.
                dispatchPendingAction();
                break;
            //系统分享
            case R.id.ll_bt_sysshare:
                shareTo(SHARE_MEDIA.MORE);
				break;
			//取消
            case R.id.tv_cancel:
                dismissAllowingStateLoss();break;
		}
	}

	/**
	 * Replays the action for clickedViewId with no permission check. It serves the copy-link
	 * button directly and the deferred storage actions after a grant.
	 */
	private void dispatchPendingAction() {
		switch (clickedViewId) {
            // weixin circle
            case R.id.ll_bt_wechatm:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			//weixin
            case R.id.ll_bt_wechat:
                shareTo(SHARE_MEDIA.WEIXIN);
				break;
            case R.id.ll_bt_sharepic:
                sharePicMode = true;
				startSharePic();
				break;
            case R.id.ll_bt_dd:
                shareTo(SHARE_MEDIA.DINGTALK);
				break;
            case R.id.ll_bt_save_local:
                if (sharePicBitmap == null) {
					generateSharePic();
				}
				// The timestamp prefix gives each saved file a distinct name.
				String fileName = System.currentTimeMillis() + "_sharepic.jpg";
				boolean result = Tools.saveBitmapToGallery(getContext(), sharePicBitmap, fileName);
				// On failure no toast is shown, and the dialog stays open with the bitmap kept for
				// another try.
				if (result) {
					ToastUtil.showDefaultToast(getContext(),
						"已保存到本地相册");
					sharePicBitmap.recycle();
					sharePicBitmap = null;
					dismissAllowingStateLoss();
				}
				break;
            case R.id.ll_bt_sysshare:
                shareTo(SHARE_MEDIA.MORE);
				break;
			case R.id.tv_cancel:
                dismissAllowingStateLoss();break;
            case R.id.ll_bt_copy_link:
                try {
					// A NullPointerException from a null context or clipboard service is only
					// logged, and the dialog stays open.
					ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData myClip = ClipData.newPlainText("Label", shareUrl);
					myClipboard.setPrimaryClip(myClip);
					ToastUtil.showDefaultToast(getContext(), "复制成功");
					dismissAllowingStateLoss();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}


				break;
		}
	}


	/**
	 * Saves the share card image to the gallery, building it first if needed; on success it shows
	 * a toast, frees the bitmap and closes the dialog.
	 */
	private void saveLocalPicture() {
		if (sharePicBitmap == null) {
			generateSharePic();
		}

		String fileName = System.currentTimeMillis() + "_sharepic.jpg";
		boolean result = Tools.saveBitmapToGallery(getContext(), sharePicBitmap, fileName);
		if (result) {
			ToastUtil.showDefaultToast(getContext(),
				"已保存到本地相册");
			sharePicBitmap.recycle();
			sharePicBitmap = null;
			dismissAllowingStateLoss();
		}
	}

	/**
	 * In picture mode, shares the compressed snapshot bytes with an empty URL. Otherwise, an empty
	 * description with a non-empty URL shares shareUrl with the bytes, SHARE_MEDIA.MORE gets plain
	 * text made of shareDesc followed by shareUrl, and other targets get a web share. The dialog
	 * is dismissed afterwards.
	 */
	private void shareTo(SHARE_MEDIA shareMedia) {
		String shareContent = shareDesc + ",点击:" + shareUrl;
		if (sharePicMode) {
			// share pic
			if (sharePicBitmap == null) {
				generateSharePic();
			}
			// The bitmap is recycled only after a non-empty byte array has been handed off;
			// otherwise it is kept for the next attempt.
			if (sharePicBytes != null && sharePicBytes.length > 0) {
			    ShareUtils.shareImage(getActivity(), "", sharePicBytes, shareMedia);
			    sharePicBitmap.recycle();
			    sharePicBitmap = null;
            }
		} else {
			if (TextUtils.isEmpty(shareDesc) && !TextUtils.isEmpty(shareUrl)){
				ShareUtils.shareImage(getActivity(), shareUrl, sharePicBytes, shareMedia);
			} else {
				if (shareMedia.equals(SHARE_MEDIA.MORE)) {
					ShareUtils.shareText(getActivity(), shareContent, shareMedia);
				} else {
					ShareUtils.shareWeb(getActivity(), shareUrl, shareDesc, shareContent, shareMedia);
				}
			}
		}
		dismissAllowingStateLoss();
	}

	/**
	 * Builds the share link and its QR bitmap in doInBackground, then sets the image on the UI
	 * thread in onPostExecute.
	 */
	private class QRCodeAsyncTask extends AsyncTask<Void, Void, Object> {
		@Override
		protected Object doInBackground(Void... params) {
			return generateQrCode(params);
		}

		@Override
		protected void onPostExecute(Object object) {
			showQrCode((Bitmap) object);
		}

		protected Bitmap generateQrCode(Void... params) {
			// get qrcode url
			StringBuffer shareContent = new StringBuffer("https://member.company.example/reg/reg-meeting.html");

			// The QR code encodes the share link built from the registration page URL, and the
			// copy-link action copies the same link.
			shareUrl = Tools.buildShareLink(getContext(), shareContent.toString(), "22", 1);
			// Encodes the QR code with a side of 82dp, converted to pixels for this device's
			// density.
			return QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil
				.dp2px(getContext(), 82f));
		}

		protected void showQrCode(Bitmap bitmap) {
			// ivQrcode is null once the view has been unbound, so a result that arrives after
			// dismissal is dropped.
			if (ivQrcode != null) {
				ivQrcode.setImageBitmap(bitmap);
			}
		}
	}

    /**
     * Snapshots flSharePic into sharePicBitmap on the calling thread. If that works, it compresses
     * the bitmap into sharePicBytes and replaces the loading indicator with the card and bottom
     * bar. If the snapshot is null, llLoading stays visible and sharePicBytes keeps its previous
     * value.
     */
    public void generateSharePic(){

	    llLoading.setVisibility(View.VISIBLE);
	    llSharePic.setVisibility(View.VISIBLE);
	    sharePicBitmap = Tools.getViewBitmap(flSharePic);

	    if(sharePicBitmap != null) {
	        sharePicBytes = ImageUtils.compressByQuality(sharePicBitmap, Long.valueOf(256 * 1000), false);
		    llLoading.setVisibility(View.INVISIBLE);
		    flSharePic.setVisibility(View.VISIBLE);
		    llBottom.setVisibility(View.VISIBLE);
	    }
	}

	private void startSharePic() {

	}

	/**
	 * Called once EasyPermissions reports a grant; the recorded button action then runs.
	 */
	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		dispatchPendingAction();
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// A denial for this request opens a dialog pointing to the app settings; coming back from
		// there arrives in onActivityResult.
		if (requestCode == PERMISSION_REQUEST_CODE) {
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
		// Forwards the raw result so EasyPermissions can call onPermissionsGranted or
		// onPermissionsDenied on this fragment.
		EasyPermissions.onRequestPermissionsResult(requestCode,
			permissions,
			grantResults,
			this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the settings screen, the pending action runs only if the storage permissions were
		// granted there.
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
			if (EasyPermissions.hasPermissions(getContext(), permissions)) {
				dispatchPendingAction();
			}
		}
	}
}
