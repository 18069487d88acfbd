/*
 * Base dialog fragment that supplies a main-thread handler and default page getters; its refresh
 * and upload hooks do nothing, so it never writes its own getters into PageInfoHelper and
 * getTrackPageProperties returns whatever page last wrote there, usually the host page.
 */
package com.milalin.lib.ans.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.milalin.lib.ans.DefAnsConfig;
import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;

import java.util.Map;

/**
 * BaseAnsDialogFragment
 */

public abstract class BaseAnsDialogFragment extends DialogFragment implements IPageTracker {
    /**
     * Created in the constructor and nulled in onDestroyView; getHandler returns null after that.
     */
    private Handler mHandler;
    private Context mCtx;

    public BaseAnsDialogFragment() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mCtx = context;
    }

    @Override
    public void onDestroyView() {
        // 清理页面上的handler队列
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public Map<String, String> getTrackPageProperties() {
        return PageInfoHelper.getInstance().toMap();
    }

    /**
     * Empty: a dialog sends no page-load event of its own.
     */
    @Override
    public void startUploadPageLoadEvent() {

    }

    /**
     * Empty, so the getters below are only read if a subclass or caller uses them directly.
     */
    @Override
    public void refreshPageInfo() {

    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    // region 页面信息 需要子类DialogFragment重写这些方法来实例化

    @Override
    public String getAuthority() {
        return "";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    @Nullable
    @Override
    public Fragment getChildFragment() {
        return null;
    }

    //栏目id
    @Override
    public String getColumnId() {
        return "";
    }

    //页面中展示的内容ID
    @Override
    public String getObjectId() {
        return "";
    }

    //页面id
    @Override
    public String getPageId() {
        return "";
    }

    //页面级别
    @Override
    public String getPageLevel() {
        // Level "0", the same default as BaseAnsFragment.
        return "0";
    }

    //页面名称
    @Override
    public String getPageName() {
        return "";
    }

    //页面的状态
    @Override
    public String getPageStatus() {
        return "0";
    }

    //页面类型id
    @Override
    public String getPageType() {
        return DefAnsConfig.defaultPageType;
    }

    //来源类型
    @Override
    public String getSourceType() {
        return "0";
    }

    //当前页面的url
    @Override
    public String getUrl() {
        return "";
    }

    // end region


}
