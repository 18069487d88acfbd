/*
 * Builds status screens for network error, error, empty, loading and login entrance over a host
 * view. Each one inflates a layout through the helper, fills in its text, icon and click listener,
 * and hands the layout to helper.showLayout; restore() puts the original content back. Two
 * animation references are shared across calls: the frame animation started by showLoading and the
 * Lottie view from showLoginEntrance. stopLoadAnimation stops and clears both, and it runs before
 * the error screens and in restore. Every show and restore method returns silently when the helper
 * is null.
 */
package com.taldelia.shihuatong.base.ui.view.load;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.cache.FontManager;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 根据需要显示的页面,管理页面加载失败,空白页面,业务界面的加载等
 */
public class VaryViewHelperController {
    //页面情况的显示工具
    private IVaryViewHelper helper;

    /**
     * Frame animation taken from the loading layout's image background, kept so a later error
     * screen or restore can stop it; null when none is held.
     */
    private AnimationDrawable mImagAnimationDrawable;

    /**
     * Lottie view from the login entrance layout, kept only so stopLoadAnimation can cancel it.
     */
    private LottieAnimationView animationJsonView;

    /**
     * Wraps the given view in a VaryViewHelper and delegates to the helper constructor.
     */
    public VaryViewHelperController(View view) {
        this(new VaryViewHelper(view));
    }

    /**
     * A null helper is accepted; every show and restore call then returns without doing anything.
     */
    public VaryViewHelperController(IVaryViewHelper helperInfo) {
        super();
        helper = helperInfo;
    }

    /**
     * Fixed text and icon with the reload hint visible; the listener goes on the whole inflated
     * layout, so a tap anywhere on the screen triggers it.
     */
    public void showNetworkError(View.OnClickListener onClickListener) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.message);
        TextView messageInfo = layout.findViewById(R.id.message_info);

        TextView suptvReload = layout.findViewById(R.id.tv_reload);
        suptvReload.setVisibility(View.VISIBLE);

        messageInfo.setText("网络不给力，点击屏幕重试");

        ImageView icon = layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.drawable.iv_load_fail_normal);

        // With a null listener no click listener is attached to the layout.
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        // Stopping here also clears both animation references, so a second stop call later does
        // nothing.
        stopLoadAnimation();
        helper.showLayout(layout);
    }

    /**
     * 显示出错的页面,自定义文字,点击页面后重新加载
     */
    public void showError(String errorMsg, View.OnClickListener onClickListener) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.message);
        TextView messageInfo = layout.findViewById(R.id.message_info);
        TextView suptvReload = layout.findViewById(R.id.tv_reload);

        suptvReload.setVisibility(View.VISIBLE);

        // When StringUtils.isEmpty reports the message empty, the default failure text is used,
        // e.g. showError("", l) shows the built-in message.
        if (!StringUtils.isEmpty(errorMsg)) {
            messageInfo.setText(errorMsg);
        } else {
            messageInfo.setText("页面加载失败咯");
        }
        ImageView icon = layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.drawable.iv_unknow_mitake_normal);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        stopLoadAnimation();
        helper.showLayout(layout);
    }

    /**
     * Same as the two-argument showError, but the caller passes the drawable resource id used for
     * the icon.
     */
    public void showError(String errorMsg, int icon, View.OnClickListener onClickListener) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.message);
        TextView messageInfo = layout.findViewById(R.id.message_info);
        TextView suptvReload = layout.findViewById(R.id.tv_reload);
        suptvReload.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(errorMsg)) {
            messageInfo.setText(errorMsg);
        } else {
            messageInfo.setText("页面加载失败咯");
        }
        ImageView ivIcon = layout.findViewById(R.id.message_icon);
        ivIcon.setImageResource(icon);
        if (onClickListener != null) {
            layout.setOnClickListener(onClickListener);
        }
        stopLoadAnimation();
        helper.showLayout(layout);
    }

    /**
     * 页面为空白  可自定义提示语
     */

    public void showEmpty(String emptyMsg, View.OnClickListener onClickEmptyListener) {
        // Unlike the error screens, the empty screen hides the reload hint and does not call
        // stopLoadAnimation.
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.message);
        TextView messageInfo = layout.findViewById(R.id.message_info);
        TextView suptvReload = layout.findViewById(R.id.tv_reload);
        suptvReload.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(emptyMsg)) {
            messageInfo.setText(emptyMsg);
        } else {
            messageInfo.setText("暂时没有数据哦");
        }
        ImageView icon = layout.findViewById(R.id.message_icon);
        icon.setImageResource(R.drawable.iv_filter_no_result_normal);
        if (onClickEmptyListener != null) {
            layout.setOnClickListener(onClickEmptyListener);
        }
        helper.showLayout(layout);
    }


    /**
     * Same as the two-argument showEmpty, with a caller-supplied drawable resource id for the
     * icon.
     */
    public void showEmpty(String emptyMsg, int icon, View.OnClickListener onClickEmptyListener) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.message);
        TextView messageInfo = layout.findViewById(R.id.message_info);
        TextView suptvReload = layout.findViewById(R.id.tv_reload);
        suptvReload.setVisibility(View.GONE);

        if (!StringUtils.isEmpty(emptyMsg)) {
            messageInfo.setText(emptyMsg);
        } else {
            messageInfo.setText("暂时没有数据哦");
        }
        ImageView imgIcon = layout.findViewById(R.id.message_icon);
        imgIcon.setImageResource(icon);
        if (onClickEmptyListener != null) {
            layout.setOnClickListener(onClickEmptyListener);
        }
        helper.showLayout(layout);
    }

    /**
     * The argument is the loading text; when it is empty the layout's own text is left as
     * inflated.
     */
    public void showLoading(String emptyMsg) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.loading);
        if (!StringUtils.isEmpty(emptyMsg)) {
            TextView loadMessage = layout.findViewById(R.id.loading_msg);
            loadMessage.setText(emptyMsg);
        }
        ImageView image = layout.findViewById(R.id.image_animation);
        // The image's background must be an AnimationDrawable or this cast throws; a null
        // background gives null, and statrLoadAnimation then skips starting.
        mImagAnimationDrawable = (AnimationDrawable) image.getBackground();
        statrLoadAnimation();

        helper.showLayout(layout);
    }

    /**
     * Starts only when showLoading found a drawable.
     */
    private void statrLoadAnimation() {
        if (mImagAnimationDrawable != null) {
            mImagAnimationDrawable.start();
        }
    }

    /**
     * Nulling both references after stopping makes repeated calls no-ops and lets a new
     * showLoading or showLoginEntrance set them again.
     */
    private void stopLoadAnimation() {
        if (mImagAnimationDrawable != null) {
            mImagAnimationDrawable.stop();
            mImagAnimationDrawable = null;
        }
        if (animationJsonView != null) {
            animationJsonView.cancelAnimation();
            animationJsonView = null;
        }
    }

    /**
     * Animations are stopped before the original content is restored, so no loading reference
     * outlives the status screen.
     */
    public void restore() {
        if (helper == null)
            return;
        stopLoadAnimation();
        helper.restoreView();
    }


    /**
     * Only the login listener is wired here; the Lottie view is stored so a later error screen or
     * restore can cancel it.
     */
    public void showLoginEntrance(Context mContext, View.OnClickListener onClickListener, View.OnClickListener clickTelephone) {
        if (helper == null)
            return;
        View layout = helper.inflate(R.layout.toggle_login_entrance);
        // A null inflate result ends the call before any view lookups.
        if (layout == null) {
            return;
        }
        if (onClickListener != null) {
            layout.findViewById(R.id.tv_login).setOnClickListener(onClickListener);
        }
        animationJsonView = layout.findViewById(R.id.animation_view);
        // A speed of 0.3 plays the Lottie animation at 30% of its normal rate.
        animationJsonView.setSpeed(0.3f);

        helper.showLayout(layout);
    }

    /**
     * Reads the stored phone and name, shows the stored phone or else the fallback number, and on
     * tap opens a contact dialog.
     */
    private void initCallPhone(Context context, TextView textView) {
        String phone = KvUtils.getString(context, "SP_ADMIN_PHONE");
        String adminName = KvUtils.getString(context, "SP_ADMIN_NAME");
        if (!StringUtils.isEmpty(phone)) {
            textView.setText(phone);
        } else {
            textView.setText("400-555-0100");
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog with the name needs both values, while the label chosen above needs
                // only the phone; e.g. a stored phone with an empty name is shown first, but a tap
                // switches the label to the fallback number and opens the general dialog.
                if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(adminName)) {
                    textView.setText(phone);
                    Tools.showContactDialog(context, "我的客服专员", adminName + "  ", phone);
                } else {
                    textView.setText("400-555-0100");
                    Tools.showContactDialog(context, "联系客服", "", "400-555-0100");
                }
            }
        });
    }

    /**
     * Builds the consent line as one 21-character string: 12 leading characters, the 4-character
     * service terms at 12..16, the 1-character joiner at 16, and the 4-character privacy policy at
     * 17..21.
     */
    private void initTips(Context context, TextView textView) {
        String fristTips = "登录即代表你已阅读并同意";
        String secondTips = "服务协议";
        String threeTips = "与";
        String fourTips = "隐私政策";
        SpannableString sp = new SpannableString(fristTips + secondTips + threeTips + fourTips);
        sp.setSpan(FontManager.getInstance().getTypeface(FontManager.TYPE_MEDIUM), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // The privacy URL comes from a string resource and reaches WebViewActivity under
                // the KEY_URL extra.
                bundle.putString("KEY_URL", context.getString(R.string.app_policy_new_url));
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both link spans draw in the primary text colour with the bold face and no
                // underline.
                ds.setColor(ContextCompat.getColor(context, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(FontManager.TYPE_BOLD));
                ds.setUnderlineText(false);
            }
        };
        // With the counts above, the span runs from 12 + 4 + 1 = 17 to 21, covering only the
        // privacy policy text.
        sp.setSpan(clickableSpan, fristTips.length() + secondTips.length() + threeTips.length(), sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan0 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_URL", context.getString(R.string.app_service_url));
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(context, R.color.text_color_primary));
                ds.setTypeface(FontManager.getInstance().getTypeface(FontManager.TYPE_BOLD));
                ds.setUnderlineText(false);
            }
        };
        // Covers 12..16, the service terms; the joiner at 16 stays outside both spans and is not
        // clickable.
        sp.setSpan(clickableSpan0, fristTips.length(), fristTips.length() + secondTips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        //开始响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
