/*
 * Binds views from the share-price dialog's layout to fields of ShareDialogPriceFragment and sends
 * clicks on its eight share and cancel buttons to the fragment's onClick. The constructor looks up
 * every view by id in the given source view, and it fails at once if a view is missing or has the
 * wrong type. unbind later nulls those fields and detaches the listeners. The two calls are
 * paired: each binding can be unbound once, and the views that have listeners are kept in this
 * object so unbind can reach them.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;

public class ShareDialogPriceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ShareDialogPriceFragment target;

  /**
   * Views that were given click listeners. They are kept here only so unbind can detach each
   * listener; the fragment's own fields for them are cleared separately.
   */
  private View wechatMomentView;
  private View wechatView;
  private View sharePicView;
  private View ddView;
  private View saveLocalView;
  private View copyLinkView;
  private View sysShareView;
  private View cancelView;

  /**
   * Each lookup goes through Utils, which throws if the id is not in source or the view has
   * another type. A layout missing any of these ids therefore fails here rather than later with a
   * null field. The quoted descriptions only feed those error messages.
   */
  public ShareDialogPriceFragment_ViewBinding(ShareDialogPriceFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.flSharePic = Utils.findRequiredViewAsType(source, R.id.fl_share_pic, "field 'flSharePic'", FrameLayout.class);
    // One local is reused for each clickable view. The view is found once, cast into the fragment
    // field, stored in the matching field of this binding, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_bt_wechatm, "field 'llBtWechatm' and method 'onClick'");
    target.llBtWechatm = Utils.castView(view, R.id.ll_bt_wechatm, "field 'llBtWechatm'", LinearLayout.class);
    wechatMomentView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step, so a quick double tap calls onClick only once. All eight buttons forward to the same
    // onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_wechat, "field 'llBtWechat' and method 'onClick'");
    target.llBtWechat = Utils.castView(view, R.id.ll_bt_wechat, "field 'llBtWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sharepic, "field 'llBtSharepic' and method 'onClick'");
    target.llBtSharepic = Utils.castView(view, R.id.ll_bt_sharepic, "field 'llBtSharepic'", LinearLayout.class);
    sharePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_dd, "field 'llBtDd' and method 'onClick'");
    target.llBtDd = Utils.castView(view, R.id.ll_bt_dd, "field 'llBtDd'", LinearLayout.class);
    ddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_save_local, "field 'llBtSaveLocal' and method 'onClick'");
    target.llBtSaveLocal = Utils.castView(view, R.id.ll_bt_save_local, "field 'llBtSaveLocal'", LinearLayout.class);
    saveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_copy_link, "field 'llBtCopyLink' and method 'onClick'");
    target.llBtCopyLink = Utils.castView(view, R.id.ll_bt_copy_link, "field 'llBtCopyLink'", LinearLayout.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bt_sysshare, "field 'llBtSysshare' and method 'onClick'");
    target.llBtSysshare = Utils.castView(view, R.id.ll_bt_sysshare, "field 'llBtSysshare'", LinearLayout.class);
    sysShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views get no listeners. Their place after the buttons has no effect, since
    // every lookup only reads source.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.llSharePic = Utils.findRequiredViewAsType(source, R.id.ll_share_pic, "field 'llSharePic'", LinearLayout.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.priceFlag = Utils.findRequiredViewAsType(source, R.id.price_flag, "field 'priceFlag'", ImageView.class);
    target.floatPrice = Utils.findRequiredViewAsType(source, R.id.float_price, "field 'floatPrice'", TextView.class);
    target.floatPercent = Utils.findRequiredViewAsType(source, R.id.float_percent, "field 'floatPercent'", TextView.class);
    target.averagePriceWeek = Utils.findRequiredViewAsType(source, R.id.average_price_week, "field 'averagePriceWeek'", TextView.class);
    target.averagePriceMonth = Utils.findRequiredViewAsType(source, R.id.average_price_month, "field 'averagePriceMonth'", TextView.class);
    target.chartPrice = Utils.findRequiredViewAsType(source, R.id.chart_price, "field 'chartPrice'", AAChartView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.icon_qr, "field 'ivQrcode'", ImageView.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataIv'", ImageView.class);
    target.slView = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'slView'", NestedScrollView.class);
    target.imgPictrue = Utils.findRequiredViewAsType(source, R.id.img_pictrue, "field 'imgPictrue'", ImageView.class);
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label, "field 'flLabel'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    ShareDialogPriceFragment target = this.target;
    // Reading and clearing target first means unbind works only once. A second call finds null and
    // throws instead of touching a fragment whose views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment outlive its view hierarchy without keeping
    // those views alive. Any fragment code that runs after this sees null in these fields.
    target.tvTitle = null;
    target.tvDesc = null;
    target.dateTv = null;
    target.flSharePic = null;
    target.llBtWechatm = null;
    target.llBtWechat = null;
    target.llBtSharepic = null;
    target.llBtDd = null;
    target.llBtSaveLocal = null;
    target.llBtCopyLink = null;
    target.llBtSysshare = null;
    target.tvCancel = null;
    target.llBottom = null;
    target.llLoading = null;
    target.llSharePic = null;
    target.price = null;
    target.priceFlag = null;
    target.floatPrice = null;
    target.floatPercent = null;
    target.averagePriceWeek = null;
    target.averagePriceMonth = null;
    target.chartPrice = null;
    target.ivQrcode = null;
    target.noDataIv = null;
    target.slView = null;
    target.imgPictrue = null;
    target.rvPrice = null;
    target.flLabel = null;

    // Listeners are removed from the views themselves because each anonymous listener captures the
    // fragment. If they stayed set, the fragment would remain reachable from those views.
    wechatMomentView.setOnClickListener(null);
    wechatMomentView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sharePicView.setOnClickListener(null);
    sharePicView = null;
    ddView.setOnClickListener(null);
    ddView = null;
    saveLocalView.setOnClickListener(null);
    saveLocalView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    sysShareView.setOnClickListener(null);
    sysShareView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
