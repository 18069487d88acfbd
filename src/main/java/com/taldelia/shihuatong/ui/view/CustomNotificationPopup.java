/*
 * Shows a centred popup holding a banner of adverts and a close button. The list passed to the
 * constructor feeds the banner adapter in onCreate and is read again on click to find the tapped
 * advert. A click records a banner-click event, then either opens a web page or jumps to a class
 * named by the advert, and the popup is dismissed only when it navigates. The activity is used
 * only for the tracking call, while the context starts the next screen.
 */
package com.taldelia.shihuatong.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.milalin.lib.ans.AnsAgent;
import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.model.CommonBannerModel;
import com.taldelia.shihuatong.ui.activity.CommonWebActivity;
import com.taldelia.shihuatong.ui.adapter.CommonBannerAdapter;
import com.taldelia.shihuatong.utils.GradualPageTransformer;
import com.taldelia.shihuatong.utils.ShareUtils;
import com.taldelia.shihuatong.utils.Tools;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class CustomNotificationPopup extends CenterPopupView {
    private List<CommonBannerModel.AdvListBean> adverts;
    private BaseMvpActivity activity;
    private Context context;

    public CustomNotificationPopup(BaseMvpActivity activity, Context context, List<CommonBannerModel.AdvListBean> adverts) {
        super(context);
        this.adverts=adverts;
        this.activity=activity;
        this.context=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_notification_popup;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close_notification).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomNotificationPopup.this.dismiss();
            }
        });

        Banner<CommonBannerModel.AdvListBean, CommonBannerAdapter> bannerView = findViewById(R.id.banner_notification_adv);
        bannerView.setVisibility(VISIBLE);
        bannerView.setAdapter(new CommonBannerAdapter(adverts));
        bannerView.setPageTransformer(new GradualPageTransformer());
        // Each page stays for 5000 ms and each page change animates for 500 ms. Users cannot
        // swipe, so only the automatic loop changes pages.
        bannerView.setLoopTime(5000);
        bannerView.setScrollTime(500);
        bannerView.setUserInputEnabled(false);
        // With one advert nothing loops. With two or more, start is posted to run 100 ms later
        // instead of being called here.
        if (adverts.size() > 1) {
            bannerView.isAutoLoop(true);
            bannerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bannerView != null)
                        bannerView.start();
                }
            }, 100);
        }

        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position is the index into adverts, and position + 1 is sent to the tracking
                // call as a one-based slot.
                CommonBannerModel.AdvListBean dataBean = adverts.get(position);
                if (dataBean == null)
                    return;
                //广告统计
                AnsAgent.trackBannerClick(activity, "10", String.valueOf(dataBean.getAdvertId()),
                        String.valueOf(position + 1));
                // Jump types other than 0 and 1 only record the click and leave the popup open.
                switch (dataBean.getJumpType()) {
                    case 0:
                        String url = dataBean.getLink();
                        // The link's shareimgurl query parameter, when it yields a non-empty
                        // result, is passed on as KEY_SHARE alongside the URL and title.
                        String shareImgUrl = ShareUtils.getUrlParam(url, "shareimgurl");
                        // An empty link opens nothing and leaves the popup showing.
                        if (!StringUtils.isEmpty(url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("KEY_URL", url);
                            bundle.putString("KEY_TITLE", dataBean.getTitle());
                            if (!"".equals(shareImgUrl)) {
                                bundle.putString("KEY_SHARE", shareImgUrl);
                            }
                            bundle.putString("KEY_ANS_TYPE", "首页弹窗广告");
                            Intent intent = new Intent(context, CommonWebActivity.class);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            CustomNotificationPopup.this.dismiss();
                        }
                        break;
                    case 1:
                        String className = dataBean.getClassName();
                        String json = dataBean.getJumpJson();
                        // Both a class name and a JSON payload are required; if either is empty,
                        // the click does nothing more.
                        if (!StringUtils.isEmpty(className) && !StringUtils.isEmpty(json)) {
                            Tools.jumpByClassName(context, json, className);
                            CustomNotificationPopup.this.dismiss();
                        }
                        break;
                }
            }
        });
    }
}
