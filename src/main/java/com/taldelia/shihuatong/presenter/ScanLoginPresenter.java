/*
 * Handles QR-code login. scanCode posts a scanned machine code and returns a ScanCodeBean.
 * scanLogin confirms a login by posting the machine code with a login token. scanDataTerminal
 * posts a scanned code together with the stored phone number. Results go to ScanLoginView, and
 * only scanCode reports failure, through scanFail. Both login variants end in the same
 * scanLoginSuccess callback, so the view cannot tell them apart from the callback alone.
 */
package com.taldelia.shihuatong.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.taldelia.baselib.mvp.BasePresenter;
import com.taldelia.shihuatong.base.model.BaseModel;
import com.taldelia.shihuatong.base.net.JsonCallback;
import com.taldelia.shihuatong.model.ScanCodeBean;
import com.taldelia.shihuatong.utils.KvUtils;

public class ScanLoginPresenter extends BasePresenter<ScanLoginView> {

    /**
     * @param machineCodeNum 浏览器分配的id
     */
    public void scanCode(String machineCodeNum) {
        // The machine code is a form param, and the parsed ScanCodeBean is delivered to
        // scanSuccess.
        OkGo.<BaseModel<ScanCodeBean>>post("https://protocol.example/lz/app/scan/code")
                .tag(this)
                .params("machineCodeNum", machineCodeNum)
                .execute(new JsonCallback<BaseModel<ScanCodeBean>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<ScanCodeBean>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.scanSuccess(response.body().getResponse());
                        }
                    }

                    @Override
                    public void onError(Response<BaseModel<ScanCodeBean>> response) {
                        // The base error handling runs first, then scanFail is signalled without
                        // any error details.
                        super.onError(response);
                        if (mView != null) {
                            mView.scanFail();
                        }
                    }
                });
    }

    // the third argument is not sent
    public void scanLogin(String machineCodeNum, String loginToken, String unused) {
        // Only machineCodeNum and loginToken are posted, and the body is discarded on success.
        OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/scan/login")
                .tag(this)
                .params("machineCodeNum", machineCodeNum)
                .params("loginToken", loginToken)
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.scanLoginSuccess();
                        }
                    }
                });
    }

    public void scanDataTerminal(String machineCodeNum) {
        // The scanned code is sent under qrCodeMsg, not machineCodeNum. The phone number is read
        // from KvUtils under the SP_USER_PHONE key at call time, so the value stored when the call
        // is made is the one sent.
        OkGo.<BaseModel<Object>>post("https://protocol.example/lz/app/scan/scanLogin")
                .tag(this)
                .params("qrCodeMsg", machineCodeNum)
                .params("cellphone", KvUtils.getString(mContext, "SP_USER_PHONE"))
                .execute(new JsonCallback<BaseModel<Object>>(mContext, mView, false) {
                    @Override
                    public void onSuccess(Response<BaseModel<Object>> response) {
                        super.onSuccess(response);
                        if (mView != null) {
                            mView.scanLoginSuccess();
                        }
                    }
                });
    }
}
