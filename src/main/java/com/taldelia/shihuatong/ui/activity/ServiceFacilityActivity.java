/*
 * Displays device identifiers and parameters on a fixed screen. initViewsAndEvents fills the text
 * views once from DeviceInfo and Tools. requestData is empty, so nothing is fetched, and the back
 * button just closes the screen. Page id, name and type strings come from the getPage overrides.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.taldelia.baselib.device.DeviceInfo;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.utils.Tools;

public class ServiceFacilityActivity extends BaseMvpActivity {
  @BindView(R.id.tv_title)
  AppCompatTextView mTvTitle;
  @BindView(R.id.tv_mark_num)
  TextView mTvMarkNum;
  @BindView(R.id.tv_mark_scope)
  TextView mTvMarkScope;
  @BindView(R.id.tv_mark_info)
  TextView mTvMarkInfo;
  @BindView(R.id.tv_argument_num)
  TextView mTvArgumentNum;
  @BindView(R.id.tv_argument_scope)
  TextView mTvArgumentScope;
  @BindView(R.id.tv_argument_info)
  TextView mTvArgumentInfo;

  @Override
  protected void getBundleExtras(Bundle extras) {

  }

  @Override
  protected int getContentView() {
    return R.layout.activity_service_facility;
  }

  @Override
  protected View getLoadingTargetView() {
    return null;
  }

  @Override
  protected void initViewsAndEvents() {
    mTvTitle.setText("设备信息");
    String serial = DeviceInfo.getSerial(this);
    // The test is an exact match on "unknown". In that case only ANDROID_ID is listed, with a
    // count of one entry. Any other serial lists ANDROID_ID and the serial on separate lines, with
    // a count of two.
    if ("unknown".equals(serial)) {
      mTvMarkNum.setText("收集1条");
      mTvMarkScope.setText("ANDROID_ID");
      mTvMarkInfo.setText(DeviceInfo.getAndroidId(this));
    } else {
      mTvMarkNum.setText("收集2条");
      mTvMarkScope.setText("ANDROID_ID/SERIAL");
      mTvMarkInfo.setText(DeviceInfo.getAndroidId(this) + "\n" + serial);
    }

    // Six values are joined by newlines, and the last is prefixed with "Android ": an OS version
    // of "12" shows as "Android 12".
    mTvArgumentInfo.setText(
        DeviceInfo.getManufacturer() + "\n" +
            DeviceInfo.getModel() + "\n" +
            DeviceInfo.getDevice() + "\n" +
            DeviceInfo.getBrand() + "\n" +
            Tools.getDeviceParameter(mContext) + "\n" +
            "Android " + DeviceInfo.getOsVersion()
    );
  }

  @Override
  public void requestData(int type) {

  }

  @Override
  public String getPageId() {
    return "105006003003";
  }

  @Override
  public String getPageName() {
    return "设备信息";
  }

  @Override
  public String getPageType() {
    return "105";
  }

  @OnClick(R.id.imb_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imb_back:
        finish();
        break;
      default:
        break;
    }
  }
}
