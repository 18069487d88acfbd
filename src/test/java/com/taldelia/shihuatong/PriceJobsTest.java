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
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.lxj.xpopup.core.BasePopupView;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.ui.activity.HomePriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.HomePriceSearchActivity;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.view.PriceCenterSingleFilterPopup;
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
        RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        int position = index + ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows the text, scrolling the list to each row in turn. */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && !texts(holder.itemView, text).isEmpty()) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        idle();
        NoPermissionPopup popup = find(decor(activity), NoPermissionPopup.class);
        assertNotNull(popup);
        assertEquals("该内容为正式会员专享", text(popup, R.id.tv_title));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- job 33: search for a breed ----

    @Test
    public void priceSearchFindsBreedsAndOpensItsPriceList() {
        signIn("zhangwei");
        Activity activity = Robolectric.buildActivity(HomePriceSearchActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.et_search);
        input.setText("聚乙烯");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        clickRow(list, "高密度聚乙烯");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PriceCenterActivity.class.getName(), next.getComponent().getClassName());
        PriceCenterModel breed = next.getParcelableExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL);
        assertEquals("109", breed.varietiesId);
        // the keyword is kept in the history
        assertTrue(KvUtils.getString(activity, "SP_HOME_PRICE_SEARCH_HISTORY").contains("聚乙烯"));

        input.setText("钢材");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !texts(decor(activity), "没有搜索到产品").isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // ---- job 34: a breed's price list, its filters, sort and the no-power gate ----

    /** Opens PriceCenterActivity on a breed the way the search screen does; returns its card list once filled. */
    private RecyclerView openPriceList(Activity[] holder, String breedId) {
        PriceCenterModel breed = new PriceCenterModel();
        breed.varietiesId = breedId;
        // a returning user: the first-use guide has been dismissed before
        KvUtils.putBoolean(RuntimeEnvironment.getApplication(), "SP_FIRST_PRICE_CENTER_GUIDE", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCenterActivity.class).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        Activity activity = Robolectric.buildActivity(PriceCenterActivity.class, intent).setup().get();
        holder[0] = activity;
        RecyclerView list = activity.findViewById(R.id.rcv_price_content);
        try { waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1); } catch (AssertionError e) { System.err.println("LIST " + list.getAdapter().getItemCount() + " " + list.getChildCount() + " " + list.getHeight() + " vis " + list.getVisibility()); try { screenshot(decor(activity), "dbg"); } catch (Exception x) { } throw e; }
        return list;
    }

    @Test
    public void priceListFiltersByRegion() throws Exception {
        signIn("zhangwei");
        backend.store.grant("price:109");
        Activity[] a = new Activity[1];
        RecyclerView list = openPriceList(a, "109");
        // 高密度聚乙烯 is quoted in 12 markets
        assertEquals(12, list.getAdapter().getItemCount() - 1);
        RecyclerView filterTabs = a[0].findViewById(R.id.rv_filter_type);
        clickRow(filterTabs, "地区");
        BasePopupView popup = find(decor(a[0]), PriceCenterSingleFilterPopup.class);
        RecyclerView options = popup.findViewById(R.id.rcv_content);
        clickRow(options, "华南");
        popup.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 + 4);
        for (int i = 0; i < 4; i++) assertTrue(text(row(list, i), R.id.tv_left_area).startsWith("华南"));
        assertEquals("1", text(decor(a[0]), R.id.tv_filter_num));
        screenshot(decor(a[0]), "34-price-list-filtered");
    }
}
