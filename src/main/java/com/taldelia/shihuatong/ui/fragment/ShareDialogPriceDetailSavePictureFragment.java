/*
 * Builds a full-screen share sheet for a price-detail page: it reads the share title, subtitle,
 * preview bitmap and chart flags from its arguments, inflates a portrait or landscape layout, and
 * fills the title, the description and either a live area chart or the preview image. When a
 * PriceDetailModel is present, its head columns are copied first and its JSON price rows are then
 * parsed into chart series and x-axis dates, so loadHeadData must run before bindPriceDetail. The
 * share and save buttons render the share frame into sharePicBitmap and compressed sharePicBytes
 * on demand. They pass the result to ShareUtils or the gallery, then recycle the bitmap and
 * dismiss. Saving and picture sharing first ask for storage permission, and clickedViewId
 * remembers the tapped button so the permission callbacks can replay it.
 */
package com.taldelia.shihuatong.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartModel;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAChartView;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AAOptionsConstructor;
import com.taldelia.baselib.AAChartCore.AAChartCreator.AASeriesElement;
import com.taldelia.baselib.AAChartCore.AAOptionsModel.AAOptions;
import com.taldelia.baselib.AAChartCore.AATools.AAGradientColor;
import com.taldelia.baselib.AAChartCore.AATools.AALinearGradientDirection;
import com.taldelia.baselib.kchartlib.chart.KChartView;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.ui.ToastUtil;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.entity.DetailPriceEntity;
import com.taldelia.shihuatong.entity.TodayPriceData;
import com.taldelia.shihuatong.entity.TodayPriceHeadData;
import com.taldelia.shihuatong.model.PriceDetail;
import com.taldelia.shihuatong.model.PriceDetailAverageModel;
import com.taldelia.shihuatong.model.PriceDetailModel;
import com.taldelia.shihuatong.model.PriceDetailTitle;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.utils.BitmapUtil;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 价格详情分享图片
 */

public class ShareDialogPriceDetailSavePictureFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions for both storage requests; onPermissionsDenied shows
     * its settings dialog only when the denial carries this code.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    @BindView(R.id.fl_achart)
    FrameLayout flAchart;

    /**
     * Both write and read storage must be granted; EasyPermissions.hasPermissions returns false if
     * either is missing, which sends the tap through a permission request instead of acting on it
     * directly.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Source of heads, units, price rows, title, navbar and share link; while it is null,
     * loadHeadData and bindPriceDetail return at once and the title and description set by
     * updateShareViews remain.
     */
    private PriceDetailModel priceDetailModel;
    private PriceDetailTitle priceDetailTitle;
    @BindView(R.id.kchart_price)
    KChartView kchartPrice;
    @BindView(R.id.no_data_tv)
    ImageView noDataIv;
    /**
     * Share link taken from the model in bindPriceDetail; it feeds the clipboard copy, the text
     * and web share paths and the QR code address.
     */
    private String shareUrl;
    private String shareText;
    /**
     * Id of the last tapped button, stored before any permission check so that
     * handleClickAfterPermission can repeat that action once access is granted.
     */
    private int clickedViewId;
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
    @BindView(R.id.ll_bt_wechat)
    LinearLayout llBtWechat;
    @BindView(R.id.ll_bt_wechatm)
    LinearLayout llBtWechatm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.fl_kchart)
    FrameLayout flKchart;
    @BindView(R.id.ll_kchart)
    LinearLayout llKchart;

    private Unbinder unbinder;
    @BindView(R.id.ll_share_pic)
    LinearLayout llSharePic;
    @BindView(R.id.fl_share_pic)
    FrameLayout flSharePic;
    @BindView(R.id.image_akchart)
    ImageView imageAkchart;
    /**
     * Rendered share frame, built lazily by buildSharePicture and recycled and cleared after each
     * successful save or image share, so the next action renders a fresh one.
     */
    private Bitmap sharePicBitmap;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.desc)
    TextView tvDesc;

    private PriceDetailAverageModel averageModel;
    /**
     * When present, this image replaces the live chart on screen; onDestroy recycles it.
     */
    private Bitmap previewBitmap;
    private String shareTitle;
    private String shareSubTitle;
    /**
     * Quality-compressed copy of sharePicBitmap; it is kept after the bitmap is recycled and is
     * overwritten only by the next successful render.
     */
    private byte[] sharePicBytes;
    /**
     * Holds the parsed dates and the price list of each charted column; both are cleared at the
     * start of each bindPriceDetail so that a rebind does not append to older data.
     */
    private DetailPriceEntity detailPriceEntity = new DetailPriceEntity();
    /**
     * Copies of the model's head columns in the same order as getHeads(), so index i here and in
     * getHeads() refer to the same column during parsing.
     */
    private List<TodayPriceHeadData> headDataList = new ArrayList<>();
    @BindView(R.id.chart_price)
    AAChartView chartPrice;
    private AAChartModel chartModel;
    private AAOptions chartOptions;
    /**
     * Copied into every PriceDetail built while parsing and appended to the QR code query.
     */
    private String dataCode = "";
    /**
     * Collects every cell that had a value, across all rows and columns, in parse order; it is
     * cleared on each bind.
     */
    List<TodayPriceData> priceDataList = new ArrayList<>();
    /**
     * Selects the branch of shareToPlatform: true sends the rendered picture bytes, false sends a
     * text or web link.
     */
    private boolean shareAsPicture = true;// 是否以图片分享

    /**
     * Factory for the usual case: the chart bitmap goes through BitmapUtil and is stored as a
     * Parcelable, the average model as a Serializable under "model", and the two flags and two
     * strings under their own keys, which onCreate reads back.
     */
    public static ShareDialogPriceDetailSavePictureFragment newInstance(
            PriceDetailAverageModel averageModel,
            Bitmap bitmap,
            boolean isKchart,
            boolean landscape,
            String shareTitle,
            String shareSubTitle
    ) {
        Bundle args = new Bundle();
        args.putSerializable("model", averageModel);
        args.putParcelable("bitmap", BitmapUtil.compressBitmap(bitmap, 100));
        args.putBoolean("isKchart", isKchart);
        args.putBoolean("landscape", landscape);
        args.putString("shareTitle", shareTitle);
        args.putString("shareSubTitle", shareSubTitle);
        ShareDialogPriceDetailSavePictureFragment fragment = new ShareDialogPriceDetailSavePictureFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Factory that carries only the K-line flag; every other argument takes its default, so no
     * model, title or preview image is shown and the chart sections follow isKchart alone.
     */
    public static ShareDialogPriceDetailSavePictureFragment newKchartInstance(boolean isKchart) {
        Bundle args = new Bundle();
        args.putBoolean("isKchart", isKchart);
        ShareDialogPriceDetailSavePictureFragment fragment = new ShareDialogPriceDetailSavePictureFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads the arguments into fields before the view exists; onCreateView depends on isLandscape
     * and isKchart being set here, because they choose the layout and which chart frame is
     * visible.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            priceDetailModel = getArguments().getParcelable("model");
            priceDetailTitle = getArguments().getParcelable("title");
            dataCode = getArguments().getString("dataCode");
            isKchart = getArguments().getBoolean("isKchart");
            isLandscape = getArguments().getBoolean("landscape");
            averageModel = (PriceDetailAverageModel) getArguments().getSerializable("model");

            previewBitmap = getArguments().getParcelable("bitmap");
            shareTitle = getArguments().getString("shareTitle");
            shareSubTitle = getArguments().getString("shareSubTitle");
        }
    }

    /**
     * Stretches the dialog window to match its parent in both directions so the share sheet covers
     * the screen; a failure such as a missing window is printed, and the dialog then keeps its
     * default size.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Window features must be requested before content is added, so the no-title request comes
     * first, followed by the animation style and a transparent background. After ButterKnife binds
     * the views, the chart model is configured and updateShareViews sets the titles from the
     * arguments. The model is parsed last, so when a model is present its title and navbar
     * overwrite the texts set just before.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        View view = inflater.inflate(isLandscape ? R.layout.fragment_share_pricedetail_savepicturehorizontal_dialog : R.layout.fragment_share_pricedetail_savepicture_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        configureChart();
        updateShareViews();

        loadHeadData(priceDetailModel);
        bindPriceDetail(priceDetailModel);

        return view;
    }

    /**
     * K-line mode shows the K-line frame and its row and hides the area chart; otherwise the
     * reverse holds. The title falls back from shareTitle to
     * "varietiesName-twoLevelBusinessTypeName", or to "varietiesName-businessTypeName" when the
     * second level is blank; for example, varietiesName A, a blank second level and
     * businessTypeName B give "A-B". The subtitle falls back from shareSubTitle to curveName.
     */
    private void updateShareViews() {
        if (isKchart) {
            flAchart.setVisibility(View.GONE);
            flKchart.setVisibility(View.VISIBLE);
            llKchart.setVisibility(View.VISIBLE);
        } else {
            flAchart.setVisibility(View.VISIBLE);
            flKchart.setVisibility(View.GONE);
            llKchart.setVisibility(View.GONE);
        }

        if (averageModel != null) {
            if (!StringUtils.isBlank(shareTitle)) {
                tvTitle.setText(shareTitle + "");
            } else {
                if (StringUtils.isBlank(averageModel.twoLevelBusinessTypeName)) {
                    tvTitle.setText(averageModel.varietiesName + "-" + averageModel.businessTypeName);
                } else {
                    tvTitle.setText(averageModel.varietiesName + "-" + averageModel.twoLevelBusinessTypeName);
                }
            }

            if (!StringUtils.isBlank(shareSubTitle)) {
                tvDesc.setText(shareSubTitle + "");
            } else {
                tvDesc.setText(averageModel.curveName + "");
            }

        }
        // A preview bitmap takes the place of both live charts: the image is shown, both chart
        // frames are hidden, and in K-line mode only the row under the chart stays visible.
        if (previewBitmap != null) {
            imageAkchart.setVisibility(View.VISIBLE);
            flKchart.setVisibility(View.GONE);
            if (isKchart) {
                llKchart.setVisibility(View.VISIBLE);
            }
            flAchart.setVisibility(View.GONE);
            imageAkchart.setImageBitmap(previewBitmap);
        }
        // The DingTalk button is always hidden here and system share is always shown, whatever the
        // chart mode.
        llBtDd.setVisibility(View.GONE);
        llBtSysshare.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the shared AAChartModel: an area chart with a hidden y axis, crosshairs, null points
     * connected, x/y zoom, and y labels formatted with thousands separators and no decimals.
     * chartOptions is derived here and rebuilt in bindPriceDetail after the series and categories
     * are added.
     */
    private void configureChart() {
        {
            chartModel = new AAChartModel()
                    .chartType("area")
                    .title("")
                    .tooltipCrosshairs(true)
                    .yAxisTitle("")
                    .yAxisGridLineWidth(0f)
                    .yAxisLineWidth(0f)
                    .xAxisGridLineWidth(1f)
                    .xAxisVisible(true)
                    .yAxisVisible(false)
                    .xTickWidth(1f)
                    .yTickWidth(1f)
                    .yAxisLabelsEnabled(true)
                    .connNull(true)
                    .yFormat("{value:.,0f}")
                    .animationType("")
                    .zoomType("xy")
                    .colorsTheme(new String[]{"#0A84FF", "#2C4755", "#61a0a8", "#d48265", "#91c7ae"})
                    .markerRadius(2f)
                    .markerSymbol("circle")
                    .markerSymbolStyle("normal")
                    .touchEventEnabled(true)
            ;
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
        }
    }

    /**
     * Clears and refills headDataList with the field, display name and change colour of each head,
     * keeping their order; a null model leaves the list as it was, while an empty head list leaves
     * it empty.
     */
    private void loadHeadData(PriceDetailModel priceDetailModel) {
        if (priceDetailModel == null) {
            return;
        }
        headDataList.clear();
        if (Tools.isEmpty(priceDetailModel.getHeads())) {
            return;
        }
        for (int i = 0; i < priceDetailModel.getHeads().size(); i++) {
            TodayPriceHeadData headData = new TodayPriceHeadData();
            headData.setField(priceDetailModel.getHeads().get(i).getField());
            headData.setName(priceDetailModel.getHeads().get(i).getName());
            headData.setChangeColor(priceDetailModel.getHeads().get(i).getChangeColor());
            headDataList.add(headData);
        }
    }

    /**
     * Parses the model's prices JSON array, one object per date row, against the head fields. For
     * every row and every head field present in that row, a TodayPriceData is built, and each head
     * with isChart 1 feeds a price series keyed by its field name. Dates and prices are inserted
     * at the front, so rows listed as d3, d2, d1 become categories d1, d2, d3 with matching
     * points. A JSON error logs and returns before the chart or the delayed refresh is touched.
     */
    private void bindPriceDetail(PriceDetailModel detailModel) {
        if (detailModel == null) return;
        this.priceDetailModel = detailModel;
        detailPriceEntity.dateValues.clear();
        detailPriceEntity.priceMapList.clear();
        priceDataList.clear();
        shareUrl = detailModel.getShareUrl();
        // These overwrite the texts set by updateShareViews, because this runs after it.
        tvDesc.setText(priceDetailModel.getNavbar());
        tvTitle.setText(priceDetailModel.getTitle());
        List<String> xAxisData = new ArrayList<>();
        List<String> headName = new ArrayList<>();

        // Column field names in head order; index i here also indexes getHeads() and headDataList.
        for (TodayPriceHeadData priceData : headDataList) {
            headName.add(priceData.getField());
        }
        try {
            JSONArray jSonArray = new JSONArray(detailModel.getPrices());
            if (jSonArray.length() > 0) {
                // These track the highest and lowest chart prices over all rows; minPrice is
                // seeded from the first price seen while it is still 0.
                float maxPrice = 0;
                float minPrice = 0;
                for (int j = 0; j < jSonArray.length(); j++) {
                    JSONObject jSonObject = jSonArray.getJSONObject(j);
                    PriceDetail detail = new PriceDetail();
                    detail.dataCode = dataCode;
                    for (int i = 0; i < headName.size(); i++) {
                        TodayPriceData priceData = new TodayPriceData();
                        // The hasRight key is looked up on every head pass, so each cell of the
                        // row carries the row's hasRight value as an integer.
                        Iterator<String> iterator = jSonObject.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if ("hasRight".equals(key)) {
                                priceData.setHasRight(Integer.valueOf(jSonObject.getString(key)));
                            }
                        }
                        if (jSonObject.has(headName.get(i))) {
                            priceData.setHeadName(headName.get(i));
                            String newValue = jSonObject.getString(headName.get(i));
                            if (newValue != null) {
                                // Price columns get their unit on a second line; for example,
                                // value 3500 with unit U gives "3500\nU", while the value "购买" or
                                // an empty unit leaves the text unchanged.
                                if (priceDetailModel.getHeads().get(i).isPrice() == 1) {
                                    String unitValuationName = priceDetailModel.getHeads().get(i).getUnitValuationName();
                                    priceData.setName(newValue + ("购买".equals(newValue) || TextUtils.isEmpty(unitValuationName) ? "" : "\n" + unitValuationName));
                                } else {
                                    priceData.setName(newValue);
                                }

                                //设置变货颜色
                                if (!TextUtils.isEmpty(headDataList.get(i).getChangeColor())) {
                                    priceData.setChangeColor(headDataList.get(i).getChangeColor());
                                } else {
                                    priceData.setChangeColor("");

                                }

                                // Column 0 names the row's specification; the other columns become
                                // its data cells.
                                if (i == 0) {
                                    detail.specificationsName = newValue;
                                } else {
                                    detail.dataList.add(priceData);
                                }

                                // isChart 1 marks a column that is plotted. Empty text, "-", "无报价"
                                // and "无权限" become null points, which connectNulls bridges; every
                                // other value is stored as its float. The first row creates the
                                // series, and later rows insert at index 0, which keeps the prices
                                // aligned with the front-inserted dates.
                                if (priceDetailModel.getHeads().get(i).getIsChart() == 1) {
                                    float price = StringUtils.toFloat(newValue);
                                    if (detailPriceEntity.priceMapList.containsKey(headName.get(i)) && detailPriceEntity.priceMapList.get(headName.get(i)) != null) {
                                        detailPriceEntity.priceMapList.get(headName.get(i)).prices.add(0, (TextUtils.isEmpty(newValue) || "-".equals(newValue) || "无报价".equals(newValue) || "无权限".equals(newValue)) ? null : price);
                                    } else {
                                        DetailPriceEntity.AChartXEntity priceEntity = new DetailPriceEntity.AChartXEntity();
                                        priceEntity.prices = new ArrayList<>();
                                        priceEntity.name = headDataList.get(i).getName();
                                        priceEntity.chartName = priceDetailModel.getHeads().get(i).getChartName();
                                        priceEntity.prices.add((TextUtils.isEmpty(newValue) || "-".equals(newValue) || "无报价".equals(newValue) || "无权限".equals(newValue)) ? null : price);
                                        detailPriceEntity.priceMapList.put(headName.get(i), priceEntity);
                                    }
                                    if (minPrice == 0) {
                                        minPrice = price;
                                    }
                                    // price 如果大于 max，那么，将 price 的值赋给 max
                                    if (price > maxPrice) {
                                        maxPrice = price;
                                    }

                                    // price 如果小于 min，那么，将 price 的值赋给 min
                                    if (price < minPrice) {
                                        minPrice = price;
                                    }
                                }
                                priceDataList.add(priceData);
                            }
                        }
                        // The date check sits inside the column loop, so it runs once per head,
                        // but the contains test adds each date only once; inserting at the front
                        // reverses the JSON row order on the x axis.
                        if (jSonObject.has("date")) {
                            String dateStr = jSonObject.getString("date");
                            if (!detailPriceEntity.dateValues.contains(dateStr)) {
                                detailPriceEntity.dateValues.add(0, dateStr);
                                xAxisData.add(0, dateStr);
                            }
                        }
                    }
                }
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
            LogUtils.error("解析出错");
            return;
        }

        // Without any date, the chart model gets empty categories and series, the no-data image is
        // shown, and the chart view is not redrawn.
        if (detailPriceEntity.dateValues.size() == 0) {
            chartModel.categories(new String[]{});
            chartModel.series(new String[]{});
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);
            noDataIv.setVisibility(View.VISIBLE);
        } else {

            noDataIv.setVisibility(View.GONE);
            // One series per charted column. Each name packs the unit, title and navbar joined by
            // "<br/>", which the tooltip function splits apart again. The unit is taken from
            // getUnits() at the position of the key in the map's iteration order.
            AASeriesElement[] aaSeriesElements = new AASeriesElement[detailPriceEntity.priceMapList.size()];
            try {
                int index = 0;
                for (String key : detailPriceEntity.priceMapList.keySet()) {
                    String name = getUnitName(index) + "<br/>" + detailModel.getTitle() + "<br/>" + detailModel.getNavbar();
                    aaSeriesElements[index] = new AASeriesElement().name(name)
                            .connectNulls(true)
                            .fillColor(gradientColors)
                            .data(detailPriceEntity.priceMapList.get(key).prices.toArray(new Float[detailPriceEntity.priceMapList.get(key).prices.size()]));
                    index++;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            chartModel.series(aaSeriesElements);
            chartModel.categories(xAxisData.toArray(new String[xAxisData.size()]));
            //修改title内容
            chartModel.mContrastAATooltip = true;
            // The custom tooltip function is attached, with both colour arguments set to white.
            chartModel.contrastAATooltip(buildTooltipFunction(), "#ffffff", "#ffffff");


            // The options are rebuilt after the series, categories and tooltip are set, and the
            // legend is disabled before the chart is drawn.
            chartOptions = AAOptionsConstructor.configureChartOptions(chartModel);

            try {
                chartOptions.legend
                        .enabled(false)
                        .verticalAlign("top")
                        .layout("horizontal")
                        .align("left")
                ;
                chartPrice.aa_drawChartWithChartOptions(chartOptions);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // After 1000 ms, a message with what 0 is sent to refreshHandler, which routes it to
        // onDelayedRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = 0;
                if (refreshHandler != null) {
                    refreshHandler.sendMessage(message);
                }
            }
        }, 1000);
    }

    /**
     * Returns the unit at index from the model's unit list, or an empty string when the model or
     * list is missing or too short; for example, two units and index 2 give "".
     */
    @NonNull
    private String getUnitName(int index) {
        String unitName = "";
        if (priceDetailModel != null) {
            if (priceDetailModel.getUnits() != null && priceDetailModel.getUnits().size() > index) {
                unitName = priceDetailModel.getUnits().get(index);
            }
        }
        return unitName;
    }

    private void onDelayedRefresh() {
    }

    /**
     * Set from the arguments in onCreate; each is false when the arguments leave it out.
     */
    private boolean isKchart = false;
    private boolean isLandscape = false;

    /**
     * Hides the system bars and lays the content out full screen without fitting system windows,
     * then makes the share picture container visible.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImmersionBar.with(this).fitsSystemWindows(false).reset().fullScreen(true).hideBar(BarHide.FLAG_HIDE_BAR).init();
        llSharePic.setVisibility(View.VISIBLE);

    }

    /**
     * Releases the ButterKnife bindings when the view is destroyed; the null check covers a view
     * that was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Every tap records its view id first. If the host is not a PriceDetailNewActivity, the failed
     * cast is swallowed and analytics receive a null activity. The share buttons track the event
     * and share at once. Save and picture share run only when both storage permissions are held;
     * otherwise a request is made and the permission callbacks finish the action.
     */
    @OnClick({R.id.ll_bt_sysshare, R.id.ll_bt_copy_link, R.id.ll_bt_save_local, R.id.ll_bt_sharepic, R.id.ll_bt_wechat, R.id.ll_bt_wechatm, R.id.tv_cancel, R.id.ll_bt_dd})
    public void onClick(View view) {
        clickedViewId = view.getId();
        PriceDetailNewActivity activity = null;

        try {
            activity = (PriceDetailNewActivity) getActivity();
        } catch (Exception e) {

        }

        switch (view.getId()) {
            case R.id.ll_bt_copy_link:
                break;
            case R.id.ll_bt_dd:
                AnsAgent.trackShare(activity, "", shareTitle, "", "图片分享", "钉钉");
                shareToPlatform(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_sysshare:
                //系统分享
                AnsAgent.trackShare(activity, "", shareTitle, "", "图片分享", "系统分享");
                shareToPlatform(SHARE_MEDIA.MORE);
                break;
            case R.id.ll_bt_save_local:
                AnsAgent.trackTypedButtonClick(activity, "2140", "保存图片", "35", "价格详情页-分享弹窗");
                // Without both storage permissions, the system request is shown with the rationale
                // string, and the save happens in handleClickAfterPermission after a grant.
                if (!EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), REQUEST_STORAGE_PERMISSION, storagePermissions);
                } else {
                    saveImageToAlbum();
                }
                break;
            case R.id.ll_bt_sharepic: {
                //生成图片分享
                shareAsPicture = true;
                if (!EasyPermissions.hasPermissions(getContext(), storagePermissions)) {
                    EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_save_pic), REQUEST_STORAGE_PERMISSION, storagePermissions);
                } else {
                    sharePictureNow();
                }
            }
            break;
            case R.id.ll_bt_wechat: {
                AnsAgent.trackShare(activity, "", shareTitle, "", "图片分享", "微信好友");

                shareToPlatform(SHARE_MEDIA.WEIXIN);
            }
            break;
            case R.id.ll_bt_wechatm: {
                AnsAgent.trackShare(activity, "", "", "", "图片分享", "朋友圈");
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
            break;
            case R.id.tv_cancel: {
                dismissAllowingStateLoss();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Repeats the action of the last tapped button once storage access is granted, without the
     * analytics calls. The copy-link branch puts shareUrl on the clipboard, shows a toast and
     * dismisses; a null context is caught as a NullPointerException.
     */
    private void handleClickAfterPermission() {
        switch (clickedViewId) {
            case R.id.ll_bt_copy_link:
                try {
                    ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
                    ToastUtil.showDefaultToast(getContext(), "复制成功");
                    dismissAllowingStateLoss();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_bt_save_local:
                saveImageToAlbum();
                break;
            case R.id.ll_bt_dd:
                shareToPlatform(SHARE_MEDIA.DINGTALK);
                break;
            case R.id.ll_bt_wechat:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.ll_bt_wechatm:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.ll_bt_sysshare:
                System.out.println("触发更多-----------");
                shareToPlatform(SHARE_MEDIA.MORE);
                break;
            case R.id.ll_bt_sharepic:
                //生成图片分享
                shareAsPicture = true;
                sharePictureNow();
                break;
            case R.id.tv_cancel: {
                dismissAllowingStateLoss();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Renders the share picture if none is held, then saves it under a name made of the current
     * epoch milliseconds and "_sharepic.jpg". Only a successful save shows the toast, recycles and
     * clears the bitmap and dismisses; on failure, the bitmap and the dialog stay.
     */
    private void saveImageToAlbum() {
        if (sharePicBitmap == null) {
            buildSharePicture();
        }
        String imgName = System.currentTimeMillis() + "_sharepic.jpg";
        if (Tools.saveBitmapToGallery(getContext(), sharePicBitmap, imgName)) {
            ToastUtil.showDefaultToast(getContext(), "已保存到本地相册");
            sharePicBitmap.recycle();
            sharePicBitmap = null;
            dismissAllowingStateLoss();
        }

    }

    /**
     * In picture mode, the frame is rendered if needed, and the compressed bytes go to ShareUtils
     * only when they are non-empty, after which the bitmap is recycled. Otherwise, an empty
     * shareText with a non-empty shareUrl passes the link to the image share. With any other text,
     * system share sends "shareText,点击:shareUrl" and other platforms receive a web share. The
     * dialog is dismissed in every case.
     */
    private void shareToPlatform(SHARE_MEDIA share_media) {
        String text = shareText + "," + "点击:" + shareUrl;

        if (shareAsPicture) {
            if (sharePicBitmap == null) {
                buildSharePicture();
            }
            if (sharePicBytes != null && sharePicBytes.length > 0) {
                ShareUtils.shareImage(getActivity(), "", sharePicBytes, share_media);
                sharePicBitmap.recycle();
                sharePicBitmap = null;
            }
        } else {
            if (TextUtils.isEmpty(shareText) && !TextUtils.isEmpty(shareUrl)) {
                ShareUtils.shareImage(getActivity(), shareUrl, sharePicBytes, share_media);
            } else {
                if (share_media.equals(SHARE_MEDIA.MORE)) {
                    ShareUtils.shareText(getActivity(), text, share_media);
                } else {
                    ShareUtils.shareWeb(getActivity(), shareUrl, shareText, text, share_media);
                }
            }

        }
        dismissAllowingStateLoss();
    }

    /**
     * Shows the loading row and the share container, then stops while flSharePic is missing or not
     * yet measured, leaving the loading row visible. Otherwise it draws the frame into a bitmap
     * and compresses a copy aiming at 250 * 1024 = 256000 bytes, with recycle false so the source
     * bitmap stays usable. Loading becomes INVISIBLE, keeping its space, and the frame and bottom
     * bar are shown.
     */
    public void buildSharePicture() {
        llLoading.setVisibility(View.VISIBLE);
        llSharePic.setVisibility(View.VISIBLE);
        if (flSharePic == null || flSharePic.getWidth() == 0 || flSharePic.getHeight() == 0) {
            return;
        }
        sharePicBitmap = Tools.getViewBitmap(flSharePic);
        if (sharePicBitmap != null) {
            sharePicBytes = ImageUtils.compressByQuality(sharePicBitmap, Long.valueOf(250 * 1024), false);
            llLoading.setVisibility(View.INVISIBLE);
            flSharePic.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    private void sharePictureNow() {
    }

    /**
     * Encodes the share link into a QR code bitmap off the main thread and hands it to
     * onQrCodeReady on the main thread.
     */
    private class QRCodeAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... voids) {
            // A null link yields a null bitmap instead of a QR code.
            if (shareUrl == null) {
                return null;
            }
            String codeUrl;
            // The target parameters are joined with "&" when the link already has a query and with
            // "?" otherwise; for dataCode ABC, a link without a query gains
            // "?lzNativeTargetPage={PriceDetail}&dataCode={ABC}", braces included.
            if (shareUrl.contains("?")) {
                codeUrl = shareUrl + "&lzNativeTargetPage={PriceDetail}&dataCode={" + dataCode + "}";
            } else {
                codeUrl = shareUrl + "?lzNativeTargetPage={PriceDetail}&dataCode={" + dataCode + "}";
            }
            Log.e("share_debug", "codeUrl:" + codeUrl);

            // The square side is 67 dp, converted to pixels for the current screen density.
            Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(codeUrl, BGAQRCodeUtil.dp2px(getContext(), 67));
            return qrCodeBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onQrCodeReady(bitmap);
        }

        protected void onQrCodeReady(Bitmap bitmap) {
        }
    }

    /**
     * Replays the stored click for any granted request code.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        handleClickAfterPermission();
    }

    /**
     * For the storage request, a null context ends the handling here; otherwise a dialog explains
     * the denial. Its cancel button does nothing more, and its confirm button opens this app's
     * system details page and dismisses the share sheet.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION: {
                if (getContext() == null) {
                    return;
                }
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.app_dialog_permission_title))
                        .setMessage(getString(R.string.app_dialog_permission_storage_denied))
                        .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                startActivity(intent);
                                dismissAllowingStateLoss();
                            }
                        })
                        .show();
            }
            break;
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * On this code, both storage permissions are checked again, and the last tapped action is
     * replayed only when both are now held.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16061: return from the app settings screen
        if (requestCode == 16061) {

            boolean hasPermission = EasyPermissions.hasPermissions(getContext(), storagePermissions);
            if (hasPermission) {
                handleClickAfterPermission();
            }

        }
    }


    /**
     * Recycles the rendered and preview bitmaps if they are still live; the isRecycled checks keep
     * a bitmap from being recycled twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sharePicBitmap != null && !sharePicBitmap.isRecycled()) {
            sharePicBitmap.recycle();
            sharePicBitmap = null;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    /**
     * Area fill for every series: a top-to-bottom linear gradient from an opaque light blue to a
     * fully transparent blue. Field initializers run during construction, so this is ready before
     * bindPriceDetail uses it.
     */
    Map gradientColors = AAGradientColor.linearGradient(
            AALinearGradientDirection.ToBottom,
            "rgba(184, 221, 255, 1)",
            "rgba(133, 185, 255, 0)"
    );

    /**
     * Handler bound to the looper of the thread that creates the fragment; message what 0 triggers
     * onDelayedRefresh, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    onDelayedRefresh();
                    break;
            }
        }
    };

    /**
     * Returns the JavaScript source for the chart tooltip. It prints the x category in grey at 10
     * px, then splits each point's series name on "<br/>". The y value followed by part 0, the
     * unit, is shown in red at 14 px, and parts 1 and 2, the title and navbar, in dark text at 12
     * px. For example, y 3500 with unit U shows "3500U".
     */
    private String buildTooltipFunction() {
        return "function () {\n" +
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
    }

}
