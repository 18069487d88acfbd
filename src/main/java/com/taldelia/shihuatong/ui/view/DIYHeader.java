/*
 * A SmartRefreshLayout refresh header built from a layout the caller supplies. It starts a frame
 * animation when the user releases the pull and stops it when the refresh finishes. On state
 * changes it shows the tip text and the image, or hides both. The layout id passed in must contain
 * the header image, whose background is an AnimationDrawable, and the tv_time text view.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class DIYHeader extends InternalAbstract implements RefreshHeader {

    private TextView timeText;
    private ImageView headerImage;

    public DIYHeader(Context context, AttributeSet attrs, int defStyleAttr, int headerViewId, String tipText) {
        super(context, attrs, defStyleAttr);
        // Field initialisers such as tipText = "" run after super returns and before this line, so
        // the tip text passed in is not overwritten.
        this.tipText = tipText;
        View inflate = View.inflate(context, headerViewId, this);
        headerImage = inflate.findViewById(R.id.header);
        // The drawable is read once here and reused by onReleased and onFinish; a background that
        // is not an AnimationDrawable throws ClassCastException.
        animationDrawable = (AnimationDrawable) headerImage.getBackground();
        timeText = inflate.findViewById(R.id.tv_time);
    }

    public DIYHeader(Context context, int headerViewId, String tipText) {
        this(context, null, headerViewId, tipText);
    }

    public DIYHeader(Context context, AttributeSet attrs, int headerViewId, String tipText) {
        this(context, attrs, 0, headerViewId, tipText);
    }

    AnimationDrawable animationDrawable;
    private String tipText = "";

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move together with the content while pulling.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        //开始动画
        animationDrawable.start();
    }


    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        //停止动画；延迟100毫秒结束刷新
        animationDrawable.stop();
        return 100;
    }


    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case Refreshing:
            case ReleaseToRefresh:
                // An empty tip hides the text view. Otherwise the same tip shows in every listed
                // active state, and the image stays visible.
                if (!StringUtils.isEmpty(this.tipText)) {
                    timeText.setText(this.tipText);
                    timeText.setVisibility(VISIBLE);
                } else {
                    timeText.setVisibility(GONE);
                }
                headerImage.setVisibility(VISIBLE);
                break;
            // RefreshFinish hides both views; states not listed leave visibility as it was.
            case RefreshFinish:
                timeText.setVisibility(GONE);
                headerImage.setVisibility(GONE);
                break;
        }
    }
}
