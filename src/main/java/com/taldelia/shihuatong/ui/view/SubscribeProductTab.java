package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.shihuatong.model.ConcernedChannle;
import com.taldelia.shihuatong.ui.view.fontview.FontTextView;

/**
 * Builds the tab view of a subscribed product channel: its name, in the brand colour while the
 * tab is selected.
 */
public class SubscribeProductTab {
    private final Context context;

    /**
     * The context is kept to build a new view on each createView call.
     */
    public SubscribeProductTab(Context context) {
        this.context = context;
    }

    /**
     * A fresh view per call; channel must not be null. The colours follow the selected state,
     * shared with SubscribeColumnItem.
     */
    public View createView(ConcernedChannle channel) {
        FontTextView textView = new FontTextView(context);
        textView.setText(channel.channelName);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        // 4 dp on every side enlarges the touch area around the name.
        int padding = ScreenUtils.dpToPx(4.0F);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(SubscribeColumnItem.tabTextColors(context));
        return textView;
    }
}
