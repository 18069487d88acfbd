/*
 * Pull-to-refresh header for SmartRefreshLayout. While the user drags, it shows a hand image
 * stepping through fifty frames; while the refresh runs, it switches to a looping frame animation.
 * initView inflates the layout once and hides all three images. onMoving picks a frame from the
 * drag offset, scaled by headerHeight. onStateChanged starts the loop on Refreshing and hides
 * everything on RefreshFinish, with the refreshing flag shared by both branches so the loop starts
 * only once per refresh. The background colour passes from setPrimaryColors and onInitialized to
 * the layout's kernel.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HomeRefreshHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Shown while dragging; onMoving replaces its background with one of the refresh1_N frames.
     */
    private ImageView handImage;
    /**
     * Carries the looping animation as its background and is visible only between the Refreshing
     * and RefreshFinish states.
     */
    private ImageView headImage;
    /**
     * The text image and its container are shown during both dragging and refreshing, and hidden
     * again on finish.
     */
    private ImageView refreshTextImage;
    private LinearLayout refreshContainer;
    /**
     * Pixel height of 90 dp, set in initView; onMoving divides it by 89 to get the pixel step
     * between frames.
     */
    int headerHeight=0;
    /**
     * Taken from headImage's background in initView, so it exists only after that background
     * resource has been set.
     */
    AnimationDrawable animationDrawable;
    /**
     * Guards the Refreshing branch so that repeated Refreshing notifications do not restart the
     * animation; RefreshFinish clears it.
     */
    private boolean refreshing = false;
    /**
     * Every constructor leads into initView, so the header is built the same way whether it is
     * created in code or inflated from XML.
     */
    public HomeRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HomeRefreshHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context, attributeSet, 0);
    }

    public HomeRefreshHeader(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView(context, attributeSet, defStyle);
    }

    private void initView(Context context, AttributeSet attributeSet, int defStyle) {
        // 用来设置这个布局的样式，其中-1代表充满父布局，-2代表包裹内容
        this.setMinimumHeight(ScreenUtils.dpToPx(90));
        headerHeight= ScreenUtils.dpToPx(90);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        // Inflated without a parent and attached with addView below, so the layoutParams built
        // above decide its width and centring.
        final View inflate = View.inflate(context, R.layout.refresh_header, null);
        headImage = (ImageView) inflate.findViewById(R.id.iv_head);
        handImage = (ImageView) inflate.findViewById(R.id.iv_hand);
        refreshTextImage= (ImageView) inflate.findViewById(R.id.iv_refresh_text);
        refreshContainer= inflate.findViewById(R.id.ll_refresh);
        headImage.setBackgroundResource(R.drawable.animation_refresh);
        // getBackground must come after setBackgroundResource; the cast succeeds only if
        // animation_refresh is an animation-list drawable.
        animationDrawable = (AnimationDrawable) headImage.getBackground();
        // All three images start hidden, so nothing shows until the first onMoving or Refreshing
        // call.
        headImage.setVisibility(GONE);
        refreshTextImage.setVisibility(GONE);
        handImage.setVisibility(GONE);
        this.addView(inflate,layoutParams);

    }

    @NonNull
    @Override
    public View getView() {
        // 这个是你的head view高级版，这里是固定写return this
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide in together with the pulled content instead of staying
        // fixed behind it.
        return SpinnerStyle.Translate;
    }

    protected int primaryColor;

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first colour is used, and an empty array changes nothing. If the kernel is not
        // attached yet, the colour is kept and applied later by onInitialized.
        if (colors.length > 0) {
            this.primaryColor = colors[0];
            if (this.refreshKernel != null) {
                this.refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
            }
        }
    }

    /**
     * Set in onInitialized and null until then, which setPrimaryColors checks before using it.
     */
    protected RefreshKernel refreshKernel;

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        this.refreshKernel = kernel;
        // Reapplies primaryColor so a colour set before initialisation is not lost; it is 0 if
        // setPrimaryColors never ran.
        this.refreshKernel.requestDrawBackgroundFor(this, this.primaryColor);
    }

    /**
     * Runs on each change of pull distance. It shows the drag images and gives handImage the frame
     * whose range contains offset, using step = headerHeight / 89 in whole pixels. Example: if
     * headerHeight is 270 px, step is 3. Offset 0 to 6 gives refresh1_1, 7 to 12 gives refresh1_2,
     * and 264 to 267 gives refresh1_50. A boundary value such as 6 falls into the earlier frame
     * because the first matching branch wins. Offsets below zero or above 89 steps match no branch
     * and keep the last frame.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 按下拉距离逐帧切换手势图片

            refreshContainer.setVisibility(VISIBLE);
            // Each call forces the drag look: hand and text are shown and the looping head image
            // is hidden.
            headImage.setVisibility(GONE);
            handImage.setVisibility(VISIBLE);
            refreshTextImage.setVisibility(VISIBLE);
            // headerHeight / 89 is integer division, recomputed in every condition. If
            // headerHeight were below 89 px, the step would be 0 and only offset 0 would select a
            // frame.
            if (offset>=0*(headerHeight/89)&&offset<=2*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_1));
            }else if (offset>=2*(headerHeight/89)&&offset<=4*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_2));
            }else if (offset>=4*(headerHeight/89)&&offset<=6*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_3));
            }else if (offset>=6*(headerHeight/89)&&offset<=8*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_4));
            }else if (offset>=8*(headerHeight/89)&&offset<=10*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_5));
            }else if (offset>=10*(headerHeight/89)&&offset<=12*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_6));
            }else if (offset>=12*(headerHeight/89)&&offset<=14*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_7));
            }else if (offset>=14*(headerHeight/89)&&offset<=16*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_8));
            }else if (offset>=16*(headerHeight/89)&&offset<=18*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_9));
            }else if (offset>=18*(headerHeight/89)&&offset<=20*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_10));
            }else if (offset>=20*(headerHeight/89)&&offset<=22*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_11));
            }else if (offset>=22*(headerHeight/89)&&offset<=24*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_12));
            }else if (offset>=24*(headerHeight/89)&&offset<=26*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_13));
            }else if (offset>=26*(headerHeight/89)&&offset<=28*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_14));
            }else if (offset>=28*(headerHeight/89)&&offset<=30*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_15));
            }else if (offset>=30*(headerHeight/89)&&offset<=32*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_16));
            }else if (offset>=32*(headerHeight/89)&&offset<=34*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_17));
            }
            else if (offset>=34*(headerHeight/89)&&offset<=36*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_18));
            }
            else if (offset>=36*(headerHeight/89)&&offset<=38*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_19));
            }
            else if (offset>=38*(headerHeight/89)&&offset<=40*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_20));
            }
            else if (offset>=40*(headerHeight/89)&&offset<=42*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_21));
            }
            else if (offset>=42*(headerHeight/89)&&offset<=44*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_22));
            }
            else if (offset>=44*(headerHeight/89)&&offset<=46*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_23));
            }
            else if (offset>=46*(headerHeight/89)&&offset<=48*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_24));
            }
            else if (offset>=48*(headerHeight/89)&&offset<=50*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_25));
            }
            else if (offset>=52*(headerHeight/89)&&offset<=54*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_26));
            }
            else if (offset>=54*(headerHeight/89)&&offset<=56*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_27));
            }
            else if (offset>=56*(headerHeight/89)&&offset<=58*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_28));
            }
            else if (offset>=58*(headerHeight/89)&&offset<=60*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_29));
            }else if (offset>=60*(headerHeight/89)&&offset<=62*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_30));
            }
            else if (offset>=62*(headerHeight/89)&&offset<=64*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_31));
            }
            else if (offset>=64*(headerHeight/89)&&offset<=66*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_32));
            }
            else if (offset>=66*(headerHeight/89)&&offset<=68*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_33));
            }
            else if (offset>=68*(headerHeight/89)&&offset<=70*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_34));
            }else if (offset>=70*(headerHeight/89)&&offset<=72*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_35));
            }
            else if (offset>=72*(headerHeight/89)&&offset<=73*(headerHeight/89)){
                // From here on, most ranges are one step wide instead of two, so the last frames
                // change twice as often per pixel of drag.
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_36));
            }
            else if (offset>=73*(headerHeight/89)&&offset<=74*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_37));
            }
            else if (offset>=74*(headerHeight/89)&&offset<=76*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_38));
            }
            else if (offset>=76*(headerHeight/89)&&offset<=77*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_39));
            }
            else if (offset>=77*(headerHeight/89)&&offset<=78*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_40));
            }
            else if (offset>=78*(headerHeight/89)&&offset<=79*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_41));
            }
            else if (offset>=79*(headerHeight/89)&&offset<=80*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_42));
            }
            else if (offset>=80*(headerHeight/89)&&offset<=81*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_43));
            }
            else if (offset>=81*(headerHeight/89)&&offset<=82*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_44));
            }
            else if (offset>=82*(headerHeight/89)&&offset<=83*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_45));
            }
            else if (offset>=83*(headerHeight/89)&&offset<=84*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_46));
            }
            else if (offset>=84*(headerHeight/89)&&offset<=85*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_47));
            }
            else if (offset>=85*(headerHeight/89)&&offset<=87*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_48));
            }
            else if (offset>=87*(headerHeight/89)&&offset<=88*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_49));
            }
            else if (offset>=88*(headerHeight/89)&&offset<=89*(headerHeight/89)){
                handImage.setBackground(getResources().getDrawable(R.drawable.refresh1_50));
            }
            invalidate();
    }

    /**
     * Horizontal drag has no effect here, and isSupportHorizontalDrag below reports false.
     */
    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Nothing to start here; the looping animation starts from onStateChanged when the state
     * becomes Refreshing.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * The returned 200 is the delay in milliseconds the layout waits after finishing before it
     * closes the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // 结束刷新回调
        return 200;
    }
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only Refreshing and RefreshFinish change the view; every other state leaves it as
        // onMoving last set it.
        switch (newState) {
            case Refreshing:
                // Without this flag, a second Refreshing notification would restart the loop
                // partway through.
                if (!refreshing){
                    refreshContainer.setVisibility(VISIBLE);
                    headImage.setVisibility(VISIBLE);
                    handImage.setVisibility(GONE);
                    refreshTextImage.setVisibility(VISIBLE);
                    animationDrawable.start();
                    // Turning off one-shot makes the frames repeat until stop is called in the
                    // RefreshFinish branch.
                    animationDrawable.setOneShot(false);
                    refreshing = true;
                }
                break;
            case RefreshFinish:
                // Everything, including the container, is hidden, so the header stays blank until
                // the next onMoving call shows the images again.
                headImage.setVisibility(GONE);
                handImage.setVisibility(GONE);
                refreshTextImage.setVisibility(GONE);
                refreshContainer.setVisibility(GONE);
                // clearAnimation affects only view animations; the AnimationDrawable needs its own
                // stop.
                headImage.clearAnimation();
                animationDrawable.stop();
                // Resetting the flag lets the next Refreshing state start the loop again.
                refreshing = false;
                break;
            default:
                break;
        }
    }
    /**
     * Release needs no handling; the switch to the loop happens on the Refreshing state.
     */
    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

}
