/*
 * Renders a price card (title, labels, a price-type list, rise or fall colours and an area chart)
 * inside a full-screen dialog, snapshots it to a bitmap, and shares it to a platform, saves it to
 * the gallery or copies its link. newDetailInstance feeds loadHeads, bindPriceDetail and
 * updatePriceColors. newShareInstance feeds bindHeaderAndLabels and setupAverageChart, and the
 * other factory's objects stay null. Each chart path posts a delayed handler message, and
 * refreshSharePic then fills the shared shareBitmap and shareImageBytes used by the share and save
 * methods. Storage-permission results resume through handlePendingAction, keyed by the last
 * clicked button id.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AATools.AAGradientColor;
import com.taldelia.baselib.AAChartCore.AATools.AALinearGradientDirection;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.DetailPriceEntity;
import com.taldelia.shihuatong.entity.TodayPriceData;
import com.taldelia.shihuatong.entity.TodayPriceHeadData;
import com.taldelia.shihuatong.model.PriceDetail;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailIndexNewestPriceModel;
import com.taldelia.shihuatong.model.PriceDetailModel;
import com.taldelia.shihuatong.model.PriceDetailPriceTypeMultiBean;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.model.PriceDetailTitle;
import com.taldelia.shihuatong.model.PriceLableBean;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.ui.adapter.PriceDetailPriceTypeMultiAdapter;
import com.taldelia.shihuatong.ui.adapter.PriceLableAdapter;
import com.taldelia.shihuatong.ui.view.flowlayout.FlowLayout;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ShareDialogPriceFragment extends DialogFragment implements
        EasyPermissions.PermissionCallbacks {

    /**
     * Passed to the storage permission request and checked again in onPermissionsDenied, so only
     * this dialog's own request opens the settings prompt.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.float_price)
    TextView floatPrice;
    @BindView(R.id.float_percent)
    TextView floatPercent;
    @BindView(R.id.price_flag)
    ImageView priceFlag;
    @BindView(R.id.fl_label)
    FlowLayout flLabel;
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.average_price_week)
    TextView averagePriceWeek;
    @BindView(R.id.average_price_month)
    TextView averagePriceMonth;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.desc)
    TextView tvDesc;
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.ll_bt_dd)
    LinearLayout llBtDd;
    @BindView(R.id.ll_bt_sysshare)
    LinearLayout llBtSysshare;
    @BindView(R.id.ll_bt_copy_link)
    LinearLayout llBtCopyLink;
    @BindView(R.id.ll_bt_save_local)
    LinearLayout llBtSaveLocal;
    @BindView(R.id.ll_bt_sharepic)
    LinearLayout llBtSharepic;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.img_pictrue)
    ImageView imgPictrue;
    @BindView(R.id.icon_qr)
    ImageView ivQrcode;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sl_view)
    NestedScrollView slView;

    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.fl_share_pic)
    FrameLayout flSharePic;
    @BindView(R.id.no_data_tv)
    ImageView noDataIv;

    /**
     * Both storage permissions must be held before saving; EasyPermissions.hasPermissions checks
     * the whole array, so one missing entry triggers a new request.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set at the start of every click so that handlePendingAction, which may run later from a
     * permission or settings callback, still knows which button started the action.
     */
    private int clickedViewId;
    private String shareText;
    private String shareUrl;
    /**
     * JPEG-compressed copy of shareBitmap handed to the share utility; it is refreshed every time
     * the card is snapshotted and is not cleared when the bitmap is recycled.
     */
    private byte[] shareImageBytes;
    /**
     * Snapshot of the share card. The share and save paths recycle it and set it to null after
     * use, so each later action takes a fresh capture; onDestroy recycles whatever is left.
     */
    private Bitmap shareBitmap;

    private Unbinder unbinder;
    private PriceDetailModel priceDetailModel;
    private PriceDetailTitle priceDetailTitle;
    /**
     * Reused across calls: bindPriceDetail clears its date list and per-field price map before
     * filling them from a new model.
     */
    private DetailPriceEntity detailEntity = new DetailPriceEntity();
    /**
     * Built by loadHeads in the same order as the model's heads, because bindPriceDetail reads
     * headList, the field list and model.getHeads() at the same index j.
     */
    private List<TodayPriceHeadData> headList = new ArrayList<>();
    /**
     * Copied into each PriceDetail row built by bindPriceDetail; when the dialog comes from
     * newShareInstance, getString finds no key and this becomes null.
     */
    private String dataCode = "";
    /**
     * Created once by initChartOptions and then mutated by both chart paths, which rebuild
     * chartOptions from it through AAOptionsConstructor after each change.
     */
    private AAChartModel chartModel;
    private AAOptions chartOptions;
    List<TodayPriceData> chartDataList = new ArrayList<>();
    /**
     * Starts as true and is set to true again on the picture button, so shareToPlatform takes its
     * picture branch unless this is changed elsewhere.
     */
    private boolean sharePicMode = true;
    /**
     * Vertical gradient for the area fill, running from an opaque light blue at the top (alpha 1)
     * to fully transparent at the bottom (alpha 0).
     */
    Map gradientFill = AAGradientColor.linearGradient(AALinearGradientDirection.ToBottom, "rgba(184, 221, 255, 1)","rgba(133, 185, 255, 0)");
    private PriceDetailPriceTypeMultiAdapter priceTypeAdapter;
    private List<PriceDetailPriceTypeMultiBean> multiBeanList = new ArrayList<>();
    /**
     * Passed to the average-chart series so that null points, which stand in for missing prices,
     * are either bridged by the line or left as gaps; it defaults to true when the argument is
     * absent.
     */
    private boolean connectNulls = true;

    /**
     * Packs the detail-flow inputs as parcelables; onCreate reads them back under the same keys,
     * so the key strings must match in both places.
     */
    public static ShareDialogPriceFragment newDetailInstance(PriceDetailModel model, PriceDetailTitle priceDetailTitle, String dataCode) {
        Bundle args = new Bundle();
        args.putParcelable("model", model);
        args.putParcelable("title", priceDetailTitle);
        args.putString("dataCode", dataCode);

        ShareDialogPriceFragment fragment = new ShareDialogPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Packs the share-flow inputs as serializables under keys that onCreate reads back.
     * currentDate is not kept separately and ends up overwriting requestBean.dataDate.
     */
    public static ShareDialogPriceFragment newShareInstance(String currentDate, boolean isConnectNulls, PriceDetailAverageModel shareModel, PriceDetailIndexNewestPriceModel indexNewestShareModel, PriceDetailRequestBean requestBean) {
        Bundle args = new Bundle();
        args.putString("currentDate", currentDate);
        args.putBoolean("isConnectNulls", isConnectNulls);
        args.putSerializable("shareModel", shareModel);
        args.putSerializable("indexNewestShareModel", indexNewestShareModel);
        args.putSerializable("requestBean", requestBean);
        ShareDialogPriceFragment fragment = new ShareDialogPriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both factories' keys are read here regardless of which factory was used, and whatever
        // the other factory would have supplied ends up null.
        if (getArguments() != null) {
            priceDetailModel = getArguments().getParcelable("model");
            priceDetailTitle = getArguments().getParcelable("title");
            dataCode = getArguments().getString("dataCode");
            averageModel = (PriceDetailAverageModel) getArguments().getSerializable("shareModel");
            indexNewestModel = (PriceDetailIndexNewestPriceModel) getArguments().getSerializable("indexNewestShareModel");
            requestBean = (PriceDetailRequestBean) getArguments().getSerializable("requestBean");
            String currentDate = getArguments().getString("currentDate");
            // The date override is applied only when both the request bean and a date were passed,
            // so that the QR code's serialized request reflects the date currently shown.
            if(requestBean != null && currentDate != null) {
                requestBean.dataDate = currentDate;
            }
            // A missing key falls back to true, which matches the field's initial value, so the
            // detail flow keeps joining gaps in the chart line.
            connectNulls = getArguments().getBoolean("isConnectNulls", true);
        }
    }

    //收到消息后刷新分享图片
    private Handler handler = new Handler() {
        // Runs on the thread that created the fragment, normally the main thread, because the
        // handler is created as a field with no explicit looper. Message code 0 is posted by both
        // chart paths one second after drawing, and it triggers the snapshot of the share card.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    refreshSharePic();
                    break;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The window size is set in onStart rather than onCreateView, after the dialog window
        // exists, so the card can take the whole screen instead of wrapping its content.
        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        try {
            // requireNonNull turns a missing window into an exception that the catch below logs,
            // leaving the dialog at its default size.
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be removed before the content view is attached, which is why
        // this happens before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
                if (getContext() != null) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.color_transparent)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The views are bound with ButterKnife right after inflation. Every bound field used below
        // depends on this, so the binding must stay before any data binding.
        View v = inflater.inflate(R.layout.fragment_share_price_dialog, null);
        unbinder = ButterKnife.bind(this, v);
        // The chart model must exist before setupAverageChart and bindPriceDetail, because both
        // call chartModel methods without checking it for null.
        initChartOptions();
        //设置分享的数据
        bindHeaderAndLabels();
        // This runs before the detail path. When a detail model is present, bindPriceDetail later
        // overwrites the title, description and shareUrl that this and bindHeaderAndLabels set.
        setupAverageChart();
        if (priceDetailModel != null) {
            loadHeads(priceDetailModel);
            // loadHeads must run first because bindPriceDetail builds its field list from
            // headList. updatePriceColors comes last so that its date text takes the place of the
            // one set earlier.
            bindPriceDetail(priceDetailModel);
            updatePriceColors();
        }
        // Started after both binding paths so that shareUrl already holds its final value when the
        // background task reads it.
        new QRCodeAsyncTask().execute();
        return v;
    }

    private void bindHeaderAndLabels() {
        // Only the share flow supplies this model, so in the detail flow the title, labels and
        // price-type list are left as set by other code.
        if(indexNewestModel == null) return;
        // Concatenating with an empty string turns each value into a String, so a null field shows
        // as the text null instead of throwing.
        tvTitle.setText(indexNewestModel.shareTitle + "");
        tvDesc.setText(indexNewestModel.shareSubTitle + "");
        dateTv.setText(indexNewestModel.dataDate + "");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPrice.setLayoutManager(layoutManager);
        // The adapter wraps multiBeanList itself, so clearing and refilling that list below
        // changes the adapter's data before setNewData refreshes it.
        priceTypeAdapter = new PriceDetailPriceTypeMultiAdapter(multiBeanList);
        priceTypeAdapter.setReserveExtraWidth(true);
        rvPrice.setAdapter(priceTypeAdapter);

        multiBeanList.clear();
        if (indexNewestModel.day != null && indexNewestModel.day.size() != 0) {
            multiBeanList.clear();
            // A single day entry gets item type 1 and several entries each get type 2, so the
            // adapter can lay out one price differently from a row of prices. A null or empty list
            // leaves the adapter showing nothing.
            if (indexNewestModel.day.size() == 1) {
                multiBeanList.add(new PriceDetailPriceTypeMultiBean(1, indexNewestModel.day.get(0)));
                priceTypeAdapter.setNewData(multiBeanList);
            } else {
                for (int j = 0; j < indexNewestModel.day.size(); j++) {
                    multiBeanList.add(new PriceDetailPriceTypeMultiBean(2, indexNewestModel.day.get(j)));
                }
                priceTypeAdapter.setNewData(multiBeanList);
            }
        }

        // The labels are built in a fixed order and any empty field is skipped. For example, a
        // model with only a region, a brand and a remark yields three labels: region and brand as
        // type 1 and the remark as type 2.
        List<PriceLableBean> labelList = new ArrayList<>();
        if (!StringUtils.isEmpty(indexNewestModel.regionName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.regionName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.marketName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.marketName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.memberAbbreviation)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.memberAbbreviation;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.specificationsName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.specificationsName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.standard)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.standard;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.brandName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.brandName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.priceConditionName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.priceConditionName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.unitValuationName)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.unitValuationName;
            bean.type = 1;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        if (!StringUtils.isEmpty(indexNewestModel.remark)) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.remark;
            bean.type = 2;
            bean.dataRiseOrFall = "";
            labelList.add(bean);
        }
        // The price label is type 3 and the only one that carries a rise or fall value; its text
        // is the price-type name and the value joined by a colon.
        if (indexNewestModel.rmbPrice != null) {
            PriceLableBean bean = new PriceLableBean();
            bean.value = indexNewestModel.rmbPrice.indexPriceTypeName + ":" + indexNewestModel.rmbPrice.priceValue;
            bean.type = 3;
            bean.dataRiseOrFall = indexNewestModel.rmbPrice.dataRiseOrFall;
            labelList.add(bean);
        }
        // The adapter is attached before the items are replaced, so the flow layout draws from the
        // adapter's new contents.
        PriceLableAdapter flLabelAdapter = new PriceLableAdapter(getActivity());
        flLabel.setAdapter(flLabelAdapter);
        flLabelAdapter.replaceItems(labelList);
    }

    /**
     * Share-flow inputs filled in onCreate from newShareInstance arguments; all three stay null in
     * the detail flow.
     */
    private PriceDetailAverageModel averageModel;
    private PriceDetailIndexNewestPriceModel indexNewestModel;
    private PriceDetailRequestBean requestBean;
    private void setupAverageChart() {
        // Reset to an empty string first so that the QR task can call contains on it even when no
        // share model or URL exists.
        shareUrl = ""; //用于加载二维码
        if(averageModel == null) return;

        if (averageModel.shareUrl != null) shareUrl = averageModel.shareUrl;

        // Nothing is drawn and no snapshot is scheduled unless both axis lists are present.
        if (averageModel.xList != null && averageModel.yList != null) {

            // With no values the categories and series are emptied and the options rebuilt, but
            // nothing is drawn; only the no-data image is shown.
            if (averageModel.yList.size() == 0) {
                chartModel.categories(new String[]{});
                chartModel.series(new String[]{});
                chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
                noDataIv.setVisibility(View.VISIBLE);
            } else {
                noDataIv.setVisibility(View.GONE);
                List yList = new ArrayList();
                Object[] priceObjects = new Object[averageModel.yList.size()];
                float chartMinY = 0;
                float chartMaxY = 0;
                for (int i = 0; i < averageModel.yList.size(); i++) {
                    float p = StringUtils.toFloat(averageModel.yList.get(i));
                    yList.add(p);

                    // Placeholder text such as the no-permission marker, "-" or an empty string
                    // becomes a null point. The chart then leaves a gap or joins across it
                    // according to connectNulls, and these points are left out of the min and max
                    // tracking.
                    if ("无权限".equals(averageModel.yList.get(i))
                            || "-".equals(averageModel.yList.get(i))
                            || StringUtils.isEmpty(averageModel.yList.get(i))) {
                        priceObjects[i] = null;
                    } else {
                        priceObjects[i] = StringUtils.toFloat(averageModel.yList.get(i));
                        // A zero minimum is treated as not yet set, so the first real value seeds
                        // it. For example, "12", "-", "8", "15" gives points [12, null, 8, 15] and
                        // a minimum of 8 after the third value, and that minimum becomes the
                        // y-axis floor.
                        if (chartMinY == 0) {
                            chartMinY = p;
                        }
                        if (p > chartMaxY) {
                            chartMaxY = p;
                        }
                        if (p < chartMinY) {
                            chartMinY = p;
                        }
                    }
                }

                AASeriesElement[] series = new AASeriesElement[1];
                try {
                // The three parts are joined with <br/> because the tooltip formatter splits the
                // series name on that tag. Part 0 is shown after the y value and parts 1 and 2 on
                // the line below. If building the series throws a NullPointerException, the slot
                // stays null.
                String unit = averageModel.unitValuationName + "<br/>" + averageModel.curveName+ "<br/>" + averageModel.businessTypeName;
                series[0] = new AASeriesElement()
                        .name(unit)
                        .connectNulls(connectNulls)
                        .fillColor(gradientFill)
                        .data(priceObjects);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                chartModel.yAxisMin = chartMinY;

                chartModel.series(series);
                // The chart pairs each category with the data value at the same index, so xList
                // and yList are expected to be the same length and in the same order.
                chartModel.categories(averageModel.xList.toArray(new String[averageModel.xList.size()]));
                chartModel.mContrastAATooltip = true;
                chartModel.contrastAATooltip(buildTooltipFormatter(), "#ffffff", "#ffffff");
                chartModel.connNull(connectNulls);
                chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
                // This must follow configureChartOptions, because it edits the xAxis of the
                // freshly built options, and it must come before drawing so the tick interval
                // takes effect.
                adjustXAxisTick();
                try {
                    chartOptions.legend.enabled(false).verticalAlign("top").layout("horizontal").align("left");
                    chartPrice.aa_drawChartWithChartOptions(chartOptions);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // The snapshot is delayed one second through the main-thread handler, so the chart and
            // lists can lay out and draw before refreshSharePic copies flSharePic into a bitmap.
            // This is also scheduled for the empty-data case.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //这里写要在主线程中执行的代码
                    Message message = Message.obtain();
                    message.what = 0;
                    if (handler != null) handler.sendMessage(message);
                }
            }, 1000);
        }
    }

    private void adjustXAxisTick() {
        if (chartOptions != null && chartOptions.xAxis != null) {
            if (chartModel != null && chartModel.categories != null) {
                if (chartModel.categories.length > 0) {
                    // Only the first category's text is measured, and it is used as the width of
                    // every label.
                    String value = chartModel.categories[0];
                    if (!StringUtils.isEmpty(value)) {
                        TextPaint textPaint = new TextPaint();
                        textPaint.setTextSize(12);
                        float width = textPaint.measureText(value);
                        // The measured width goes through dpToPx, and a zero width falls back to
                        // 50 dp, which keeps the division below from dividing by zero.
                        int textWidth = ScreenUtils.dpToPx(width);
                        if (textWidth == 0) {
                            textWidth = ScreenUtils.dpToPx(50);
                        }
                        // maxCount is how many labels fit across the screen less 60 dp. When it is
                        // 0, a single label is wider than that space, and the method returns
                        // before setting the interval or auto-rotation.
                        int maxCount = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(60)) / textWidth;
                        if (maxCount == 0) return;
                        int interval = 0;
                        // This is a ceiling division. For example, 30 categories with maxCount 7
                        // gives 30 / 7 = 4 with remainder 2, so the interval is 5 and about six
                        // labels are shown.
                        interval = chartModel.categories.length % maxCount == 0 ? chartModel.categories.length / maxCount : chartModel.categories.length / maxCount + 1;
                        chartOptions.xAxis.tickInterval = interval;
                    }
                }
                if (chartOptions.xAxis.labels != null) {
                    // Turning off auto-rotation keeps the labels horizontal; the tick interval
                    // above is what keeps them from overlapping.
                    chartOptions.xAxis.labels.autoRotation = false;
                }
            }
        }
    }

    private void updatePriceColors() {

        // Only the detail flow supplies this title, so in the share flow the price, change and
        // average texts keep their layout defaults.
        if (priceDetailTitle == null) {
            return;
        }

        price.setText(priceDetailTitle.price);
        dateTv.setText(priceDetailTitle.dataDate);
        floatPrice.setText(priceDetailTitle.dataRiseOrFall);
        floatPercent.setText(priceDetailTitle.dataRate);
        priceFlag.setVisibility(View.VISIBLE);
        // The colour is chosen from the change text. "+12" is a rise. "-3.5" is a fall. A lone "-"
        // fails the fall test, fails Float.parseFloat and ends up flat. "0" parses to zero and is
        // also flat.
        if (priceDetailTitle.dataRiseOrFall.contains("+")) {
            price.setTextColor(getResources().getColor(R.color.rise_color));
            floatPrice.setTextColor(getResources().getColor(R.color.rise_color));
            floatPercent.setTextColor(getResources().getColor(R.color.rise_color));

            averagePriceWeek.setTextColor(getResources().getColor(R.color.rise_color));
            averagePriceMonth.setTextColor(getResources().getColor(R.color.rise_color));
            priceFlag.setImageResource(R.drawable.price_red_up);
        } else if (priceDetailTitle.dataRiseOrFall.contains("-") && !priceDetailTitle.dataRiseOrFall.equals("-")) {
            price.setTextColor(getResources().getColor(R.color.fall_color));
            floatPrice.setTextColor(getResources().getColor(R.color.fall_color));
            floatPercent.setTextColor(getResources().getColor(R.color.fall_color));

            averagePriceWeek.setTextColor(getResources().getColor(R.color.fall_color));
            averagePriceMonth.setTextColor(getResources().getColor(R.color.fall_color));
            priceFlag.setImageResource(R.drawable.price_red_down);
        } else {
            // Unsigned numbers fall through to here and are sorted by their numeric sign. A zero
            // or unparsable value hides the arrow and uses the flat colour for every price text.
            try {
                float change = Float.parseFloat(priceDetailTitle.dataRiseOrFall);
                if (change > 0) {
                    price.setTextColor(getResources().getColor(R.color.rise_color));
                    floatPrice.setTextColor(getResources().getColor(R.color.rise_color));
                    floatPercent.setTextColor(getResources().getColor(R.color.rise_color));

                    averagePriceWeek.setTextColor(getResources().getColor(R.color.rise_color));
                    averagePriceMonth.setTextColor(getResources().getColor(R.color.rise_color));
                    priceFlag.setImageResource(R.drawable.price_red_up);
                } else if (change < 0) {
                    price.setTextColor(getResources().getColor(R.color.fall_color));
                    floatPrice.setTextColor(getResources().getColor(R.color.fall_color));
                    floatPercent.setTextColor(getResources().getColor(R.color.fall_color));

                    averagePriceWeek.setTextColor(getResources().getColor(R.color.fall_color));
                    averagePriceMonth.setTextColor(getResources().getColor(R.color.fall_color));
                    priceFlag.setImageResource(R.drawable.price_red_down);
                } else {
                    priceFlag.setVisibility(View.GONE);
                    price.setTextColor(getResources().getColor(R.color.flat_color));
                    floatPrice.setTextColor(getResources().getColor(R.color.flat_color));
                    floatPercent.setTextColor(getResources().getColor(R.color.flat_color));
                    averagePriceWeek.setTextColor(getResources().getColor(R.color.flat_color));
                    averagePriceMonth.setTextColor(getResources().getColor(R.color.flat_color));
                }
            } catch (Exception e) {
                priceFlag.setVisibility(View.GONE);
                price.setTextColor(getResources().getColor(R.color.flat_color));
                floatPrice.setTextColor(getResources().getColor(R.color.flat_color));
                floatPercent.setTextColor(getResources().getColor(R.color.flat_color));
                averagePriceWeek.setTextColor(getResources().getColor(R.color.flat_color));
                averagePriceMonth.setTextColor(getResources().getColor(R.color.flat_color));
            }
        }
        // The weekly and monthly averages get their text last, and they share the colour chosen
        // above for the main price.
        averagePriceWeek.setText(priceDetailTitle.lastWeekPrice);
        averagePriceMonth.setText(priceDetailTitle.lastMonthPrice);
    }

    private void initChartOptions() {
        // The chart view has just been bound in onCreateView, so it is resumed before any options
        // are drawn into it.
        if (chartPrice != null) {
            chartPrice.onResume();
        }

        // Base chart configuration shared by both data paths: an area spline with a hidden y axis,
        // visible x grid lines and circle markers. Each path later adds its categories, series and
        // tooltip and rebuilds the options.
        chartModel = new
                AAChartModel()
                .chartType("areaspline")
                .title("")
                .tooltipCrosshairs(true)
                .yAxisTitle("")
                .yAxisGridLineWidth(0)
                .yAxisLineWidth(0)
                .xAxisGridLineWidth(1)
                .xAxisVisible(true)
                .yAxisVisible(false)
                .xTickWidth(1f)
                .yTickWidth(1f)
                .yAxisLabelsEnabled(true)
                .connNull(true) // 是否值为null时不显示相邻区域
                .yFormat("{value:.,0f}")
                .animationType("")
                .zoomType("xy")
                .colorsTheme(new String[]{"#0A84FF", "#2C4755", "#61a0a8", "#d48265", "#91c7ae"})
                .markerRadius(2f)
                .markerSymbol("circle")
                .markerSymbolStyle("normal")
                .touchEventEnabled(true);
        // An initial build so that chartOptions is never null before a data path runs; the data
        // paths replace it.
        chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
    }

    private void loadHeads(PriceDetailModel model) {
        // Clearing first means repeated calls replace the headers rather than adding to them. A
        // model with no heads leaves headList empty, which later gives bindPriceDetail no fields
        // and no chart dates.
        headList.clear();
        if (Tools.isEmpty(model.getHeads())) {
            return;
        }
        for (PriceDetailModel.HeadsEntity headsEntity : model.getHeads()) {
            TodayPriceHeadData item = new TodayPriceHeadData();
            item.setField(headsEntity.getField());
            item.setName(headsEntity.getName());
            item.setChangeColor(headsEntity.getChangeColor());
            headList.add(item);
        }
    }


    private void bindPriceDetail(PriceDetailModel model) {
        if (model == null) {
            return;
        }
        // Stored again so that getUnitName, which reads priceDetailModel, names the series from
        // this same model.
        this.priceDetailModel = model;

        // Clearing the previous dates, per-field prices and cells first lets a repeated call
        // rebuild the chart from this model alone.
        detailEntity.dateValues.clear();
        detailEntity.priceMapList.clear();
        chartDataList.clear();
        shareUrl = model.getShareUrl();
        tvDesc.setText(model.getNavbar());
        tvTitle.setText(model.getTitle());

        List<String> dates = new ArrayList();
        List<String> fields = new ArrayList();
        for (TodayPriceHeadData entity : headList) {
            fields.add(entity.getField());
        }

        try {
            // The prices arrive as a JSON array string with one object per row. Each object maps
            // head field names to cell text and may carry a "date" and a "hasRight" key.
            JSONArray priceArr = new JSONArray(model.getPrices());
            if (priceArr.length() > 0) {
                float chartMinY = 0;
                float chartMaxY = 0;
                for (int i = 0; i < priceArr.length(); i++) {
                    JSONObject obj = priceArr.getJSONObject(i);
                    PriceDetail priceEntity = new PriceDetail();
                    priceEntity.dataCode = dataCode;
                    // Index j walks fields, headList and model.getHeads() together, so all three
                    // must hold the same heads in the same order.
                    for (int j = 0; j < fields.size(); j++) {
                        TodayPriceData item = new TodayPriceData();
                        // The row's keys are scanned again for every column, and each column's
                        // cell gets the row's hasRight flag parsed as an integer.
                        Iterator<String> keys = obj.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            if ("hasRight".equals(key)) {
                                item.setHasRight(Integer.valueOf(obj.getString(key)));
                            }
                        }
                        if (obj.has(fields.get(j))) {
                            item.setHeadName(fields.get(j));
                            String value = obj.getString(fields.get(j));
                            if (value != null) {
                                // Price columns get their unit on a second line. For example,
                                // "5200" with unit "t" becomes "5200\nt". The unit is skipped for
                                // the purchase marker text or when the head has no unit.
                                if (model.getHeads().get(j).isPrice() == 1) {
                                    String st = model.getHeads().get(j).getUnitValuationName();
                                    item.setName(value + ("购买".equals(value) || TextUtils.isEmpty(st) ? "" : "\n" + st));
                                } else {
                                    item.setName(value);
                                }

                                if (TextUtils.isEmpty(headList.get(j).getChangeColor())) {
                                    item.setChangeColor("");
                                } else {
                                    item.setChangeColor(headList.get(j).getChangeColor());
                                }
                                // Column 0 holds the row's label and is kept as the specification
                                // name; all later columns become data cells of the row.
                                if (j == 0) {
                                    priceEntity.specificationsName = value;
                                } else {
                                    priceEntity.dataList.add(item);
                                }

                                // Each charted column gets its own series, keyed by field name. A
                                // value that is empty, "-", the no-quote marker or the
                                // no-permission marker is stored as a null point.
                                if (model.getHeads().get(j).getIsChart() == 1) {
                                    float v = StringUtils.toFloat(value);
                                    if (detailEntity.priceMapList.containsKey(fields.get(j))
                                            && detailEntity.priceMapList.get(fields.get(j)) != null) {
                                        // New values are inserted at index 0, so each series ends
                                        // up reversed against the JSON row order. This matches the
                                        // dates, which are prepended in the same way.
                                        detailEntity.priceMapList.get(fields.get(j)).prices.add(0,
                                                !TextUtils.isEmpty(value)
                                                        && !"-".equals(value)
                                                        && !"无报价".equals(value)
                                                        && !"无权限".equals(value) ? v : null);
                                    } else {
                                        DetailPriceEntity.AChartXEntity priceXEntity = new DetailPriceEntity.AChartXEntity();
                                        priceXEntity.prices = new ArrayList<>();
                                        priceXEntity.name = headList.get(j).getName();
                                        priceXEntity.chartName = model.getHeads().get(j).getChartName();
                                        priceXEntity.prices.add(!TextUtils.isEmpty(value)
                                                && !"-".equals(value)
                                                && !"无报价".equals(value)
                                                && !"无权限".equals(value) ? v : null);
                                        detailEntity.priceMapList.put(fields.get(j), priceXEntity);
                                    }

                                    if (chartMinY == 0) {
                                        chartMinY = v;
                                    }
                                    if (v > chartMaxY) {
                                        chartMaxY = v;
                                    }
                                    if (v < chartMinY) {
                                        chartMinY = v;
                                    }
                                }

                                chartDataList.add(item);

                            }
                        }

                        // This runs inside the column loop, but the contains check keeps each date
                        // once. With no fields the loop body never runs, so no dates are collected
                        // and the no-data branch is taken below.
                        if (obj.has("date")) {
                            String date = obj.getString("date");
                            if (!detailEntity.dateValues.contains(date)) {
                                detailEntity.dateValues.add(0, date);
                                dates.add(0, date);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error the method returns before drawing or scheduling the snapshot, so
            // the card keeps whatever the earlier steps displayed.
            e.printStackTrace();
            LogUtils.error("解析出错");
            return;
        }

        if (detailEntity.dateValues.size() == 0) {
            chartModel.categories(new String[]{});
            chartModel.series(new String[]{});
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
            noDataIv.setVisibility(View.VISIBLE);
        } else {
            noDataIv.setVisibility(View.GONE);
            // One series per charted field. The unit comes from the units list at the same
            // iteration position n, and the title and navbar follow after <br/> tags to match the
            // three-part split in the tooltip formatter.
            AASeriesElement[] series = new AASeriesElement[detailEntity.priceMapList.size()];
            try {
                int n = 0;
                Iterator<String> iter = detailEntity.priceMapList.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String unit = getUnitName(n) + "<br/>"  + model.getTitle() + "<br/>" + model.getNavbar();
                    series[n] = new AASeriesElement()
                                .name(unit)
                                .connectNulls(true)
                                .fillColor(gradientFill)
                                .data(detailEntity.priceMapList.get(key).prices.toArray(new Float[detailEntity.priceMapList.get(key).prices.size()]));
                    n++;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            chartModel.series(series);
            // The categories are the deduplicated dates in prepended order, so they line up with
            // the prepended price values.
            chartModel.categories(dates.toArray(new String[dates.size()]));
            chartModel.mContrastAATooltip = true;
            chartModel.contrastAATooltip(buildTooltipFormatter(), "#ffffff", "#ffffff");
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

            try {
                chartOptions.legend.enabled(false).verticalAlign("top").layout("horizontal").align("left");
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
            }  catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Same delayed snapshot as in the average chart; it is scheduled whether or not there was
        // data, but not after a parse error.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //这里写要在主线程中执行的代码

                Message message = Message.obtain();
                message.what = 0;
                if (handler != null) handler.sendMessage(message);

            }
        }, 1000);// 1秒延迟后发送handle消息
    }

    private String getUnitName(int index) {
        // Returns the unit at this index, or an empty string when the model, its unit list or that
        // position is missing. For example, two units and index 2 gives "".
        if (priceDetailModel != null && priceDetailModel.getUnits() != null && priceDetailModel.getUnits().size() > index) {
            return priceDetailModel.getUnits().get(index);
        } else {
            return "";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The share area is made visible here, after the view exists, so the snapshot code can
        // capture flSharePic.
        llSharePic.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding drops the bound view references, which is why refreshSharePic and the QR
            // task check their views for null when they run late.
            unbinder.unbind();
        }
    }


    @OnClick({
            R.id.ll_bt_wechatm,
            R.id.ll_bt_wechat,
            R.id.ll_bt_sharepic,
            R.id.ll_bt_dd,
            R.id.ll_bt_save_local,
            R.id.ll_bt_copy_link,
            R.id.ll_bt_sysshare,
            R.id.tv_cancel})
    public void onClick(View view) {
        // The id is recorded before the switch so that a permission grant or a return from
        // settings can replay the same action through handlePendingAction.
        clickedViewId = view.getId();
        PriceDetailNewActivity activity = null;
        try {
            // The cast fails when the host activity is another class; the exception is swallowed
            // and the tracking calls below receive null.
            activity = (PriceDetailNewActivity) getActivity();
        }catch (Exception e){

        }
        switch (view.getId()) {
            case R.id.ll_bt_sharepic:
                sharePicMode = true;
                // The picture button only sets picture mode and makes sure storage permission is
                // held; when it is already granted there is nothing more to do.
                if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                    doNothing();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), PERMISSION_REQUEST_CODE, permissions);
                }
                break;
            case R.id.ll_bt_wechat:
                // Tracking needs requestBean and averageModel, which only newShareInstance supplies.
                if (requestBean != null && averageModel != null)
                    AnsAgent.trackShare(activity, requestBean.businessId, averageModel.curveName, "", "图片分享", "微信好友");
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                if (requestBean != null && averageModel != null)
                    AnsAgent.trackShare(activity, requestBean.businessId,  averageModel.curveName, "", "图片分享", "朋友圈");
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_dd:
                if (requestBean != null && averageModel != null)
                    AnsAgent.trackShare(activity, requestBean.businessId,  averageModel.curveName, "", "图片分享", "钉钉");
                shareToPlatform(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_save_local:
                AnsAgent.trackTypedButtonClick(activity,"2140", "保存图片", "35", "价格详情页-分享弹窗");
                // Saving writes to the gallery, so it waits for storage permission. When the
                // permission is granted later, onPermissionsGranted replays this through
                // handlePendingAction.
                if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                    saveSharePicToAlbum();
                } else {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), PERMISSION_REQUEST_CODE, permissions);
                }
                break;
            case R.id.ll_bt_copy_link:
            case R.id.ll_bt_sysshare:
                // Copying the link and the system share need no permission, so they go straight to
                // the dispatcher, which reads the id stored above.
                handlePendingAction();
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void doNothing() {

    }

    /**
     * Runs the action for the last clicked button. It is reached directly for copy and system
     * share, from onPermissionsGranted, and from onActivityResult once permission is held after
     * the settings screen.
     */
    private void handlePendingAction() {
        switch (clickedViewId) {
            case R.id.ll_bt_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_dd:
                shareToPlatform(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_sysshare:
                shareToPlatform(SHARE_MEDIA.MORE);
                break;
            case R.id.ll_bt_sharepic:
                sharePicMode = true;
                doNothing();
                break;
            case R.id.ll_bt_save_local:
                //保存图片到本地文件
                if (shareBitmap == null) {
                    // Saving takes the same steps as saveSharePicToAlbum: capture the card if
                    // there is no bitmap, save it under a name built from the current time, and on
                    // success recycle the bitmap and close the dialog.
                    captureSharePic();
                }
                String picName = System.currentTimeMillis() + "_sharepic.jpg";
                if (Tools.saveBitmapToGallery(getContext(), shareBitmap, picName)) {
                    ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
                    shareBitmap.recycle();
                    shareBitmap = null;
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.ll_bt_copy_link:
                try {
                    // A missing context or clipboard throws a NullPointerException, which is
                    // caught, so the copy is skipped and the dialog stays open.
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", shareUrl);
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                    dismissAllowingStateLoss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * If saving fails, the bitmap is kept and the dialog stays open, so the user can try again
     * without a new capture.
     */
    private void saveSharePicToAlbum() {
        if (shareBitmap == null) {
            captureSharePic();
        }
        String picName = System.currentTimeMillis() + "_sharepic.jpg";
        if (Tools.saveBitmapToGallery(getContext(), shareBitmap, picName)) {
            ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
            shareBitmap.recycle();
            shareBitmap = null;
            dismissAllowingStateLoss();
        }
    }

    private void shareToPlatform(SHARE_MEDIA p) {
        // The text form joins shareText and shareUrl; only the non-picture branch uses it.
        String text = shareText + ",点击:" + shareUrl;
        if (sharePicMode) {
            // A recycled bitmap has been set to null, so each share captures a fresh one. Only
            // non-empty compressed bytes are shared, and the bitmap is then recycled.
            if (shareBitmap == null) {
                captureSharePic();
            }
            if (shareImageBytes != null && shareImageBytes.length > 0) {
                ShareUtils.shareImage(getActivity(), "", shareImageBytes, p);
                shareBitmap.recycle();
                shareBitmap = null;
            }
        } else {

            // When there is a URL but no text, the URL goes through the image share together with
            // the bytes; otherwise the system share sends plain text and the other platforms send
            // a web link.
            if (TextUtils.isEmpty(shareText) && !TextUtils.isEmpty(shareUrl)) {
                //这里特殊处理下，只有Url
                ShareUtils.shareImage(getActivity(), shareUrl, shareImageBytes, p);
            } else {
                if (p.equals(SHARE_MEDIA.MORE)) {
                    ShareUtils.shareText(getActivity(), text, p);
                } else {
                    ShareUtils.shareWeb(getActivity(), shareUrl, shareText, text, p);
                }
            }
        }
        // The dialog closes after every share attempt, including one where no image bytes were
        // available.
        dismissAllowingStateLoss();
    }

    public void captureSharePic() {
        // The loading view stays visible when the snapshot returns null, because only a successful
        // capture hides it and shows the card and the bottom bar.
        llLoading.setVisibility(View.VISIBLE);
        llSharePic.setVisibility(View.VISIBLE);
        shareBitmap = Tools.getViewBitmap(flSharePic);
        if (shareBitmap != null) {
            // The bitmap is compressed to a size target of 250 × 1024 = 256000 bytes, with the
            // quality lowered until the target is met.
            shareImageBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf((long) (250f * 1024f)), false);

            llLoading.setVisibility(View.INVISIBLE);
            flSharePic.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSharePic() {
        // A null card means the view has been unbound or not yet bound; the live scroll content is
        // then shown in place of a preview.
        if (flSharePic == null) {
            if (imgPictrue != null)
                imgPictrue.setVisibility(View.GONE);
            if (slView != null)
                slView.setVisibility(View.VISIBLE);
            return;
        }

        shareBitmap = Tools.getViewBitmap(flSharePic);
        if (shareBitmap != null) {
            shareImageBytes = ImageUtils.compressByQuality(shareBitmap, Long.valueOf((long) (250f * 1024f)), false);

            // The preview is sized to the full screen width and to the screen height less 243 dp,
            // with fixed margins. Casting to LinearLayout.LayoutParams requires imgPictrue to sit
            // directly inside a LinearLayout.
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) imgPictrue.getLayoutParams();
            mParams.width = ScreenUtils.getScreenWidth();
            mParams.height = ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(243);
            mParams.leftMargin = ScreenUtils.dpToPx(20);
            mParams.rightMargin = ScreenUtils.dpToPx(20);
            mParams.topMargin = ScreenUtils.dpToPx(10);
            mParams.bottomMargin = ScreenUtils.dpToPx(20);
            mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            imgPictrue.setImageBitmap(shareBitmap);
            imgPictrue.setLayoutParams(mParams);
            imgPictrue.setVisibility(View.VISIBLE);
            // The scroll content is made INVISIBLE rather than GONE, so it keeps its layout and
            // later captures of flSharePic still have a measured view.
            slView.setVisibility(View.INVISIBLE);
        } else {
            imgPictrue.setVisibility(View.GONE);
            slView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The stored button id decides what resumes: save writes the picture, and the picture
        // button does nothing further.
        handlePendingAction();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only this dialog's storage request opens the settings prompt, and returning from that
        // prompt is handled in onActivityResult.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied for this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen only resumes the pending action if every permission
        // is now held.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), permissions)) {
                handlePendingAction();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if no share or save has already recycled it.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }

        // The chart is a web view, so its history and cache are cleared, it loads a blank page,
        // its clients are detached, and the reference is dropped to release the page.
        if(chartPrice != null) {
            chartPrice.clearHistory();
            chartPrice.clearCache(true);
            chartPrice.loadUrl("about:blank");
            chartPrice.freeMemory();
            chartPrice.onPause();
            chartPrice.stopLoading();
            chartPrice.setWebChromeClient(null);
            chartPrice.setWebViewClient(null);
            chartPrice = null;
        }
    }

    /**
     * Builds the QR bitmap off the main thread and sets it on ivQrcode afterwards. It reads
     * shareUrl and requestBean, which onCreateView has finished setting before it starts this
     * task.
     */
    @SuppressLint("StaticFieldLeak")
    private class QRCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params) {
            String argsStr = "";
            if (requestBean != null) {
                // The request bean is serialized to JSON, encoded as UTF-8 and Base64 without line
                // wrapping, so it can be carried as a single query value.
                byte[] bytes = new Gson().toJson(requestBean).getBytes(StandardCharsets.UTF_8);
                argsStr = "price_detail_args=" + Base64.encodeToString(bytes, Base64.NO_WRAP).trim();
            }
            String url = shareUrl;
            // The join character depends on whether a query already exists. For example, "page"
            // becomes "page?lzNativeTargetPage={PriceDetail}&price_detail_args=…". Without a
            // request bean the URL ends in a bare "&".
            if (url.contains("?")) {
                url += "&lzNativeTargetPage={PriceDetail}&" + argsStr;
            } else {
                url += "?lzNativeTargetPage={PriceDetail}&" + argsStr;
            }
            Log.e("shareqr", "codeUrl:" + url);
            return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(getContext(), 67));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // The view may have been unbound by the time the task finishes, so the bitmap is only
            // set while the view still exists.
            if (ivQrcode != null) {
                ivQrcode.setImageBitmap(bitmap);
            }
        }
    }

    private String buildTooltipFormatter() {
        // A JavaScript tooltip function passed to the chart as a string. It puts the x category in
        // a small grey line, then for each point the y value followed by the first part of the
        // series name, then the second and third parts on the next line. It therefore relies on
        // series names with three parts separated by <br/>.
        String formatterFunc = "function () {\n" +
                "        let wholeContentStr ='<span style=\\\"' + 'color:#999999; font-size:10px\\\"' + '>' + this.x + '</span><br/>';\n" +
                "        let length = this.points.length;\n" +
                "        for (let i = 0; i < length; i++) {\n" +
                "            let thisPoint = this.points[i];\n" +
                "            let spanStyleStartStr = '<span style=\\\"' + 'color:#D23023; font-size:14px\\\"' +  '>';\n" +
                "            let spanStyleEndStr = '</span> <br/>';\n" +
                "            let spanStyleStartStr1 = '<span style=\\\"' + 'color:#121212; font-size:12px\\\"' +  '>';\n" +
                "            let spanStyleEndStr1 = '</span> <br/>';\n" +
                "            let array = thisPoint.series.name.split('<br/>');\n" +
                "            wholeContentStr += spanStyleStartStr + thisPoint.y+array[0]  + spanStyleEndStr;\n" +
                "            wholeContentStr += spanStyleStartStr1 + array[1]+ '<br/>' + array[2] + spanStyleEndStr1;\n" +
                "        }\n" +
                "        return wholeContentStr;\n" +
                "    }";
        // The triple-escaped quotes become backslash-quote in the JavaScript source, which yields
        // plain double quotes around the inline style values in the resulting HTML.
        return formatterFunc;
    }
}
