/*
 * Supplies the tracking base dialog with device-info properties that
 * AnsLogUtils.buildPermissionMap builds from this dialog's context.
 */
package com.taldelia.shihuatong.base.ui.fragment;

import com.milalin.lib.ans.android.BaseAnsDialogFragment;
import com.taldelia.shihuatong.statistic.AnsLogUtils;

import java.util.Map;

public class BaseDialogFragment extends BaseAnsDialogFragment {
  @Override
  public Map<String, String> getTrackDeviceInfoProperties() {
    return AnsLogUtils.buildPermissionMap(getContext());
  }
}
