/* Stand-in for DToast (com.dovar.dtoast): a custom-view toast over android.widget.Toast; the last one shown can be cancelled. */
package com.dovar.dtoast;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dovar.dtoast.inner.IToast;

public final class DToast {

    private static ViewToast current;

    private DToast() {
    }

    public static IToast make(Context context) {
        return new ViewToast(context);
    }

    public static void cancel() {
        if (current != null) current.toast.cancel();
        current = null;
    }

    /** Cancels the current toast if it was made for this activity. */
    public static void cancelActivityToast(Activity activity) {
        if (current != null && current.context == activity) cancel();
    }

    private static final class ViewToast implements IToast {
        final Context context;
        final Toast toast;
        private View view;

        ViewToast(Context context) {
            this.context = context;
            this.toast = new Toast(context.getApplicationContext());
        }

        @Override
        public IToast setView(View view) {
            this.view = view;
            toast.setView(view);
            return this;
        }

        @Override
        public IToast setText(int viewId, String text) {
            if (view != null) {
                View target = view.findViewById(viewId);
                if (target instanceof TextView) ((TextView) target).setText(text);
            }
            return this;
        }

        @Override
        public IToast setGravity(int gravity, int xOffset, int yOffset) {
            toast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

        @Override
        public IToast setDuration(int duration) {
            toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            return this;
        }

        @Override
        public void show() {
            if (view == null) return;
            cancel();
            toast.show();
            current = this;
        }
    }
}
