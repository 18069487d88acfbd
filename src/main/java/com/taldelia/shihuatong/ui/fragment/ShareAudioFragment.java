/*
 * Shows a bottom sheet of six share targets for one audio item and acts on the tapped one.
 * newInstance stores the audio model in the arguments as JSON, and onCreate parses it back.
 * onCreateView builds the entry grid and routes taps to onOperate. onOperate reads the title, url,
 * program name and image from the model, then copies the link, shares it as system text or shares
 * it as a web link, and closes the sheet. Shares other than copy-link are logged through track
 * first.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.entity.ArticleShareEntity;
import com.taldelia.shihuatong.model.AudioDetailModel;
import com.taldelia.shihuatong.ui.adapter.ArticleShareDialogAdapter;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that shares the playing audio as a link (title, program name and audio url), or
 * copies the link.
 */
public class ShareAudioFragment extends BaseDialogFragment {

    /**
     * Parsed in onCreate; it stays null when there are no arguments, and then every tap just
     * closes the sheet.
     */
    private AudioDetailModel audioDetail;

    /**
     * The model is not Parcelable, so it travels through the arguments as JSON.
     */
    public static ShareAudioFragment newInstance(AudioDetailModel audioDetail) {
        Bundle args = new Bundle();
        args.putString("audioDetail", new Gson().toJson(audioDetail));
        ShareAudioFragment fragment = new ShareAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Gson builds a new instance from the JSON string, so later changes to the caller's
            // model are not seen here.
            audioDetail = new Gson().fromJson(getArguments().getString("audioDetail"), AudioDetailModel.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The width and bottom gravity are set in onStart, once the dialog window exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(inflater.getContext(), R.color.color_transparent)));
        }
        View view = inflater.inflate(R.layout.fragment_share_operate_dialog, null);
        RecyclerView rvShare = view.findViewById(R.id.rv_share);
        // With four columns, the six entries fill one row of four and one row of two.
        rvShare.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        ArticleShareDialogAdapter adapter = new ArticleShareDialogAdapter();
        rvShare.setAdapter(adapter);
        List<ArticleShareEntity> entries = new ArrayList<>();
        entries.add(entry("朋友圈", ArticleShareEntity.TYPE_WX_CIRCLE));
        entries.add(entry("微信好友", ArticleShareEntity.TYPE_WX));
        entries.add(entry("QQ好友", ArticleShareEntity.TYPE_QQ));
        entries.add(entry("钉钉", ArticleShareEntity.TYPE_DINGDING));
        entries.add(entry("复制链接", ArticleShareEntity.TYPE_COPY_LINK));
        entries.add(entry("更多", ArticleShareEntity.TYPE_MORE));
        adapter.setNewData(entries);
        // Positions map straight onto entries, so the order of the list is the order of the grid.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onOperate(entries.get(position)));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    private static ArticleShareEntity entry(String name, int type) {
        ArticleShareEntity entity = new ArticleShareEntity();
        entity.setName(name);
        entity.setType(type);
        entity.setIconRes(R.drawable.ic_placeholder);
        return entity;
    }

    private void onOperate(ArticleShareEntity entity) {
        // Without audio details there is nothing to share, so the sheet closes with no action.
        if (audioDetail == null || audioDetail.getAudioDetails() == null) {
            dismissAllowingStateLoss();
            return;
        }
        String title = audioDetail.getAudioDetails().getAudioName();
        String url = audioDetail.getAudioDetails().getAudioUrl();
        AudioDetailModel.ProgramInfoBean program = audioDetail.getProgramInfo();
        // A missing program gives empty strings for the share description and image.
        String programName = program == null ? "" : program.getProgramName();
        String image = program == null ? "" : program.getProgramImage();
        switch (entity.getType()) {
            case ArticleShareEntity.TYPE_COPY_LINK:
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    // Copy-link puts the raw audio url on the clipboard and is not logged; the
                    // toast only shows when the clipboard service was found.
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", url));
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                }
                break;
            case ArticleShareEntity.TYPE_MORE:
                track(title, url, "系统分享");
                // The system share sends a single text: the title, a fixed separator, and the url.
                ShareUtils.shareText(getActivity(), title + ",点击:" + url, SHARE_MEDIA.MORE);
                break;
            default:
                // Every other type maps to a platform: WX_CIRCLE, WX and QQ map to their own
                // platform, and anything else falls through to DINGTALK.
                SHARE_MEDIA platform = entity.getType() == ArticleShareEntity.TYPE_WX_CIRCLE ? SHARE_MEDIA.WEIXIN_CIRCLE
                        : entity.getType() == ArticleShareEntity.TYPE_WX ? SHARE_MEDIA.WEIXIN
                        : entity.getType() == ArticleShareEntity.TYPE_QQ ? SHARE_MEDIA.QQ : SHARE_MEDIA.DINGTALK;
                track(title, url, entity.getName());
                ShareUtils.shareWeb(getActivity(), url, title, programName, platform, image);
                break;
        }
        // This runs after every case, so the sheet closes after each tap.
        dismissAllowingStateLoss();
    }

    private void track(String title, String url, String way) {
        // track is only called after onOperate checked getAudioDetails, so the id lookup has a
        // model to read; String.valueOf turns a null title or url into the text "null".
        AnsAgent.trackShare(this, String.valueOf(audioDetail.getAudioDetails().getId()), String.valueOf(title), String.valueOf(url), "音频分享", way);
    }
}
