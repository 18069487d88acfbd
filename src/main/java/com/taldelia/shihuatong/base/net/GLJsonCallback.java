/*
 * Parses responses from a service whose envelope carries errcode instead of status, built on
 * JsonCallback, to which each constructor passes its arguments unchanged. convertResponse reads
 * the body as plain text with no decryption step. When errcode is "0" it decodes the body into T
 * using the subclass's type argument; otherwise it throws ServerStateException holding the
 * message, errcode and raw body. Unlike AesJsonCallback, no status here triggers a logout.
 */
package com.taldelia.shihuatong.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taldelia.baselib.mvp.BaseMvpView;
import com.taldelia.shihuatong.base.model.GLBaseModel;
import com.taldelia.shihuatong.base.model.GLEntityModel;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class GLJsonCallback<T> extends JsonCallback<T> {
    public GLJsonCallback(Context mContext) {
        super(mContext);
    }

    public GLJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog) {
        super(mContext, baseMvpView, showDialog);
    }

    public GLJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading) {
        super(mContext, baseMvpView, showDialog, dismissLoading);
    }

    public GLJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, boolean isPublicParams, boolean isEncode) {
        super(mContext, baseMvpView, showDialog, isPublicParams, isEncode);
    }

    public GLJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, boolean isShowErrorToast) {
        super(mContext, baseMvpView, showDialog, isShowErrorToast);
    }

    public GLJsonCallback(Context mContext, BaseMvpView baseMvpView, boolean showDialog, int dismissLoading, boolean isEncode) {
        super(mContext, baseMvpView, showDialog, dismissLoading, isEncode);
    }

    /**
     * 解析网络返回的 response 对象,生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) {
        String jsonStr = "";
        try {
            jsonStr = response.body() != null ? response.body().string() : null;
            if (TextUtils.isEmpty(jsonStr)) {//服务没有返回数据
                throw new IllegalStateException("网络连接异常，请检查网络");
            }
            // As in AesJsonCallback, T comes from the generic superclass, so a subclass such as
            // new GLJsonCallback<Foo>(...) {} must name the type argument directly.
            Type genType = getClass().getGenericSuperclass();
            Type[] params = (genType != null ? ((ParameterizedType) genType).getActualTypeArguments() : new Type[]{});
            Type type = params[0];
            //实体类
            GLBaseModel model = new Gson().fromJson(jsonStr, GLBaseModel.class);
            // Only errcode "0" counts as success; e.g. errcode "40001" produces a
            // ServerStateException whose code is "40001".
            if (model.getErrcode().equals("0")) {
                T d = new Gson().fromJson(jsonStr, type);
                // Marks success on the inherited flag and switches off the state view before
                // handing back the decoded object.
                hasError = false;
                if (baseMvpView != null) {
                    baseMvpView.setHasStateView(false);
                }
                return d;
            } else {
                throw new ServerStateException(model.getMessage(), model.getErrcode(), jsonStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException("IO异常，尝试重新刷新页面");
        } catch (JsonSyntaxException e) {
            try {
                GLEntityModel baseBean = new Gson().fromJson(jsonStr, GLEntityModel.class);
                e.printStackTrace();
                throw new IllegalStateException(TextUtils.isEmpty(baseBean.getMessage()) ? "数据模型不匹配，请刷新重试" : baseBean.getMessage());
            } catch (Exception e1) {
                throw new IllegalStateException("数据模型不匹配，请刷新重试");
            }
        }
    }

}
