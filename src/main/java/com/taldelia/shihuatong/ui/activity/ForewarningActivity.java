/*
 * Edits the price-warning settings for one item. The request bean from the extras goes to
 * presenter.getWarnInfo, and its getWarnInfo callback fills the name, the price line, two switches
 * and four threshold fields. Saving first checks that each enabled direction has at least one
 * threshold. It then passes the switch states as 1 or 0, together with the four trimmed texts, to
 * saveWarnInfo. The saveWarn callback returns forewarnState to the caller and closes the screen.
 */
package com.taldelia.shihuatong.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.mvp.CreatePresenter;
import com.taldelia.baselib.mvp.PresenterVariable;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.WarningInfoModel;
import com.taldelia.shihuatong.presenter.ForewarningPresenter;
import com.taldelia.shihuatong.presenter.IForewarningView;

/**
 * 价格预警设置：从行情详情进入，保存后把是否监控中（forewarnState）返回给行情详情
 */
@CreatePresenter(presenter = ForewarningPresenter.class)
public class ForewarningActivity extends BaseMvpActivity implements IForewarningView {
    @PresenterVariable
    private ForewarningPresenter presenter;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.switch_rise)
    Switch switchRise;
    @BindView(R.id.et_price_upper)
    EditText etPriceUpper;
    @BindView(R.id.et_rate_upper)
    EditText etRateUpper;
    @BindView(R.id.switch_fall)
    Switch switchFall;
    @BindView(R.id.et_price_lower)
    EditText etPriceLower;
    @BindView(R.id.et_rate_lower)
    EditText etRateLower;
    /**
     * Stays null when the extra is missing; in that case requestData makes no presenter call.
     */
    private PriceDetailRequestBean requestBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_forewarning;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        requestBean = (PriceDetailRequestBean) extras.getSerializable(PriceDetailNewActivity.REQUEST_BEAN);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        tvTitle.setText("价格预警");
        // requestData ignores its argument, so the 0 carries no meaning.
        requestData(0);
    }

    @Override
    public void requestData(int requestCode) {
        if (requestBean != null) {
            presenter.getWarnInfo(requestBean);
        }
    }

    @Override
    public void getWarnInfo(WarningInfoModel model) {
        // A null model leaves every view as it was, including the switches' default state.
        if (model == null) {
            return;
        }
        tvName.setText(model.getTitle());
        // Builds the price line as value, one space, unit, two spaces, rate, two spaces, date.
        tvPrice.setText(StringUtils.objectToString(model.getPriceValue()) + " " + StringUtils.objectToString(model.getUnitName())
                + "  " + StringUtils.objectToString(model.getDataRate()) + "  " + StringUtils.objectToString(model.getDate()));
        // Only the value 1 turns a switch on; 0 or any other value leaves it off.
        switchRise.setChecked(model.getEnableRiseWarn() == 1);
        switchFall.setChecked(model.getEnableFallWarn() == 1);
        etPriceUpper.setText(model.getPriceUpperLimit());
        etRateUpper.setText(model.getRateUpperLimit());
        etPriceLower.setText(model.getPriceLowerLimit());
        etRateLower.setText(model.getRateLowerLimit());
    }

    @OnClick({R.id.imb_back, R.id.tv_manage, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imb_back:
                finish();
                break;
            case R.id.tv_manage:
                // Opens the warning list without finishing this screen.
                readyGo(ForewarningListActivity.class);
                break;
            case R.id.tv_save:
                // 开启的方向至少要填一个价格或涨跌幅阈值
                if ((switchRise.isChecked() && isBlank(etPriceUpper) && isBlank(etRateUpper))
                        || (switchFall.isChecked() && isBlank(etPriceLower) && isBlank(etRateLower))) {
                    showToast("请填写预警价格或涨跌幅");
                    return;
                }
                // The argument order is price upper, price lower, rate upper, rate lower, which
                // differs from the on-screen order. Keep it in step with saveWarnInfo's
                // parameters.
                presenter.saveWarnInfo(requestBean, switchRise.isChecked() ? 1 : 0, switchFall.isChecked() ? 1 : 0,
                        text(etPriceUpper), text(etPriceLower), text(etRateUpper), text(etRateLower));
                break;
        }
    }

    private static boolean isBlank(EditText editText) {
        // Whitespace-only input counts as blank because text() trims first.
        return StringUtils.isBlank(text(editText));
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void saveWarn() {
        showToast("预警设置成功");
        Intent intent = new Intent();
        // True when either switch is checked at the moment the success callback arrives.
        intent.putExtra("forewarnState", switchRise.isChecked() || switchFall.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }
}
