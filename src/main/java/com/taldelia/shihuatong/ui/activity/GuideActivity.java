/*
 * Shows a three-page guide built in code inside the banner. The last page has a button that stores
 * the current version name under the apptempversion key and then moves on to MainActivity.
 * initViewsAndEvents installs a PagerAdapter whose page count is the length of the PAGES table.
 * createPage builds each page on demand from the matching PAGES row, and createText styles every
 * line of text the same way, so PAGES alone decides how many pages there are and what they say.
 */
package com.taldelia.shihuatong.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.taldelia.baselib.utils.SpHelpUtils;
import com.taldelia.shihuatong.R;
import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;
import com.taldelia.shihuatong.ui.view.xbanner.item.GuideBanner;
import com.taldelia.shihuatong.utils.Tools;

/**
 * 引导页：新安装或升级后首次启动时显示（SplashActivity 比较 apptempversion 与当前版本），
 * 最后一页“立即体验”记下当前版本并进入首页
 */
public class GuideActivity extends BaseMvpActivity {
    /**
     * Each row is {title, subtitle}, and the row index is the page position. Adding a row adds a
     * page and moves the enter button onto the new last page.
     */
    private static final String[][] PAGES = {
            {"价格中心", "产品价格，实时掌握"},
            {"资讯数据", "行业资讯与数据，一手获取"},
            {"订阅关注", "关注的产品与预警，及时提醒"}};
    @BindView(R.id.banner)
    GuideBanner mBanner;

    @Override
    protected int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Each page's own view is its key: instantiateItem returns the page itself. That is why
        // isViewFromObject can compare by identity and destroyItem can cast the key back to a View
        // to remove it.
        mBanner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = createPage(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Builds a centred vertical column with the title at 28sp and the subtitle at 16sp. Only
     * position PAGES.length - 1 (2 with three rows) also gets the 18sp "立即体验" button.
     */
    private View createPage(int position) {
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.addView(createText(PAGES[position][0], 28, R.color.text_color_primary));
        page.addView(createText(PAGES[position][1], 16, R.color.text_color_primary));
        if (position == PAGES.length - 1) {
            TextView enter = createText("立即体验", 18, R.color.brand_color);
            enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key string must stay exactly the one compared at launch. If the two
                    // differ, the stored version never matches and the guide returns on every
                    // start.
                    SpHelpUtils.putString("com.taldelia.shihuatong.apptempversion", Tools.getVersionName(mContext));
                    readyGoThenKill(MainActivity.class);
                }
            });
            page.addView(enter);
        }
        return page;
    }

    /**
     * Text sizes are in sp, so they follow the user's font scale. The 24 top and bottom padding
     * goes through setPadding, which takes raw pixels, so the spacing changes with screen density.
     */
    private TextView createText(String text, int sizeSp, int colorRes) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 24, 0, 24);
        return textView;
    }

    @Override
    public void requestData(int requestCode) {
    }
}
