/*
 * Bottom sheet wrapping a NoPermissionView: the close icon dismisses it, and onCreate passes the
 * chat link and UI type from the constructor to the embedded view.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;

/**
 * @description 无权限弹出窗
 */
public class NoPermissionPopup extends BottomPopupView {
    private Context context;
    private String chatUrl;
    private int changeUiType;

    /**
     * Leaves changeUiType at 0, which keeps the view's default texts since only MEMBER_UI_TYPE
     * changes them.
     */
    public NoPermissionPopup(Context context, String chatUrl) {
        super(context);
        this.context = context;
        this.chatUrl = chatUrl;
    }

    public NoPermissionPopup(Context context, String chatUrl, int changeUiType) {
        super(context);
        this.context = context;
        this.chatUrl = chatUrl;
        this.changeUiType = changeUiType;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        NoPermissionView noPermissionView = findViewById(R.id.iv_no_permission);
        noPermissionView.setChatUrl(chatUrl);
        noPermissionView.setChangeUi(changeUiType);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_no_premission;
    }

}
