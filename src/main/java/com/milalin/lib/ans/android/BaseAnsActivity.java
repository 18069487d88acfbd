/*
 * Base activity that keeps shared page-tracking state in step with its lifecycle. On resume and on
 * every touch it writes its overridable page getters into the PageInfoHelper and
 * PageLoadEventHelper singletons. On pause it stops the load timer and sends a page-load event,
 * but only when leaving through startActivityForResult or when finishing. Referer data moves
 * through intent extras written in startActivityForResult and read in onCreate, and through the
 * currentPage fields, which a finishing onPause hands back as the referer. A child fragment
 * implementing IFragment gets the same show, hide and refresh calls.
 */
package com.milalin.lib.ans.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.milalin.lib.ans.AnsAgent;
import com.milalin.lib.ans.DefAnsConfig;
import com.milalin.lib.ans.android.pageInfo.PageInfoHelper;
import com.milalin.lib.ans.android.pageInfo.PageLoadEventHelper;
import com.milalin.lib.ans.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * BaseAnsActivity
 */

public abstract class BaseAnsActivity extends AppCompatActivity implements IPageTracker {

    /**
     * Main-thread handler exposed through getHandler; its queue is cleared before each page-load
     * upload and on destroy, after which the field is null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mCtx;
    /**
     * Load status passed to PageLoadEventHelper on each refresh: "1" for success, "0" after
     * pageLoadFail.
     */
    private String isPageLoadSuccess = "1";
    /**
     * Set true by startActivityForResult and uploadPageLoadEventNow, and back to false at the end
     * of every startUploadPageLoadEvent, so a pause with no navigation and no finish sends no
     * page-load event.
     */
    private boolean isAllowUpload = false;
    /**
     * This page's id, type and source kept as referer data; startActivityForResult stores them
     * plain, resetRefererInfo fills only empty ones with the referer_ prefix, so once set a value
     * is kept.
     */
    private String currentPageId = "";
    private String currentPageType = "";
    private String currentSourceType = "";
    /**
     * Set by finish so the onPause that follows publishes this page as the referer.
     */
    private boolean isCallFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动计时
        PageLoadEventHelper.getInstance().startTiming();
        this.mCtx = this;
        // Extras written by the previous page's startActivityForResult, or sourceType by
        // AnsAgent.startTrackedActivity; a missing source type becomes "0".
        Bundle data = getIntent().getExtras();
        if (data != null) {
            String refpid = data.getString("key_previousPageId", "");
            String reftype = data.getString("key_previousPageType", "");
            String httype = data.getString("sourceType", "0");
            PageInfoHelper.getInstance().setRefererInfo(refpid, reftype, httype);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 启动计时
        PageLoadEventHelper.getInstance().startTiming();
        // Writes this page into the shared singletons before the child fragment is shown, so the
        // child's own refresh then overrides it.
        refreshPageInfo();
        IFragment enableFragment = getIFragment();
        if (enableFragment != null) enableFragment.onShowFragment();
    }


    @Override
    protected void onPause() {
        // Order matters: the upload reads the allow flag and page info first, resetRefererInfo
        // then makes sure the current fields are filled, and only then does a finishing activity
        // republish them.
        super.onPause();
        // 上传页面加载事件，计时完毕
        startUploadPageLoadEvent();
        // 重新设置上层统计信息
        resetRefererInfo();
        // 如果finish了activity，这里缓存的是当前的info
        if (isCallFinish) {
            // replace removes every referer_ occurrence, so a field filled by resetRefererInfo
            // such as referer_p1 goes back as p1, while one stored by startActivityForResult
            // passes unchanged.
            PageInfoHelper.getInstance().setRefererInfo(
                    currentPageId.replace(getRefererTag(), ""),
                    currentPageType.replace(getRefererTag(), ""),
                    currentSourceType.replace(getRefererTag(), ""));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        resetRefererInfo();
    }

    @Override
    protected void onDestroy() {
        // 清理页面上的handler队列
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
        // 重新设置上层统计信息
        resetRefererInfo();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish; the onPause that runs later reads it.
        isCallFinish = true;
    }

    /**
     * 重新设置上层统计信息
     */
    private void resetRefererInfo() {
        // 重新设置上层统计信息
        if (CommonUtils.isEmpty(currentPageId)) {
            // Filled from the shared PageInfoHelper only when empty, with the referer_ prefix that
            // onPause strips again.
            currentPageId = getRefererTag() + PageInfoHelper.getInstance().getPageId();
        }
        if (CommonUtils.isEmpty(currentPageType)) {
            currentPageType = getRefererTag() + PageInfoHelper.getInstance().getType();
        }
        if (CommonUtils.isEmpty(currentSourceType)) {
            currentSourceType = getRefererTag() + PageInfoHelper.getInstance().getSourceId();
        }
    }

    /**
     * 启动服务，传递页面信息.
     *
     * @param service 要启动的Service
     */
    @Override
    public ComponentName startService(Intent service) {
        if (service != null) {
            // The service receives the current shared page properties as a JSON string under
            // key_trackPagePropertiesJson.
            JSONObject jsonObject = new JSONObject(getTrackPageProperties());
            // 传递的信息是当前页面的信息
            service.putExtra("key_trackPagePropertiesJson", jsonObject.toString());
        }
        return super.startService(service);
    }

    /**
     * 跳转时允许上传当前页面事件，并把当前页面信息传给下一个页面
     *
     * @param intent intent
     * @param requestCode requestCode
     * @param options options
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // 重新设置允许上传
        isAllowUpload = true;
        // Activity.startActivity also ends here with requestCode -1, so plain launches carry the
        // same three extras that the next BaseAnsActivity reads in onCreate.
        if (intent != null) {
            String pageID = PageInfoHelper.getInstance().getPageId();
            currentPageId = pageID;
            intent.putExtra("key_previousPageId", pageID);
            String type = PageInfoHelper.getInstance().getType();
            currentPageType = type;
            intent.putExtra("key_previousPageType", type);
            String sourceID = PageInfoHelper.getInstance().getSourceId();
            currentSourceType = sourceID;
            intent.putExtra("sourceType", sourceID);
        }
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refreshing on every touch puts this page back into the shared PageInfoHelper, so events
        // tracked from click handlers see this page even after another page wrote there.
        refreshPageInfo();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Map<String, String> getTrackPageProperties() {
        return PageInfoHelper.getInstance().toMap();
    }

    @Override
    public Map<String, String> getTrackDeviceInfoProperties() {
        // A new empty map on each call.
        return new HashMap<>();
    }

    @Override
    public void startUploadPageLoadEvent() {
        // 拿到结果，结束计时
        PageLoadEventHelper.getInstance().stopTiming();
        // Timing always stops, but the event goes out only when leaving via startActivityForResult
        // or uploadPageLoadEventNow, or when finishing; queued handler work is dropped and page
        // info refreshed first so the event carries current values.
        if (isAllowUpload || isFinishing()) {
            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
            refreshPageInfo();
            AnsAgent.trackPageLoad(this);
        }

        // 页面存在Fragment的时候，也需要处理onHide方法
        IFragment enableFragment = getIFragment();
        // The child is hidden whether or not the event was sent.
        if (enableFragment != null) enableFragment.onHideFragment();
        // 重新设置不允许上传
        isAllowUpload = false;
    }

    @Override
    public void refreshPageInfo() {
        // Eleven getter values in the order putPageInfo takes them; subclasses override the
        // getters below to fill them.
        PageInfoHelper.getInstance().putPageInfo(
                getPageLevel(),
                getChannelId(),
                getObjectId(),
                getPageId(),
                getPageName(),
                getPageType(),
                getUrl(),
                getSourceType(),
                getPageStatus(),
                getColumnId(),
                getAuthority()
        );

        PageLoadEventHelper.getInstance().putLoadInfo(getPageLevel(), isPageLoadSuccess, null, null);

        IFragment enableFragment = getIFragment();
        // The child refreshes last, so its values overwrite the activity's in the shared
        // singletons.
        if (enableFragment != null) enableFragment.refreshPageInfo();
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    private IFragment getIFragment() {
        Fragment childFragment = getChildFragment();
        // Only a child that implements IFragment is driven.
        if (childFragment == null || !(childFragment instanceof IFragment)) {
            return null;
        } else {
            return (IFragment) childFragment;
        }
    }

    /**
     * 马上上传页面加载事件
     */
    protected void uploadPageLoadEventNow() {
        // Forces an upload now even without navigation; the refresh runs again inside
        // startUploadPageLoadEvent.
        refreshPageInfo();
        // 重新设置允许上传
        isAllowUpload = true;
        startUploadPageLoadEvent();
    }

    protected void pageLoadFail() {
        // The refresh pushes the new status into PageLoadEventHelper at once.
        isPageLoadSuccess = "0";
        refreshPageInfo();
    }

    protected void pageLoadSuccess() {
        isPageLoadSuccess = "1";
        refreshPageInfo();
    }

    // region 页面信息 需要子类Activity重写这些方法来实例化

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
        // Activities default to level "1"; the fragment bases default to "0".
        return "1";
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

    //referer信息的前缀
    private String getRefererTag() {
        // Prefix marking values that resetRefererInfo copied; onPause strips it.
        return "referer_";
    }

    // end region

}
