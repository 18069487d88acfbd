/*
 * Collects a feedback message, a contact phone number, one optional photo and a category tag, then
 * hands them to FeedbackPresenter. A watcher on the message field keeps a live character count.
 * The photo comes from the Matisse picker once EasyPermissions confirms camera and storage access;
 * BitmapUtil compresses it and the result is held in picFile. Tapping submit checks the fields in
 * a fixed order and calls requestData with a key that picks the presenter overload with or without
 * a file. When the presenter reports success through submit(), a SubSuccessEvent is posted on
 * EventBus and the screen closes.
 */
package com.taldelia.shihuatong.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.log.Validators;
import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.model.SubSuccessEvent;
import com.taldelia.shihuatong.presenter.FeedbackPresenter;
import com.taldelia.shihuatong.presenter.IFeedbackView;
import com.taldelia.shihuatong.utils.BitmapUtil;
import com.taldelia.shihuatong.utils.GifSizeFilter;
import com.taldelia.shihuatong.utils.Glide4Engine;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = FeedbackPresenter.class)
public class FeedbackActivity extends BaseMvpActivity implements IFeedbackView, EasyPermissions.PermissionCallbacks {

    /*******************************************************************************************
     * 成员变量定义部分
     *******************************************************************************************/
    @PresenterVariable
    private FeedbackPresenter presenter;
    /**
     * Keys for requestData: 0 sends the compressed picture along with the text, and 1 sends only
     * category, text and phone. submitFeedback chooses between them by whether picFile is null.
     */
    private static final int SUBMIT_WITH_IMAGE = 0;
    private static final int SUBMIT_WITHOUT_IMAGE = 1;
    /**
     * Passed to Matisse.forResult; onActivityResult reads a picture only when this code comes back
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE_CHOOSE = 23; // 选择资源请求用值
    /**
     * Passed to EasyPermissions.requestPermissions in openPicker, and matched in
     * onPermissionsDenied to show the settings dialog.
     */
    private static final int PERMISSION_REQUEST_CODE = 101; // 权限请求用值
    /**
     * Upper bound on message length. Above it the counter turns to the brand colour and
     * submitFeedback refuses to send. The counter text spells out the same 800 as a literal.
     */
    private static final int MAX_CONTENT_LENGTH = 800;
    /**
     * Category code stored when the action tag is tapped; the other three tags store the literals
     * 1, 3 and 4 directly.
     */
    private final static int TYPE_ACTION = 2;
    /**
     * Both must be granted before the picker opens; the same array goes to hasPermissions and to
     * requestPermissions.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Stays 0 until one of the four tags is tapped. submitFeedback does not check it, so 0 is what
     * the presenter receives when no tag was chosen.
     */
    private int category = 0;   // 反馈类型：1 内容，2 操作，3 用户，4 其他
    /**
     * Set to the compressed copy in onActivityResult and set back to null by the delete button;
     * null means the next submit goes without an image.
     */
    private File picFile; // 要传给后台的文件
    /**
     * Both strings are filled from the text fields only at the start of submitFeedback, so between
     * submits they hold the last submitted values, not the live input.
     */
    private String content; // 反馈内容
    private String phone; // 输入的电话号码

    /*******************************************************************************************
     * 布局中控件定义部分
     *******************************************************************************************/
    @BindView(R.id.rl_hold_pic) // 选择图片的大圆圈
    RelativeLayout rlHoldPic;
    @BindView(R.id.iv_pic) // 图片按钮
    ImageView ivPic;
    @BindView(R.id.iv_delete_pic) // 删除图片
    ImageView ivDeletePic;
    @BindView(R.id.rl_add_pic) // 已选择的图片
    FrameLayout rlAddPic;
    @BindView(R.id.tv_content) // 内容的推荐
    TextView tvContent;
    @BindView(R.id.tv_action) // 操作的推荐
    TextView tvAction;
    @BindView(R.id.tv_user) // 用户的推荐
    TextView tvUser;
    @BindView(R.id.tv_other) // 其他的推荐
    TextView tvOther;
    @BindView(R.id.et_feedback) // 用户输入的内容
    EditText etFeedback;
    @BindView(R.id.et_phone) // 用户输入的电话
    EditText etPhone;
    @BindView(R.id.rl_submit) // 提交
    RelativeLayout rlSubmit;
    @BindView(R.id.imb_back)
    AppCompatImageButton imbBack;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.imb_help)
    AppCompatImageButton imbHelp;
    /**
     * Shows the current length over 800, updated on every edit by the watcher in
     * initViewsAndEvents.
     */
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /*******************************************************************************************
     * 布局中控件初始化部分
     *******************************************************************************************/
    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("意见反馈");
        // The help button is shown here, and its tap opens the contact dialog in onViewClicked.
        imbHelp.setVisibility(View.VISIBLE);
        imbHelp.setBackgroundResource(R.drawable.icon_help_kefu_new);

        // The screen starts with the empty picker circle visible and the picture frame hidden;
        // onActivityResult and the delete button swap these two views.
        rlHoldPic.setVisibility(View.VISIBLE);
        rlAddPic.setVisibility(View.GONE);
        etFeedback.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining room under the limit. For 805 characters this is -5, which picks the
                // brand colour below; at exactly 800 it is 0 and the secondary colour is kept.
                int lastTextLength = MAX_CONTENT_LENGTH - s.length();
                if (s == null) return;
                // The count keeps rising past the limit, for example 805/800, while the colour
                // signals the overflow.
                tvNumber.setText(s.length() + "/800");

                if (lastTextLength < 0) {
                    // 输入的字数大于800
                    tvNumber.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.brand_color));
                } else {
                    tvNumber.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.text_color_secondary));

                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    public void requestData(int key) {
        // A key other than the two constants matches no case, and nothing is sent.
        switch (key) {
            case SUBMIT_WITH_IMAGE:
                // Uses the fields captured by submitFeedback, so it must run after that method has
                // set content and phone.
                presenter.submit(category, content, picFile, phone);
                break;
            case SUBMIT_WITHOUT_IMAGE:
                presenter.submit(category, content, phone);
                break;
        }
    }
    /*******************************************************************************************
     * activity生命周期和数据初始化部分
     *******************************************************************************************/

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            // ButterKnife.bind runs after super.onCreate returns, which fills the @BindView fields
            // and attaches the click handlers from this point on.
            super.onCreate(savedInstanceState);
            ButterKnife.bind(this);
        }

        /*******************************************************************************************
         * 调用选择图片的时候调用的方法和生命周期方法
         *******************************************************************************************/
        private void openPicker() {
            // Without both permissions it only asks for them. onPermissionsGranted is empty, so
            // after granting, the user must tap the circle again to reach the picker.
            if (!EasyPermissions.hasPermissions(mContext, permissions)) {
                // 没有权限时请求存储和相机权限
                EasyPermissions.requestPermissions(this,
                        "云帆助手需要获取存储和相机权限，以正常使用云帆功能",
                        PERMISSION_REQUEST_CODE, permissions);
            } else {
                // Builds a single-image picker with a camera option. Photos taken are written
                // through the named FileProvider authority, and GifSizeFilter receives 320 by 320
                // and a size of 5 * 1024 * 1024 = 5,242,880 bytes.
                Matisse.from(this)
                        // 只显示图片
                        .choose(MimeType.ofImage(), false)
                        .countable(false)
                        .capture(true)
                        // 拍照时使用的 FileProvider
                        .captureStrategy(new CaptureStrategy(true, "com.taldelia.shihuatong.ui.fragment.fileprovider"))
                        .maxSelectable(1)
                        // 设置图片过滤器
                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        // 最佳的预览尺寸
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(1)
                        // 缩略图的大小
                        .thumbnailScale(0.85f)
                        // 图片加载引擎
                        .imageEngine(new Glide4Engine())
                        .setOnSelectedListener(new OnSelectedListener() {
                            // Selection changes inside the picker are ignored; the chosen path is
                            // read only in onActivityResult.
                            @Override
                            public void onSelected(List<Uri> uris, List<String> list) {

                            }
                        })
                        .originalEnable(false)
                        //跳转
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Other request codes and cancelled picks leave the views and picFile unchanged.
            if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
                rlHoldPic.setVisibility(View.GONE);
                rlAddPic.setVisibility(View.VISIBLE);
                // 对选择的图片进行压缩
                if (data != null && !StringUtils.isEmpty(Matisse.obtainPathResult(data).get(0))) {
                    // Only the first path is used, because maxSelectable is 1.
                    // BitmapUtil.compressImage returns the path that becomes picFile, and that
                    // file is shown in the preview.
                    String selectPicPath = Matisse.obtainPathResult(data).get(0);
                    String pathFile = BitmapUtil.compressImage(selectPicPath);
                    picFile = new File(pathFile);
                    ivPic.setImageURI(Uri.fromFile(picFile));
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Passes the system result to EasyPermissions, which then calls onPermissionsGranted
            // or onPermissionsDenied on this activity.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }

        @Override
        public void onPermissionsGranted(int requestCode, List<String> list) {

        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> list) {
            // A denial of the picker permissions opens a dialog that points the user to the app's
            // settings screen; other request codes are ignored.
            switch (requestCode) {
                case PERMISSION_REQUEST_CODE:
                    new AppSettingsDialog.Builder(this).setTitle(getString(R.string.app_dialog_permission_title))
                            .setRationale("在设置-应用-权限中开启相机和存储权限，以正常使用云帆功能")
                            .build().show();
                    break;
                default:
                    break;
            }
        }
        /*******************************************************************************************
         * 点击回调事件
         *******************************************************************************************/

        @OnClick({R.id.imb_back, R.id.imb_help, R.id.tv_content, R.id.tv_action, R.id.tv_user, R.id.
                tv_other, R.id.rl_hold_pic, R.id.iv_delete_pic, R.id.rl_submit})
        public void onViewClicked(View view) {
            // Each of the four tag cases marks its own view selected and the other three not,
            // stores its category, and gives the chosen tag typeface 2 and the rest typeface 1.
            switch (view.getId()) {
                case R.id.imb_help: // 联系客服
                    // Tools.isNotFastClick throttles repeated taps, so the tracking event and the
                    // dialog are not fired twice.
                    if (Tools.isNotFastClick()){
                        AnsAgent.trackSimpleButtonClick(this,"2112","我的客服专员电话");
                        // This local phone shadows the field of the same name. If either stored
                        // value is empty, the dialog falls back to a generic title and a fixed
                        // number.
                        String phone = KvUtils.getString(mContext, "SP_ADMIN_PHONE");
                        String name = KvUtils.getString(mContext, "SP_ADMIN_NAME");
                        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(name)) {
                            //客服信息为空的时候
                            Tools.showContactDialog(mContext, "联系客服", "", "400-000-0000");
                        } else {
                            //客服信息不为空的时候
                            Tools.showContactDialog(mContext, "我的客服专员", name + "  ", phone);
                        }
                    }
                    break;
                case R.id.imb_back:
                    this.finish();
                    break;
                case R.id.iv_delete_pic: // 删除图片
                    rlHoldPic.setVisibility(View.VISIBLE);
                    rlAddPic.setVisibility(View.GONE);
                    // With picFile null, the next submit takes the no-image path.
                    picFile = null;
                    break;
                case R.id.rl_hold_pic: // 选择图片
                    // Only the openPicker call is guarded by the fast-click check; break runs
                    // either way.
                    if (Tools.isNotFastClick())
                    openPicker();
                    break;
                case R.id.rl_submit: // 提交
                    submitFeedback();
                    break;
                case R.id.tv_action: // 操作
                    tvAction.setSelected(true);
                    tvContent.setSelected(false);
                    tvUser.setSelected(false);
                    tvOther.setSelected(false);
                    category = TYPE_ACTION;
                    tvAction.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvContent.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvUser.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvOther.setTypeface(FontManager.getInstance().getTypeface(1));
                    break;
                case R.id.tv_content: // 内容
                    tvContent.setSelected(true);
                    tvAction.setSelected(false);
                    tvUser.setSelected(false);
                    tvOther.setSelected(false);
                    category = 1;
                    tvContent.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvAction.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvUser.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvOther.setTypeface(FontManager.getInstance().getTypeface(1));
                    break;
                case R.id.tv_other: // 其他
                    tvOther.setSelected(true);
                    tvContent.setSelected(false);
                    tvAction.setSelected(false);
                    tvUser.setSelected(false);
                    category = 4;
                    tvOther.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvContent.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvAction.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvUser.setTypeface(FontManager.getInstance().getTypeface(1));
                    break;
                case R.id.tv_user: // 用户
                    tvUser.setSelected(true);
                    tvAction.setSelected(false);
                    tvContent.setSelected(false);
                    tvOther.setSelected(false);
                    category = 3;
                    tvUser.setTypeface(FontManager.getInstance().getTypeface(2));
                    tvAction.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvContent.setTypeface(FontManager.getInstance().getTypeface(1));
                    tvOther.setTypeface(FontManager.getInstance().getTypeface(1));
                    break;
            }
        }

        // 提交反馈
        private void submitFeedback() {
            // The click is tracked before validation, so it is recorded even when a check below
            // stops the submit.
            AnsAgent.trackSimpleButtonClick(this,"2114","提交");
            content = etFeedback.getText().toString();
            phone = etPhone.getText().toString();
            // Checks run in this order, and the first failure shows its toast and returns: empty
            // message, more than 800 characters, empty phone, then Validators.isMobileNumber. An
            // 801-character message stops at the second check.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showDefaultToast(mContext, "请您描述详细问题或意见");
                return;
            }
            if (content.length() > MAX_CONTENT_LENGTH) {
                ToastUtil.showDefaultToast(mContext, "限输入最多800个字符");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showDefaultToast(mContext, "请输入您的手机号");
                return;
            }
            if (!Validators.isMobileNumber(phone)) {
                ToastUtil.showDefaultToast(mContext, "您输入的手机号不正确请重新输入");
                return;
            }
            // A picture that was chosen and then deleted leaves picFile null, so that case also
            // goes the no-image way.
            if (picFile != null) {
                // 上传图片
                requestData(SUBMIT_WITH_IMAGE);
            } else {
                // 不上传图片
                requestData(SUBMIT_WITHOUT_IMAGE);
            }
        }




    @Override
    protected View getLoadingTargetView() {
        // Returns null, so no view is named as the loading target for the base class.
        return null;
    }

    @Override
    public String getPageType() {
        // Page type, id and name are fixed strings for this screen; the id 105004 begins with the
        // type 105.
        return "105";
    }

    @Override
    public String getPageName() {
        return "意见反馈";
    }

    @Override
    public String getPageId() {
        return "105004";
    }

    @Override
    public void submit() {
        // Called by the presenter after a successful submit. It posts SubSuccessEvent for any
        // subscribers before closing this screen.
        EventBus.getDefault().post(new SubSuccessEvent());
        this.finish();
    }
}
