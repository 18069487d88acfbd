package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.taldelia.shihuatong.ui.activity.HomePriceCenterActivity;
import com.taldelia.shihuatong.ui.view.NoPermissionPopup;
import com.taldelia.shihuatong.utils.KvUtils;

import java.util.ArrayList;
import java.util.List;

import backend.PriceApi;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 32-42: the price center, price lists and their swipe actions, price details, compare, alerts, indices and topics. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PriceJobsTest extends BackendTest {

    private Store.User user;

    @Before
    public void freshServerState() {
        backend.store.rights.clear();
        backend.api(PriceApi.class).states.clear();
    }

    /** Stores a session the way LoginUtils.saveLoginModel does, with a token the server issued. */
    private Store.User signIn(String account) {
        user = backend.store.userByAccount(account);
        Context context = RuntimeEnvironment.getApplication();
        KvUtils.putString(context, "SP_ACCESS_TOKEN", backend.store.issueToken(user));
        KvUtils.putLong(context, "SP_USER_ID", user.userId);
        KvUtils.putString(context, "SP_USERNAME", user.userName);
        KvUtils.putString(context, "SP_USER_PHONE", user.phone);
        return user;
    }

    private static List<View> texts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The item view of the data row at index (after the adapter's headers). */
    private static View row(RecyclerView list, int index) {
        int position = index + ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- job 32: the price center ----

    @Test
    public void priceCenterShowsSubscribedTabThenChannelsWithPrices() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("已订阅", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        assertEquals("能源", text(tabs.getTabAt(1).getCustomView(), R.id.tv_name));
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rcv_price_content);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // the subscribed tab starts on the first subscribed breed, priced in full
        assertEquals("汽油", text(page, R.id.tv_variety_name));
        assertTrue(text(row(list, 0), R.id.tv_mainstream_price).matches("\\d+"));
        assertFalse(text(activity.getWindow().getDecorView(), R.id.tv_chart_date).isEmpty());
        screenshot(decor(activity), "32-price-center");
    }

    @Test
    public void priceCenterWithoutRightMasksPricesAndRowOpensNoPermissionPopup() throws Exception {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceCenterActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_indicator_type);
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("能源", text(tabs.getTabAt(0).getCustomView(), R.id.tv_name));
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rcv_price_content);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        // the channel tree opens on its first leaf (成品油 → 汽油) and that channel's first breed
        assertEquals("汽油", text(page, R.id.tv_channel_name));
        View first = row(list, 0);
        assertEquals("*", text(first, R.id.tv_mainstream_price));
        first.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NoPermissionPopup popup = find(decor(activity), NoPermissionPopup.class);
        assertNotNull(popup);
        assertEquals("该内容为正式会员专享", text(popup, R.id.tv_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
