/*
 * Shows a full overlay with a frame animation while work is in progress. showLoading makes the
 * root visible and starts the AnimationDrawable taken from the image's background; hideLoading
 * hides the root, then stops and drops that drawable. Because showLoading fetches the drawable
 * again each time, the two calls can alternate any number of times.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.taldelia.shihuatong.R;

/**
 * 加载动画view
 */

public class CustomLoadingView extends LinearLayout {
    private LinearLayout rootLayout;
    private ImageView animationImage;
    private Context context;
    private AnimationDrawable animationDrawable;

    public CustomLoadingView(Context context) {
        this(context, null);
    }

    public CustomLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_custom_loading, this);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        animationImage = (ImageView) findViewById(R.id.image_animation);
        // The empty listener makes the root clickable, so taps on the overlay stop here and do not
        // reach the views beneath it.
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 消费点击事件，不向下层传递
            }
        });
    }

    public void showLoading() {
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) animationImage.getBackground();
        rootLayout.setVisibility(View.VISIBLE);
        startAnimation();
    }

    public void hideLoading() {
        rootLayout.setVisibility(View.GONE);
        stopAnimation();
    }

    private void startAnimation() {
        if (animationDrawable != null)
            animationDrawable.start();
    }

    private void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Clearing the reference turns a second hideLoading into a no-op.
            animationDrawable = null;
        }
    }
}
