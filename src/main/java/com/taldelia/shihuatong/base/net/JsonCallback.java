/*
 * Base OkGo callback that prepares each outgoing request and turns each encoded JSON reply into a
 * typed result. onStart adds shared user and device parameters plus signing headers. It may also
 * show a progress dialog or the view's loading state, and can fold every URL parameter into one
 * encodeData value. convertResponse decodes the body, checks the status through BaseModel and
 * parses the concrete type argument; otherwise it throws ServerStateException or
 * IllegalStateException, which onError maps to a failure message for the view. The hasError flag
 * is set in onStart and cleared on success, and onFinish uses it to decide whether the view's
 * loading is hidden.
 */
package com.taldelia.shihuatong.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.igexin.sdk.PushManager;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.taldelia.baselib.device.DeviceId;
import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.HttpBase64Utils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.model.EntityModel;
import com.taldelia.shihuatong.cache.UserDataCache;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    /**
     * Needed for the progress dialog and the shared parameters; when it is null, both are skipped.
     */
    private Context mContext;
    private MaterialDialog mProgressDialog;
    protected BaseMvpView baseMvpView;
    /**
     * True from onStart until convertResponse parses a 200 reply or onSuccess runs; onFinish hides
     * loading only while it is false.
     */
    protected boolean hasError = true;
    private boolean showDialog = false;
    private boolean isPublicParams = true;
    private boolean isShowErrorToast = true;
    protected boolean isEncode = true;
    /**
     * onFinish hides the view's loading only when this is 1; any other value leaves the loading
     * shown.
     */
    private int dismissLoading = 1;

    /**
     * With no view, onStart shows no dialog or loading, and onError and onFinish touch no UI;
     * shared parameters and encoding stay on.
     */
    public JsonCallback(Context context) {
        this.mContext = context;
    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.baseMvpView = baseMvpView;
    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.dismissLoading = dismissLoading;
        this.baseMvpView = baseMvpView;
    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading, boolean isEncode) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.dismissLoading = dismissLoading;
        this.isEncode = isEncode;
        this.baseMvpView = baseMvpView;

    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog, boolean isPublicParams) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.baseMvpView = baseMvpView;
        this.isPublicParams = isPublicParams;
    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog, boolean isPublicParams, int dismissLoading, boolean isEncode) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.isPublicParams = isPublicParams;
        this.dismissLoading = dismissLoading;
        this.isEncode = isEncode;
        this.baseMvpView = baseMvpView;
    }

    public JsonCallback(Context context, BaseMvpView baseMvpView, boolean showDialog, boolean isPublicParams, boolean isShowErrorToast) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.baseMvpView = baseMvpView;
        this.isPublicParams = isPublicParams;
        this.isShowErrorToast = isShowErrorToast;
    }


    /**
     * 网络请求开始，弹出对话框，显示加载
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Reset on every request, so a reused callback starts in the error state until
        // convertResponse or onSuccess clears it.
        hasError = true;
        if (baseMvpView != null) {
            if (showDialog && mContext != null) {
                try {
                    // Failures while showing the dialog are ignored, so the request still gets its
                    // parameters and headers.
                    mProgressDialog = DLUtils.showProgressDialog(mContext);
                } catch (Exception e) {
                }

            }
            // When a dialog is shown, the view's own loading state is skipped, so only one
            // indicator appears.
            if (baseMvpView.isHasStateView() && !showDialog) {
                baseMvpView.showLoading();
            }

        }

        // These are added before the encoding step below, so they end up inside encodeData when
        // isEncode is set.
        if (mContext != null && isPublicParams) {//公共参数
            request.params("userName", KvUtils.getString(mContext, "SP_USERNAME"), new boolean[0]);
            request.params("machineCode", DeviceId.getInstance().getDeviceId(), new boolean[0]);
            request.params("userId", KvUtils.getLong(mContext, "SP_USER_ID"), new boolean[0]);
            request.params("accessToken", KvUtils.getString(mContext, "SP_ACCESS_TOKEN"), new boolean[0]);
            request.params("osType", "1", new boolean[0]);
            request.params("appVersion", Tools.getVersionName(mContext), new boolean[0]);
            // Falls back to the push client id when the cached tag name is empty.
            request.params("pushToken", TextUtils.isEmpty(UserDataCache.getInstance().getTagName()) ? PushManager.getInstance().getClientid(mContext) : UserDataCache.getInstance().getTagName(), new boolean[0]);
            request.headers("version", "1.0.0");
        }
        // The signing headers are added on every request, even when shared parameters are turned
        // off.
        request.headers("appKey", "YOUR_APP_KEY");
        long e = DateUtils.getCurrentTimeMillis();
        request.headers("timestamp", String.valueOf(e));
        // The sign value is built from the same timestamp sent in the timestamp header, together
        // with the base URL, so both headers must come from e.
        request.headers("sign", Tools.getSign(e, request.getBaseUrl()));

        // Example: the params userName=a and osType=1 become the text userName=a&osType=1, in the
        // map's iteration order, and are sent as the single parameter encodeData.
        if (isEncode) {//加密参数
            HttpParams params = request.getParams();
            if (params != null && params.urlParamsMap != null && !params.urlParamsMap.isEmpty()) {
                StringBuilder requestParams = new StringBuilder();
                Set<Map.Entry<String, List<String>>> hasHeaders = params.urlParamsMap.entrySet();
                for (Map.Entry<String, List<String>> entry : hasHeaders) {
                    if (requestParams.length() > 0) {
                        requestParams.append("&");
                    }
                    List<String> vList = entry.getValue();
                    String value = "";
                    if (vList != null && vList.size() > 0) {
                        // Only the first value of a multi-valued key is kept, and a key with no
                        // values is written as key=.
                        value = vList.get(0);
                    }
                    requestParams.append(entry.getKey()).append("=").append(value);
                }
                LogUtils.log(request.getUrl() + "\nencodeData加密前：" + requestParams);
                // Clearing first leaves encodeData as the only URL parameter, so the plain values
                // are not sent.
                params.urlParamsMap.clear();//清空原有参数，重新加加密参数
                request.params("encodeData", HttpBase64Utils.INSTANCE.encode(requestParams.toString()), new boolean[0]);
            }
        }

    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess(Response<T> response) {
        // Clears the flag so that onFinish may hide the view's loading.
        hasError = false;
    }

    /**
     * 网络请求结束，关闭对话框，隐藏加载
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dismiss failures are ignored, so onFinish still reaches the view calls below.
        if (mProgressDialog != null && mProgressDialog.isShowing() && mContext != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (baseMvpView != null) {
            // On success, convertResponse turns the state view flag off, so this check passes;
            // after a failure, hasError stays true and loading is left shown.
            if (!baseMvpView.isHasStateView() && !hasError && dismissLoading == 1) {
                baseMvpView.hideLoading();
            }
            // Refresh is stopped after both success and failure.
            baseMvpView.stopRefresh();
        }
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        hasError = true;
        // After a dialog request fails, the state view is turned off.
        if (showDialog && this.baseMvpView != null) {
            this.baseMvpView.setHasStateView(false);
        }
        // Used for a null response or for any exception type not matched below.
        String errorToast = "网络访问异常，请检查网络";
        if (response != null) {
            Throwable exception = response.getException();
            if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                // A code of -1 gives the connection-failure text; any other code is shown after
                // the timeout text.
                errorToast = -1 == response.code() ? "网络连接失败，请检查网络" : "网络请求超时\ncode：" + response.code();
            } else if (exception instanceof SocketTimeoutException) {
                errorToast = "网络响应超时" + "\ncode：" + response.code();
            } else if (exception instanceof HttpException) {
                errorToast = "服务器响应异常" + "\ncode：" + response.code();
            } else if (exception instanceof StorageException) {
                errorToast = "sd卡不存在或者没有权限" + "\ncode：" + response.code();
            } else if (exception instanceof ServerStateException) {//处理数据异常
                ServerStateException me = (ServerStateException) exception;
                // For 201 only the server message is shown, for "4" the raw decoded JSON is shown,
                // and for other codes the code is appended.
                if (ResponseCode.LOGIN_OUT_ERROR.equals(me.code())) {
                    //登录失效
                    errorToast = "" + exception.getMessage();
                } else if ("4".equals(me.code())) {
                    errorToast = me.getJsonStr();
                } else {
                    errorToast = exception.getMessage() + "\ncode：" + me.code();
                }
            } else if (exception instanceof IllegalStateException) {
                // Carries the ready-made messages that convertResponse throws.
                errorToast = exception.getMessage();
            }
        }
        if (baseMvpView != null && isShowErrorToast) {
            // When isShowErrorToast is false, only the message is skipped; hasError and the state
            // view flag are still updated.
            this.baseMvpView.showFailedError(errorToast);
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) {
        // Declared outside the try so that the JsonSyntaxException handler can parse the decoded
        // text again.
        String jsonStr = "";
        try {
            String body = response.body() != null ? response.body().string() : null;
            jsonStr = HttpBase64Utils.INSTANCE.decode(body);
            // An empty decoded body becomes an IllegalStateException, and onError shows its
            // message.
            if (TextUtils.isEmpty(jsonStr)) {
                throw new IllegalStateException("网络连接异常，请检查网络");
            }
            LogUtils.log(response.request().url() + "\nbody解密后：" + jsonStr);
            //使用内部特定解析者,获取第一个范型参数的具体类型，获得Model对象
            Type genType = getClass().getGenericSuperclass();
            // T is read from the subclass's generic superclass, so callers must subclass with a
            // concrete type, e.g. new JsonCallback<Foo>(ctx){}; a raw use makes this cast fail.
            Type[] params = genType != null ? ((ParameterizedType) genType).getActualTypeArguments() : new Type[]{};
            Type type = params[0];
            BaseModel model = null;
            // The text is parsed twice: first as BaseModel, only to read status and message, then
            // as T.
            model = new Gson().fromJson(jsonStr, BaseModel.class);
            if (model.getStatus().equals(ResponseCode.REQ_SUCCESS)) {//返回状态值是否是返回的正确状态值（200为正确）
                T data = new Gson().fromJson(jsonStr, type);
                hasError = false;
                // Turning the state view flag off lets onFinish hide the loading.
                if (baseMvpView != null)
                    baseMvpView.setHasStateView(false);
                return data;
            } else {
                // For both 201 and 209, the view logs the user out before the exception is thrown.
                if (model.getStatus().equals(ResponseCode.LOGIN_OUT_ERROR) || model.getStatus().equals(ResponseCode.TOKEN_INVALID)) {//token失效退出登录
                    if (baseMvpView != null)
                        baseMvpView.loginOut(model.getMessage());
                }
                // Keeps the status and raw JSON so that onError can pick the message by code.
                throw new ServerStateException(model.getMessage(), model.getStatus(), jsonStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Read failures reach onError as this message.
            throw new IllegalStateException("IO异常，尝试重新刷新页面");
        } catch (JsonSyntaxException e) {
            try {
                // On malformed JSON, the same text is parsed again as EntityModel to look for a
                // message.
                EntityModel entityModel = new Gson().fromJson(jsonStr, EntityModel.class);
                e.printStackTrace();
                throw new IllegalStateException(TextUtils.isEmpty(entityModel.getMessage()) ? "网络数据异常，请切换网络环境重试" : entityModel.getMessage());
            } catch (Exception e1) {
                // Any exception raised in the block above ends in this generic message.
                throw new IllegalStateException("网络数据异常，请切换网络环境重试");
            }
        }
    }

}
