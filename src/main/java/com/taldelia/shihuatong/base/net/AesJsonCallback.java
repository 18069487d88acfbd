/*
 * Wraps every OkGo request made with this callback. Before sending, it adds app key, timestamp,
 * signature, encryption-type and version headers. For POST bodies it also merges public parameters
 * (access token, app version, OS type) into the JSON and can AES-encrypt the result as an
 * encodeData field. convertResponse decrypts the reply when the server marks it aes, checks the
 * envelope status and decodes the body into T using the subclass's type argument. onStart shows
 * loading, onError turns failures into a readable message for the view, and onFinish closes
 * loading using the outcome carried in hasError.
 */
package com.taldelia.shihuatong.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;
import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.baselib.security.AesGcmOperator;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.model.EntityModel;
import com.taldelia.shihuatong.utils.DLUtils;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.Tools;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 请求返回公共处理
 * </pre>
 */
public abstract class AesJsonCallback<T> extends AbsCallback<T> {

    private MaterialDialog mProgressDialog;//加载框
    /**
     * Starts true and is reset to true in onStart, so onFinish treats the request as failed unless
     * convertResponse or onSuccess cleared it.
     */
    protected boolean hasError = true;
    protected BaseMvpView baseMvpView;//界面view
    private Context mContext;
    private boolean showDialog = false;//是否显示加载框
    private boolean isShowErrorToast = true;//是否显示接口错误提示，默认显示
    private boolean isPublicParams = true;//是否上传公共参数
    /**
     * Sets the x-encrypt-type request header and decides whether the JSON body is wrapped in
     * encodeData; response decryption depends only on the server's header, not on this flag.
     */
    protected boolean isEncode = true;//是否用aes加密
    private int dismissLoading = 1;//请求成功后，是否关闭加载提示，1是关闭，2是不关闭

    public AesJsonCallback(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * @param mContext      上下文
     * @param baseMvpView   界面view
     * @param showDialog    是否显示加载框
     */
    public AesJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog) {
        this.mContext = mContext;
        this.showDialog = showDialog;
        this.baseMvpView = baseMvpView;
    }

    /**
     * @param mContext      上下文
     * @param baseMvpView   界面view
     * @param showDialog    是否显示加载框
     * @param dismissLoading 加载框是否在成功之后关闭
     */
    public AesJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading) {
        this.mContext = mContext;
        this.showDialog = showDialog;
        this.dismissLoading = dismissLoading;
        this.baseMvpView = baseMvpView;
    }
    /**
     * @param mContext      上下文
     * @param baseMvpView   界面view
     * @param showDialog    是否显示加载框
     * @param dismissLoading 加载框是否在成功之后关闭
     * @param isEncode      是否加密传输
     */
    public AesJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading, boolean isEncode) {
        this.mContext = mContext;
        this.showDialog = showDialog;
        this.dismissLoading = dismissLoading;
        this.isEncode = isEncode;
        this.baseMvpView = baseMvpView;
    }

    /**
     * @param mContext       上下文
     * @param baseMvpView   界面view
     * @param showDialog    是否显示加载框
     * @param isShowErrorToast 是否显示接口错误提示，默认显示
     */
    public AesJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, boolean isShowErrorToast) {
        this.mContext = mContext;
        this.showDialog = showDialog;
        this.isShowErrorToast = isShowErrorToast;
        this.baseMvpView = baseMvpView;
    }

    /**
     * @param mContext          上下文
     * @param baseMvpView       界面view
     * @param showDialog        是否显示加载框
     * @param isPublicParams    是否加上公共参数
     * @param dismissLoading    加载框是否在成功之后关闭
     * @param isEncode          是否加密传输
     */
    public AesJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, boolean isPublicParams, int dismissLoading, boolean isEncode) {
        this.mContext = mContext;
        this.showDialog = showDialog;
        this.isPublicParams = isPublicParams;
        this.dismissLoading = dismissLoading;
        this.isEncode = isEncode;
        this.baseMvpView = baseMvpView;
    }

    @Override
    public void onStart(com.lzy.okgo.request.base.Request<T, ? extends com.lzy.okgo.request.base.Request> request) {
        super.onStart(request);
        hasError = true;
        if (baseMvpView != null) {
            if (showDialog && mContext != null) {
                try {
                    // A dialog failure is swallowed so the request still goes out; mProgressDialog
                    // then stays null and onFinish skips dismissal.
                    mProgressDialog = DLUtils.showProgressDialog(mContext);
                } catch (Exception e) {

                }
            }
            // State-view loading is used only when no dialog was requested, so the two indicators
            // never show together.
            if (baseMvpView.isHasStateView() && !showDialog) {
                baseMvpView.showLoading();
            }
        }
        request.headers("appKey", "YOUR_APP_KEY");
        // The same timestamp goes into the timestamp header and into the signature, so sign is
        // tied to this timestamp and the base URL.
        final long currentMillis = DateUtils.getCurrentTimeMillis();
        request.headers("timestamp", String.valueOf(currentMillis));
        request.headers("sign", Tools.getSign(currentMillis, request.getBaseUrl()));
        request.headers("x-encrypt-type", isEncode ? "aes": "none");
        //封装类加密版本号
        request.headers("version", "1.0.0");
        // Only POST body requests are rewritten; other methods get just the headers.
        if (request.getMethod() == HttpMethod.POST && request instanceof BodyRequest) {
            BodyRequest bodyRequest = (BodyRequest) request;
            final RequestBody requestBody = bodyRequest.generateRequestBody();
            if (requestBody != null) {
                if (requestBody.contentType() == HttpParams.MEDIA_TYPE_JSON) {
                    String bodyAsString = getRequestBodyToString(requestBody);
                    // A blank or unreadable body (getRequestBodyToString returns "" on
                    // IOException) is sent unchanged, without public parameters.
                    if (!StringUtils.isBlank(bodyAsString)) {
                        try {
                            JSONObject jsonparam = new JSONObject(bodyAsString);
                            // Public parameters overwrite any same-named keys from the caller's
                            // JSON, and are skipped entirely when no context was given.
                            if(mContext != null && isPublicParams) {
                                jsonparam.put("accessToken", KvUtils.getString(mContext, "SP_ACCESS_TOKEN"));
                                jsonparam.put("appVersion", Tools.getVersionName(mContext));
                                jsonparam.put("osType", "1");
                            }
                            //日志中不输出accessToken
                            JSONObject logParam = new JSONObject(jsonparam.toString());
                            logParam.remove("accessToken");
                            LogUtils.log(request.getUrl() + "\nencodeData加密前：" + logParam);
                            if(isEncode) {
                                // In encrypted form the whole parameter object, public fields
                                // included, becomes the single string value of encodeData, giving
                                // a body shaped like {"encodeData":"..."}.
                                JSONObject jsonobject = new JSONObject();
                                jsonobject.put("encodeData", AesGcmOperator.encrypt(jsonparam.toString()));
                                bodyRequest.upJson(jsonobject);
                            }else {
                                bodyRequest.upJson(jsonparam);
                            }


                        } catch (JSONException e) {
                            // A JSON error escapes onStart as an unchecked exception rather than
                            // sending a half-built body.
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    //非json请求体替换为只含公共参数的json，不加密
                    try {
                        // Form fields of the original body are dropped; with isPublicParams false
                        // or no context the body becomes an empty object {}.
                        JSONObject jsonparam = new JSONObject();
                        if(mContext != null && isPublicParams) {
                            jsonparam.put("accessToken", KvUtils.getString(mContext, "SP_ACCESS_TOKEN"));
                            jsonparam.put("appVersion", Tools.getVersionName(mContext));
                            jsonparam.put("osType", "1");
                        }
                        //日志中不输出accessToken
                        JSONObject logParam = new JSONObject(jsonparam.toString());
                        logParam.remove("accessToken");
                        LogUtils.log(request.getUrl() + "\nencodeData加密前：" + logParam);
                        bodyRequest.upJson(jsonparam);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

    }

    @Override
    public void onSuccess(Response<T> response) {
        // Cleared here as well as in convertResponse, so onFinish sees success either way.
        hasError = false;
    }

    /**
     * 当一个网络请求结束的时候，无论成功还是失败都会回调的方法
     */
    @Override
    public void onFinish() {
        super.onFinish();
        // Dialog dismissal runs on every outcome, and errors thrown while dismissing are ignored.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing() && mContext != null) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {

                }
            }
        }
        if (baseMvpView != null) {
            // hideLoading runs only for a successful request without a state view and with
            // dismissLoading 1; with dismissLoading 2 the loading stays up for the caller to
            // close. stopRefresh runs regardless of the outcome.
            if (!baseMvpView.isHasStateView() && !hasError &&  dismissLoading == 1) {
                //没有错误，没有顶部刷新和没有事先显示加载框，就隐藏加载框
                baseMvpView.hideLoading();
            }
            baseMvpView.stopRefresh();
        }

    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        hasError = true;
        // After a dialog request fails, the state view is turned off.
        if (showDialog && baseMvpView != null) {
            baseMvpView.setHasStateView(false);
        }
        // Default message used when response is null or the exception matches none of the branches
        // below.
        String netWorkError = "网络访问异常，请检查网络";
        if (response != null) {
            final Throwable exception = response.getException();
            if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                // A code of -1 is shown as a connection failure; any other code is shown as a
                // timeout with the code, e.g. "网络请求超时\ncode：502".
                netWorkError = -1 == response.code() ? "网络连接失败，请检查网络" : "网络请求超时" + "\n" + "code：" + response.code();
            } else if (exception instanceof SocketTimeoutException) {
                netWorkError = "网络响应超时" + "\n" + "code：" + response.code();
            } else if (exception instanceof HttpException) {
                netWorkError = "服务器响应异常" + "\n" + "code：" + response.code();
            } else if (exception instanceof StorageException) {
                netWorkError = "sd卡不存在或者没有权限" + "\n" + "code：" + response.code();
            } else if (exception instanceof ServerStateException) {
                // ServerStateException comes from convertResponse with the envelope status as its
                // code. "201" shows just the message (the case that also triggered loginOut), "4"
                // shows the raw response JSON, and other codes show message plus code, e.g. status
                // "500" with message "busy" shows "busy\ncode：500".
                ServerStateException exception1 = (ServerStateException) exception;
                if ("201".equals(exception1.code())) {
                    netWorkError = "" + exception.getMessage();
                } else if ("4".equals(exception1.code())) {
                    netWorkError = exception1.getJsonStr();
                } else {
                    netWorkError = exception.getMessage() + "\n" + "code：" + exception1.code();
                }
            } else if (exception instanceof IllegalStateException) {
                // Covers the IllegalStateException messages raised in convertResponse for empty
                // bodies, IO failures and malformed data.
                netWorkError = exception.getMessage();
            }
        }
        if (baseMvpView != null && isShowErrorToast) {
            baseMvpView.showFailedError(netWorkError);
        }
    }

    /**
     * 解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) {
        String jsonStr ="";
        try {
            // A missing body yields null, which the emptiness check below reports as a connection
            // error.
            jsonStr = response.body() != null ? response.body().string() : null;
             String type = response.header("x-encrypt-type");
            // Decrypts only when the response header says aes; the emptiness check comes after, so
            // it also catches a decryption that yields an empty string.
            if(!StringUtils.isBlank(type) && "aes".equals(type)){
                jsonStr = AesGcmOperator.decrypt(jsonStr);
            }
            if (TextUtils.isEmpty(jsonStr)) {//服务没有返回数据
                throw new IllegalStateException("网络连接异常，请检查网络");
            }
            LogUtils.log(response.request().url() + "\nbody解密后：" + jsonStr);
            // T is read from the generic superclass, so callers must use a subclass that names the
            // type argument directly, e.g. new AesJsonCallback<Foo>(...) {}.
            Type genType = getClass().getGenericSuperclass();
            Type[] params = (genType != null ? ((ParameterizedType) genType).getActualTypeArguments() : new Type[]{});
            Type type1 = params[0];
            //实体类
            BaseModel model = new Gson().fromJson(jsonStr,BaseModel.class);
            if (model.getStatus().equals("200")) {
                T d = new Gson().fromJson(jsonStr,type1);
                hasError = false;
                if (baseMvpView != null) {
                    baseMvpView.setHasStateView(false);
                }
                return d;
            } else {
                // Statuses "201" and "209" first tell the view to log out with the server message,
                // then still fail the request through onError.
                if (baseMvpView != null && (model.getStatus().equals("201") || model.getStatus().equals("209"))) {
                    baseMvpView.loginOut(model.getMessage());
                }
                throw new ServerStateException(model.getMessage(), model.getStatus(), jsonStr);
            }
        }  catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("IO异常，尝试重新刷新页面");
        } catch (JsonSyntaxException e) {
            try {
                EntityModel baseBean = new Gson().fromJson(jsonStr,EntityModel.class);
                e.printStackTrace();
                throw new IllegalStateException(TextUtils.isEmpty(baseBean.getMessage()) ? "网络数据异常，请切换网络环境重试" : baseBean.getMessage());
            } catch (Exception e1) {
                throw new IllegalStateException("网络数据异常，请切换网络环境重试");
            }
        }
    }

    /**
     * 获取请求参数
     *
     * @param request 请求体
     */
    public String getRequestBodyToString(RequestBody request) {
        // Serializes the body into an okio buffer and reads it back as UTF-8 so onStart can parse
        // it as JSON.
        final Buffer buffer = new Buffer();
        try {
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }
}
