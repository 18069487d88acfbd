/*
 * Bottom popup with a RecyclerView of audio entries shown through AudioPodcastAdapter. The list
 * given to the constructor is loaded once in onCreate. refreshAdapter only asks the adapter to
 * redraw and loads no new list.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.ui.adapter.AudioPodcastAdapter;
import com.taldelia.shihuatong.utils.Tools;

import java.util.List;

/**
 * Bottom sheet listing audio items; taps go to the caller's listener after a null check and
 * Tools.isNotFastClick.
 */
public class BottomAudioPlayListPopup extends BottomPopupView {

    private RecyclerView recyclerView;
    private AudioPodcastAdapter adapter;
    private List<AudioModel.AudioBean> audioList;
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemClick(int position, AudioModel.AudioBean audio);
    }

    public BottomAudioPlayListPopup(Context context,List<AudioModel.AudioBean> audioList,OnItemClickListener listener) {
        super(context);
        // The list is only stored here and handed to the adapter when onCreate runs.
        this.audioList = audioList;
        this.itemClickListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        adapter = new AudioPodcastAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data at the tapped position, not from
                // audioList.
                AudioModel.AudioBean audio = (AudioModel.AudioBean) adapter.getItem(position);
                // Tools.isNotFastClick filters out rapid repeat taps so the listener is not fired
                // twice.
                if(null != audio && Tools.isNotFastClick() && itemClickListener != null){
                    itemClickListener.onItemClick(position,audio);
                }
            }
        });
        // When Tools.isEmpty reports the list empty, setNewData is not called and the adapter
        // keeps its default data.
        if(!Tools.isEmpty(audioList)){
            adapter.setNewData(audioList);
        }
    }

    /**
     * 刷新音频列表
     */
    public void refreshAdapter(){
        // adapter is created only in onCreate, so a call before the popup is built does nothing.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        // The popup base inflates this layout, and it must contain R.id.rv for the lookup in
        // onCreate.
        return R.layout.popup_bottom_audio_play_list;
    }
}
