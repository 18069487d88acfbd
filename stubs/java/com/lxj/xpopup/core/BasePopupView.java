/* Stand-in for XPopup 2.x (com.lxj.xpopup): base of all popups. show() lays the popup over the
 * activity's decor view as a full-window overlay (dimmed when hasShadowBg), inflates
 * getImplLayoutId() into it and places that content by popup kind (center, bottom, attached to
 * the atView, part shadow below it); a touch outside the content or the back key dismisses it. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final Paint shadowPaint = new Paint();
    private final Rect anchor = new Rect();
    private View contentView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        shadowPaint.setColor(0x7F000000);
        setFocusableInTouchMode(true);
    }

    /** The layout inflated as the popup's content. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, before onCreate(), when the content has just been inflated. */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ViewGroup host = findHost();
        if (contentView == null) {
            if (getImplLayoutId() != 0) {
                addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false));
            }
            contentView = getChildCount() > 0 ? getChildAt(0) : null;
            if (contentView != null && !(this instanceof AttachPopupView)) {
                LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
                if (this instanceof CenterPopupView) {
                    lp.gravity = Gravity.CENTER;
                } else if (this instanceof BottomPopupView) {
                    lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                }
            }
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        host.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        // XPopup plays the animation that popupAnimation names, or a default for the popup kind
        // when it is null. Here any value but NoAnimation, null included, gives the same 200 ms
        // fade-in of the content.
        if (contentView != null && popupInfo.popupAnimation != PopupAnimation.NoAnimation) {
            contentView.setAlpha(0f);
            contentView.animate().alpha(1f).setDuration(200).start();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!showing) {
                    return;
                }
                if (popupInfo.autoOpenSoftInput) {
                    EditText editText = findEditText(BasePopupView.this);
                    if (editText != null && editText.requestFocus()) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, 0);
                    }
                }
                onShow();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onShow(BasePopupView.this);
                }
            }
        });
        return this;
    }

    /**
     * Unlike XPopup, which plays an exit animation and calls onDismiss only after it ends, this
     * stub removes the view at once and calls both onDismiss hooks before returning.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    /** Dismisses and drops the content; a later show() builds it again. */
    public void destroy() {
        dismiss();
        removeAllViews();
        contentView = null;
        created = false;
    }

    private ViewGroup findHost() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (ViewGroup) ((Activity) context).getWindow().getDecorView();
        }
        // Unlike XPopup, which refuses a context that is not an Activity, this stub falls back to
        // the root view of the atView.
        if (popupInfo.atView != null) {
            return (ViewGroup) popupInfo.atView.getRootView();
        }
        throw new IllegalStateException("XPopup needs an Activity context");
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The atView's bounds in this overlay's coordinates; a zero-height bar at the top without one. */
    private void updateAnchor(int width) {
        View atView = popupInfo.atView;
        if (atView == null) {
            anchor.set(0, 0, width, 0);
            return;
        }
        int[] at = new int[2];
        int[] me = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(me);
        anchor.set(at[0] - me[0], at[1] - me[1], at[0] - me[0] + atView.getWidth(), at[1] - me[1] + atView.getHeight());
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        if (child == contentView) {
            int width = MeasureSpec.getSize(widthSpec);
            int height = MeasureSpec.getSize(heightSpec);
            if (this instanceof AttachPopupView) {
                updateAnchor(width);
                int below = height - anchor.bottom - popupInfo.offsetY;
                int above = anchor.top - popupInfo.offsetY;
                height = this instanceof PartShadowPopupView || popupInfo.popupPosition == PopupPosition.Bottom
                        ? below : popupInfo.popupPosition == PopupPosition.Top ? above : Math.max(below, above);
            }
            if (popupInfo.popupWidth > 0) {
                widthSpec = MeasureSpec.makeMeasureSpec(popupInfo.popupWidth, MeasureSpec.EXACTLY);
            } else {
                if (popupInfo.maxWidth > 0) {
                    width = Math.min(width, popupInfo.maxWidth);
                }
                widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthSpec));
            }
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.getMode(heightSpec));
        }
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView == null || !(this instanceof AttachPopupView)) {
            return;
        }
        int width = right - left;
        int childWidth = contentView.getMeasuredWidth();
        int childHeight = contentView.getMeasuredHeight();
        int x = 0;
        int y = anchor.bottom + popupInfo.offsetY;
        if (!(this instanceof PartShadowPopupView)) {
            x = popupInfo.isCenterHorizontal ? anchor.centerX() - childWidth / 2 : anchor.left;
            x = Math.max(0, Math.min(x, width - childWidth));
            boolean above = popupInfo.popupPosition == PopupPosition.Top
                    || (popupInfo.popupPosition != PopupPosition.Bottom
                    && y + childHeight > bottom - top && anchor.top > bottom - top - anchor.bottom);
            if (above) {
                y = anchor.top - childHeight - popupInfo.offsetY;
            }
        }
        contentView.layout(x, y, x + childWidth, y + childHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            int shadowTop = this instanceof PartShadowPopupView ? anchor.bottom : 0;
            canvas.drawRect(0, shadowTop, getWidth(), getHeight(), shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    /** Reached only by touches that no content view took. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (contentView != null && x >= contentView.getLeft() && x < contentView.getRight()
                && y >= contentView.getTop() && y < contentView.getBottom()) {
            return true;
        }
        boolean passThrough = popupInfo.isClickThrough || (this instanceof PartShadowPopupView && y < anchor.bottom);
        if (event.getAction() == MotionEvent.ACTION_DOWN && passThrough) {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                XPopupCallback callback = popupInfo.xPopupCallback;
                // Unlike XPopup, this stub has no dismissOnBackPressed check, so back always
                // dismisses unless the callback returns true.
                if (callback == null || !callback.onBackPressed(this)) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
