/*
 * Bottom popup that joins service entry names into one line of text and makes each name a link. A
 * link opens WebViewActivity with that entry's URL under the KEY_URL extra. Tapping the agree text
 * dismisses the popup and then calls the optional listener. The linked text is only set up when
 * the service list is not empty.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.LoginServiceBean;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

public class BottomLoginServicePopup extends BottomPopupView {

    private List<LoginServiceBean> serviceList;

    private FontTextView agreeText;
    private FontTextView serviceText;

    private OnClickAgreeListener agreeListener;
    private Context context;

    public interface OnClickAgreeListener {
        void onAgree();
    }

    public BottomLoginServicePopup(Context context, List<LoginServiceBean> serviceList, OnClickAgreeListener agreeListener) {
        super(context);
        // The constructor's context is kept because the span click needs it to build the Intent
        // and start the activity.
        this.context = context;
        this.serviceList = serviceList;
        this.agreeListener = agreeListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        serviceText = (FontTextView) findViewById(R.id.tv_service);
        agreeText = (FontTextView) findViewById(R.id.tv_agree);
        agreeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener runs while the popup is
                // already closing.
                dismiss();
                if (null != agreeListener) {
                    agreeListener.onAgree();
                }
            }
        });
        if (!Tools.isEmpty(serviceList)) {
            serviceText.setText(buildServiceText(serviceList));
            serviceText.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
            // LinkMovementMethod sends taps on the text to the ClickableSpans; without it the
            // links would not respond.
            serviceText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private SpannableString buildServiceText(List<LoginServiceBean> serviceList) {
        // Names are joined with no separator. Empty names are skipped here and in the span loop
        // alike, so the span offsets line up with the joined text.
        StringBuilder spannableBuilder = new StringBuilder();
        for (LoginServiceBean storeBean : serviceList) {
            if (!StringUtils.isEmpty(storeBean.getName())) {
                spannableBuilder.append(storeBean.getName());
            }
        }
        SpannableString spannableText = new SpannableString(spannableBuilder.toString());
        int startIndex = 0;
        for (LoginServiceBean serviceBean : serviceList) {
            if (!StringUtils.isEmpty(serviceBean.getName())) {
                ClickableSpan linkSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Each span captures its own serviceBean, so every link opens the URL of
                        // its own entry.
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_URL", serviceBean.getUrl());  //Url 就是你要打开的网址
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {//这个是可以重写 设置是否下划线包括其他
                        ds.setUnderlineText(false);//这里设置 超链接不要下划线
                    }
                };
                // The end is exclusive and one is subtracted, so each span covers every character
                // of its name but the last; names "AB" and "CDE" give spans [0,1) and [2,4), and
                // startIndex moves to 2 and then 5.
                int position = startIndex + serviceBean.getName().length() - 1; //建立一个模拟的超链接
                spannableText.setSpan(linkSpan, startIndex, position, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Moving startIndex past the whole name keeps the next span aligned with the next
                // name in the joined text.
                startIndex = position + 1;
            }
        }
        return spannableText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_bottom_login_service;
    }

}
