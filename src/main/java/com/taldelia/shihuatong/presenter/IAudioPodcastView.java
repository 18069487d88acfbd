/*
 * Callbacks that deliver three audio models: one detail, a list, and program info, each as a
 * single argument.
 */
package com.taldelia.shihuatong.presenter;

import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.model.AudioModel;
import com.taldelia.shihuatong.model.AudioProgramInfoModel;

public interface IAudioPodcastView extends BaseMvpView {
    void getAudioDetail(AudioDetailModel body);

    void getAudioList(AudioModel body);

    void getAudioProgramInfo(AudioProgramInfoModel body);
}
