/*
 * Shows a bottom sheet of nine actions for one article and runs the tapped one. newInstance stores
 * the url, title and id in the arguments, onCreate reads them back, and onCreateView builds the
 * entry grid whose taps go to onOperate. Link shares are logged and sent from here. Poster, font
 * style, font size and the after-copy hook go to the OnOperateListener that the host set through
 * setOnOperateListener. The sheet closes after each tap.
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

import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.shihuatong.InitApplication;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.fragment.BaseDialogFragment;
import com.taldelia.shihuatong.entity.ArticleShareEntity;
import com.taldelia.shihuatong.ui.adapter.ArticleShareDialogAdapter;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet behind an article's "more" button: shares the article link, copies it, or hands
 * poster, font style and font size to the host page through OnOperateListener.
 */
public class ShareDialogArticleFragment extends BaseDialogFragment {

    /**
     * Callbacks to the host page; each call is skipped when no listener was set.
     */
    public interface OnOperateListener {
        void onPosterShare();

        void onOtherOperate();

        void onFontStyle();

        void onFontSize();
    }

    private String shareUrl;
    private String title;
    private String articleId;
    /**
     * Not kept in the arguments, so a recreated instance has it as null until the host sets it
     * again.
     */
    private OnOperateListener onOperateListener;

    public static ShareDialogArticleFragment newInstance(String shareUrl, String title, String articleId) {
        Bundle args = new Bundle();
        args.putString("shareUrl", shareUrl);
        args.putString("title", title);
        args.putString("articleId", articleId);
        ShareDialogArticleFragment fragment = new ShareDialogArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        this.onOperateListener = onOperateListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            shareUrl = getArguments().getString("shareUrl");
            title = getArguments().getString("title");
            articleId = getArguments().getString("articleId");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(inflater.getContext(), R.color.color_transparent)));
        }
        View view = inflater.inflate(R.layout.fragment_share_operate_dialog, null);
        RecyclerView rvShare = view.findViewById(R.id.rv_share);
        rvShare.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        ArticleShareDialogAdapter adapter = new ArticleShareDialogAdapter();
        rvShare.setAdapter(adapter);
        // The dot on the font entry stays until the user has opened the font style popup once.
        boolean fontStyleSeen = KvUtils.getBoolean(inflater.getContext(), "SP_CLICK_ARTICLE_FONT_STYLE", false);
        List<ArticleShareEntity> entries = new ArrayList<>();
        // Nine entries in four columns give rows of four, four and one; the order of the list is
        // the order of the grid.
        entries.add(entry("生成海报", ArticleShareEntity.TYPE_GENERATE_POSTER, false));
        entries.add(entry("朋友圈", ArticleShareEntity.TYPE_WX_CIRCLE, false));
        entries.add(entry("微信好友", ArticleShareEntity.TYPE_WX, false));
        entries.add(entry("QQ好友", ArticleShareEntity.TYPE_QQ, false));
        entries.add(entry("钉钉", ArticleShareEntity.TYPE_DINGDING, false));
        entries.add(entry("字体", ArticleShareEntity.TYPE_FONT_STYLE, !fontStyleSeen));
        entries.add(entry("字号", ArticleShareEntity.TYPE_FONT_SIZE, false));
        entries.add(entry("复制链接", ArticleShareEntity.TYPE_COPY_LINK, false));
        entries.add(entry("更多", ArticleShareEntity.TYPE_MORE, false));
        adapter.setNewData(entries);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> onOperate(entries.get(position)));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    /**
     * Every entry uses the same placeholder icon; only the font style entry is ever given a dot.
     */
    private static ArticleShareEntity entry(String name, int type, boolean showDot) {
        ArticleShareEntity entity = new ArticleShareEntity();
        entity.setName(name);
        entity.setType(type);
        entity.setIconRes(R.drawable.ic_placeholder);
        entity.setShowDot(showDot);
        return entity;
    }

    private void onOperate(ArticleShareEntity entity) {
        switch (entity.getType()) {
            case ArticleShareEntity.TYPE_GENERATE_POSTER:
                if (onOperateListener != null) {
                    onOperateListener.onPosterShare();
                }
                break;
            case ArticleShareEntity.TYPE_WX_CIRCLE:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, entity.getName());
                break;
            case ArticleShareEntity.TYPE_WX:
                shareTo(SHARE_MEDIA.WEIXIN, entity.getName());
                break;
            case ArticleShareEntity.TYPE_QQ:
                shareTo(SHARE_MEDIA.QQ, entity.getName());
                break;
            case ArticleShareEntity.TYPE_DINGDING:
                shareTo(SHARE_MEDIA.DINGTALK, entity.getName());
                break;
            case ArticleShareEntity.TYPE_FONT_STYLE:
                // The flag is written through the application context before the listener is
                // called, so the next time the sheet is built it reads true and shows no dot.
                KvUtils.putBoolean(InitApplication.getInitApplication(), "SP_CLICK_ARTICLE_FONT_STYLE", true);
                if (onOperateListener != null) {
                    onOperateListener.onFontStyle();
                }
                break;
            case ArticleShareEntity.TYPE_FONT_SIZE:
                if (onOperateListener != null) {
                    onOperateListener.onFontSize();
                }
                break;
            case ArticleShareEntity.TYPE_COPY_LINK:
                // The url goes on the clipboard and the toast only shows when the service was
                // found. onOtherOperate is called either way, and copy-link is not logged.
                ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                }
                if (onOperateListener != null) {
                    onOperateListener.onOtherOperate();
                }
                break;
            case ArticleShareEntity.TYPE_MORE:
                // The system share is logged with a fixed way label, then sends the title, a
                // separator and the url as one text.
                AnsAgent.trackShare(this, articleId, title, shareUrl, "链接分享", "系统分享");
                ShareUtils.shareText(getActivity(), title + ",点击:" + shareUrl, SHARE_MEDIA.MORE);
                break;
            // Unknown types do nothing here, but the sheet still closes below.
            default:
                break;
        }
        // This runs after every case, so each listener call happens before the sheet is dismissed.
        dismissAllowingStateLoss();
    }

    private void shareTo(SHARE_MEDIA platform, String way) {
        // Logging comes before the share call. The description passed to shareWeb is a fixed
        // slogan and is not taken from the article.
        AnsAgent.trackShare(this, articleId, title, shareUrl, "链接分享", way);
        ShareUtils.shareWeb(getActivity(), shareUrl, title, "记录变化 表达未来", platform);
    }
}
