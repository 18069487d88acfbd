/*
 * Binds the mixed cards of the subscription section. The constructor maps five item types to
 * layouts, and convert sizes each card. For the carousel types it sets up a Banner, and it
 * attaches a click handler that fills a Bundle and starts the matching activity. The autoLoop flag
 * is shared by every carousel, and setAutoLoop changes it by rebinding all rows. An ad click
 * writes advertId just before trackClick reads it. Both tracking helpers cast the adapter's
 * context to a hosting activity before reporting.
 */
package com.taldelia.shihuatong.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.device.ScreenUtils;
import com.taldelia.baselib.utils.LogUtils;
import com.taldelia.baselib.utils.DateUtils;
import com.taldelia.baselib.utils.Sm4Util;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.Constants;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.model.LiveModel;
import com.taldelia.shihuatong.model.SubscribePriceMultiBean;
import com.taldelia.shihuatong.ui.activity.AudioPodcastActivity;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeReportActivity;
import com.taldelia.shihuatong.ui.activity.VisualDataActivity;
import com.taldelia.shihuatong.ui.activity.WebViewActivity;
import com.taldelia.shihuatong.utils.GradualPageTransformer;
import com.taldelia.shihuatong.utils.KvUtils;
import com.taldelia.shihuatong.utils.MusicPlayer;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class SubscribePriceMultiAdapter extends BaseMultiItemQuickAdapter<SubscribePriceMultiBean, BaseViewHolder> {
    /**
     * Only the type-3 report card uses these, copying them unchanged into its bundle as PRODUCT_ID
     * and CHANNEL_NAME.
     */
    private String productId;
    private String channelName;

    /**
     * Id of the most recently clicked ad, shared by all ad cards. The ad click handler sets it
     * right before trackClick(7) or trackClick(10), which send it as the ad id, so the field must
     * be written first.
     */
    private int advertId;

    /**
     * Whether carousels with more than one page move on their own. It defaults to true and is read
     * only inside convert.
     */
    private boolean autoLoop = true;


    /**
     * The numbers 1 to 5 stand for live/audio carousel, price center, periodic report, ad carousel
     * and visual data. convert switches on the same numbers, so a new type must be added in both
     * places.
     */
    public SubscribePriceMultiAdapter(List<SubscribePriceMultiBean> data, String productId, String channelName) {
        super(data);
        this.productId = productId;
        this.channelName = channelName;
        addItemType(1, R.layout.item_subscribe_live_audio);
        addItemType(2, R.layout.item_subscribe_price_center);
        addItemType(3, R.layout.item_subscribe_weekofmonthly_report);
        addItemType(4, R.layout.item_subscribe_ad);
        addItemType(5, R.layout.item_subscribe_visual_data);
    }

    /**
     * The new value is read only while binding, so notifyDataSetChanged is what makes carousels
     * already on screen pick it up.
     */
    public void setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubscribePriceMultiBean item) {
        // A null item or a detached context leaves the row showing whatever it was last bound to.
        if (item == null || mContext == null) {
            return;
        }

        // The 80dp width is the default for the ad card and for program carousels, and the live
        // branch widens it to 142dp. Every card type gets the fixed 80dp height.
        int bannerWidth = ScreenUtils.dpToPx(80);
        helper.itemView.getLayoutParams().height = ScreenUtils.dpToPx(80);
        int itemType = item.getItemType();

        switch (itemType) {
            /**
             * 直播&音频
             */
            case 1: {
                // Only one list is shown per card. liveList wins whenever it is non-null, and
                // programList is used only when liveList is null. The early returns skip the width
                // assignment at the end, so the card keeps the width its layout params already
                // held.
                final Banner banner = helper.getView(R.id.banner_av);
                if (banner == null) {
                    return;
                }
                if (item.liveList == null && item.programList == null) {
                    return;
                }
                if (item.liveList != null) {
                    banner.setAdapter(new SubscribeLiveBannerAdapter(item.liveList));
                } else if (item.programList != null) {
                    banner.setAdapter(new SubscribeProgramBannerAdapter(item.programList));
                }

                // Each page stays for 5000 ms and the slide takes 1500 ms. User swiping is
                // disabled, so pages change only through the loop timer.
                banner.setPageTransformer(new GradualPageTransformer());
                banner.setLoopTime(5000);
                banner.setScrollTime(1500);
                banner.setUserInputEnabled(false);
                // Looping is set up only when there is more than one page, so a single page never
                // starts. start is posted to run 100 ms later instead of being called during
                // binding.
                if (item.liveList != null) {
                    if (item.liveList.size() > 1) {
                        banner.isAutoLoop(autoLoop);
                        if (autoLoop) {
                            banner.postDelayed(new Runnable() {
                                public void run() {
                                    if (banner != null) {
                                        banner.start();
                                    }
                                }
                            }, 100);
                        }
                    }
                    // Live carousels are 142dp wide, while program carousels keep the 80dp
                    // default.
                    bannerWidth = ScreenUtils.dpToPx(142);
                } else if (item.programList != null) {
                    if (item.programList.size() > 1) {
                        banner.isAutoLoop(autoLoop);
                        if (autoLoop) {
                            banner.postDelayed(new Runnable() {
                                public void run() {
                                    if (banner != null) {
                                        banner.start();
                                    }
                                }
                            }, 100);
                        }
                    }
                }
                // Each branch checks the list that was chosen above, so a live click handles only
                // a non-null liveList and a position within its size. Otherwise the click falls to
                // the program branch.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        if (item.liveList != null && position < item.liveList.size()) {
                            //停止播放
                            MusicPlayer.getInstance().stop();
                            MusicPlayer.getInstance().release();
                            Bundle bundle = new Bundle();
                            // Gives index 0, 1 or 2 into avatarUrls. Math.random() is below 1, so
                            // for example 0.99 × 3 = 2.97 truncates to 2.
                            int rand = (int) (Math.random() * 3);
                            /**
                             * 伟赞web中打开
                             * 直播
                             * "tuid": 用户的userId,
                             * "nickname": 用户名字,
                             * "third_ts": 当前时间,
                             * "avatar": 随机头像地址
                             */
                            try {
                                // The existing query string is cut off, so a live URL such as
                                // path?x=1 becomes path before ?data= is appended.
                                String initialUrl;
                                if (item.liveList.get(position).getLiveUrl().contains("?")) {
                                    initialUrl = item.liveList.get(position).getLiveUrl().substring(0, item.liveList.get(position).getLiveUrl().indexOf("?"));
                                } else {
                                    initialUrl = item.liveList.get(position).getLiveUrl();
                                }
                                // The payload holds the stored user id, the trimmed stored name,
                                // the current time as text and the random avatar. Any exception in
                                // this block is only printed, and the activity still starts
                                // without KEY_URL.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("tuid", KvUtils.getLong(mContext, "SP_USER_ID"));
                                jsonObject.put("nickname", KvUtils.getString(mContext, "SP_REAL_NAME").trim());
                                jsonObject.put("third_ts", String.valueOf(DateUtils.getCurrentTime()));
                                jsonObject.put("avatar", Constants.LiveRandomUserAvatarConstants.avatarUrls[rand]);
                                // The JSON text is encrypted, then URL-encoded as UTF-8 so the
                                // result travels as one query value.
                                String encodeWatchUrl = Sm4Util.encrypt(jsonObject.toString(), "YOUR_SM4_KEY");
                                initialUrl += "?data=" + URLEncoder.encode(encodeWatchUrl, "UTF-8");
                                LogUtils.log("encodeWatchUrl:" + initialUrl);
                                bundle.putString("KEY_URL", initialUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A second description of the stream goes in as a Parcelable. Its
                            // watchUrl keeps the original URL with its query, unlike the encrypted
                            // KEY_URL.
                            LiveModel.WeiZanLiveVoListBean weiZanLiveVoListBean = new LiveModel.WeiZanLiveVoListBean();
                            weiZanLiveVoListBean.watchUrl = item.liveList.get(position).getLiveUrl();
                            weiZanLiveVoListBean.banner = item.liveList.get(position).getLiveImg();
                            weiZanLiveVoListBean.introduce = item.liveList.get(position).getIntroduce();
                            weiZanLiveVoListBean.title = item.liveList.get(position).getVideoName();
                            weiZanLiveVoListBean.shareUrl = item.liveList.get(position).getShareUrl();
                            weiZanLiveVoListBean.id = item.liveList.get(position).getVzanLiveId() + "";
                            weiZanLiveVoListBean.simpleUrl = item.liveList.get(position).getSimpleUrl();
                            weiZanLiveVoListBean.originUrl = item.liveList.get(position).getOriginUrl();

                            // Maps liveState 0 to status -1, 1 to 1 and 2 to 0. Any other state
                            // leaves status as the bean was created.
                            switch (item.liveList.get(position).getLiveState()) {
                                case 0:
                                    weiZanLiveVoListBean.status = -1;
                                    break;
                                case 1:
                                    weiZanLiveVoListBean.status = 1;
                                    break;
                                case 2:
                                    weiZanLiveVoListBean.status = 0;
                                    break;
                            }
                            weiZanLiveVoListBean.startTime = DateUtils.formatDateTime(item.liveList.get(position).getStartTime());
                            bundle.putParcelable("WEI_ZAN_BEAN", weiZanLiveVoListBean);
                            bundle.putBoolean("IS_LIVE", true);
                            bundle.putString("KEY_TITLE", item.liveList.get(position).getVideoName());
                            bundle.putString("KEY_ANS_TYPE", "订阅直播");
                            bundle.putString("KEY_OBJECT_ID",item.liveList.get(position).getId()+"");

                            //直播
                            trackLiveClick(8, item.liveList.get(position).getId(), item.liveList.get(position).getVideoName());

                            // The live-click analytics event is sent before WebViewActivity
                            // starts, with IS_LIVE set to true.
                            Intent intent = new Intent(mContext, WebViewActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);

                        } else if (item.programList != null && position < item.programList.size()) {
                            // Program clicks log event 3 and open the podcast screen with the
                            // program's id.
                            trackClick(3);
                            Bundle bundle = new Bundle();
                            bundle.putInt("programId", item.programList.get(position).getProgramId());
                            Intent intent = new Intent(mContext, AudioPodcastActivity.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    }
                });
                // The width is applied after both branches so the 142dp live value takes effect.
                helper.itemView.getLayoutParams().width = bannerWidth;
                break;
            }
            /**
             * 价格中心
             */
            case 2:
                // Price, report and visual cards take a width the item computes itself rather than
                // a fixed dp value.
                helper.itemView.getLayoutParams().width = item.getChangeableCardItemWidth();
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackClick(1);
                        Bundle bundle = new Bundle();
                        // The whole priceList goes in as a Serializable extra, so its declared
                        // type has to be Serializable for this to compile.
                        bundle.putSerializable("PRICE_CENTER_LIST", item.priceList);
                        Intent intent = new Intent(mContext, PriceCenterActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            /**
             * 周月年报
             */
            case 3:
                helper.itemView.getLayoutParams().width = item.getChangeableCardItemWidth();
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This card sends no analytics event before opening the report screen.
                        Bundle bundle = new Bundle();
                        bundle.putString("PRODUCT_ID", productId);
                        bundle.putString("CHANNEL_NAME", channelName);
                        Intent intent = new Intent(mContext, SubscribeReportActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            /**
             * 广告
             */
            case 4: {
                // The ad card is set up only when bannerList is non-null. Otherwise convert
                // returns with width and listener left as they were.
                final Banner banner = helper.getView(R.id.banner_adv);
                if (banner == null) {
                    return;
                }
                if (item.bannerList == null) {
                    return;
                }


                if (item.bannerList != null) {
                    banner.setAdapter(new CommonBannerAdapter(item.bannerList));
                    // Unlike the live carousel, ads get a circle page indicator and a faster 500
                    // ms slide, keeping the same 5000 ms page time.
                    banner.setPageTransformer(new GradualPageTransformer());
                    banner.setIndicator(new CircleIndicator(mContext));
                    banner.setIndicatorGravity(1);
                    banner.setLoopTime(5000);
                    banner.setScrollTime(500);
                    banner.setUserInputEnabled(false);
                }
                if (item.bannerList != null && item.bannerList.size() > 1) {
                    banner.isAutoLoop(autoLoop);
                    if (autoLoop) {
                        banner.postDelayed(new Runnable() {
                            public void run() {
                                if (banner != null) {
                                    banner.start();
                                }
                            }
                        }, 100);
                    }
                }
                // Ad cards keep the 80dp default width.
                helper.itemView.getLayoutParams().width = bannerWidth;
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        CommonBannerModel.AdvListBean advListBean = item.bannerList.get(position);
                        if (advListBean == null) {
                            return;
                        }
                        int jumpType = advListBean.getJumpType();
                        // Stored before the switch so trackClick below reports this ad's id.
                        advertId = advListBean.getAdvertId();
                        switch (jumpType) {
                            /**
                             * 网页跳转
                             */
                            case 0:
                                // shareimgurl is read from the link's query. An empty link aborts
                                // before any tracking, and KEY_SHARE is added only when
                                // getUrlParam did not return an empty string.
                                String url = advListBean.getLink();
                                String shareImgString = ShareUtils.getUrlParam(url, "shareimgurl");
                                if (StringUtils.isEmpty(url)) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_URL", url);
                                bundle.putString("KEY_TITLE", advListBean.getTitle());
                                if (!"".equals(shareImgString)) {
                                    bundle.putString("KEY_SHARE", shareImgString);
                                }
                                bundle.putString("KEY_OBJECT_ID", advListBean.getAdvertId() + "");
                                // The ad in adapter row 0 is reported as the notice ad (event 7,
                                // label 订阅通知广告), and ads in any other row as card ads (event 10).
                                // Moving the notice ad off row 0 changes how it is tracked.
                                if (helper.getAdapterPosition() != 0) {
                                    bundle.putString("KEY_ANS_TYPE", "订阅卡片广告");
                                    trackClick(10);
                                } else {
                                    trackClick(7);
                                    bundle.putString("KEY_ANS_TYPE", "订阅通知广告");
                                }
                                Intent intent = new Intent(mContext, CommonWebActivity.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                                break;

                            /**
                             * 原生跳转
                             */
                            case 1:
                                // A native jump needs both a class name and a JSON payload, and
                                // they go to Tools.jumpByClassName as given. jumpType values other
                                // than 0 and 1 do nothing.
                                String className = advListBean.getClassName();
                                String jumpJson = advListBean.getJumpJson();
                                if (StringUtils.isEmpty(className) || StringUtils.isEmpty(jumpJson)) {
                                    return;
                                }
                                Tools.jumpByClassName(mContext, jumpJson, className);
                                break;
                        }
                    }
                });

                break;
            }
            /**
             * 可视化数据
             */
            case 5:
                // With no visualBean the card keeps its previous width and click listener.
                if (item.visualBean == null) {
                    return;
                }
                helper.itemView.getLayoutParams().width = item.getChangeableCardItemWidth();
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackClick(2);
                        Bundle bundle = new Bundle();
                        // Only the channel id is passed, as a long, to VisualDataActivity.
                        bundle.putLong("channelId",item.visualBean.getChannelId());
                        Intent intent = new Intent(mContext, VisualDataActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Maps an internal id to an analytics event. Ids 1–6 and 9 send a button click with a fixed
     * code and label, while 7 and 10 send an ad click carrying the current advertId. If the
     * context is not a MainActivity, the cast throws and the catch reports only id 1 through the
     * context cast to SubscribeProductActivity.
     */
    private void trackClick(int trackId) {
        try {
            MainActivity mainActivity = (MainActivity) mContext;
            switch (trackId) {
                case 1:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2007", "价格中心");
                    break;
                case 2:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2093", "可视数据");
                    break;
                case 3:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2097", "朝闻硫声");
                    break;
                case 4:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2094", "周报");
                    break;
                case 5:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2095", "月报");
                    break;
                case 6:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2096", "年报");
                    break;
                case 9:
                    AnsAgent.trackSimpleButtonClick(mainActivity, "2168", "日报");
                    break;
                case 7:
                    AnsAgent.trackAdvClick(mainActivity, "7", advertId + "", "1");
                    break;
                case 10:
                    AnsAgent.trackAdvClick(mainActivity, "6", advertId + "", "2");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SubscribeProductActivity subscribeProductActivity = (SubscribeProductActivity) mContext;
            if (trackId == 1) {
                AnsAgent.trackSimpleButtonClick(subscribeProductActivity, "2007", "价格中心");
            }
        }
    }

    /**
     * Sends a live-video event with the name and id only when trackId is 8 and the cast to
     * MainActivity succeeds. Any exception is swallowed, so nothing is sent in other hosts.
     */
    private void trackLiveClick(int trackId, Long id, String name) {
        try {
            MainActivity mainActivity = (MainActivity) mContext;
            if (trackId == 8) {
                AnsAgent.trackLiveVideoClick(mainActivity, name, id + "");
            }
        } catch (Exception e) {

        }
    }

}
