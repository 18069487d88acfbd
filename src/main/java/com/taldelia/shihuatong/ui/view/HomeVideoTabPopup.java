/*
 * Bottom sheet popup that lays out the given video models as tappable labels in a FlowLayout.
 * onCreate wires the close icon to dismiss and then fills the labels. A label tap reports its
 * position to the optional listener and closes the popup.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.HomeVideoModel;
import com.taldelia.shihuatong.ui.adapter.HomeVideoLabelAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayoutAdapter;

import java.util.List;

public class HomeVideoTabPopup extends BottomPopupView {
    private Context context;
    /**
     * Kept as the caller passed it and handed to the label adapter in setupLabels.
     */
    private List<HomeVideoModel> videos;
    private OnItemFinishListener finishListener;

    /**
     * Can be set at any time before a label is tapped; with no listener, a tap only dismisses the
     * popup.
     */
    public void setOnItemFinishListener(OnItemFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public HomeVideoTabPopup(@NonNull Context context, List<HomeVideoModel> videoModels) {
        super(context);
        this.context = context;
        videos = videoModels;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setupLabels();
    }

    private void setupLabels() {
        FlowLayout labelsLayout = findViewById(R.id.fl_label);
        HomeVideoLabelAdapter adapter = new HomeVideoLabelAdapter(context);
        labelsLayout.setAdapter(adapter);
        adapter.replaceItems(videos);
        adapter.setCallback(new FlowLayoutAdapter.Callback() {
            @Override
            public void onItemClick(int position, Object item) {
                if (finishListener != null) {
                    finishListener.onItemSelected(position);
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_home_video_tab;
    }

    /**
     * Receives the tapped label's position in the adapter, which was filled from the constructor's
     * list.
     */
    public interface OnItemFinishListener{
        void onItemSelected(int position);
    }
}
