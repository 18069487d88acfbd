/*
 * Exercises the subscription screens under Robolectric: the 已订阅 tab of MainActivity, the product
 * management screen, 我的订阅 with its local search, and the product tree. Each test signs in as a
 * seeded user and starts a screen, or takes the Intent that another screen fired and starts that.
 * It then waits with waitFor or waitForFrames until asynchronously loaded lists reach an expected
 * size before asserting on them. Reordering and hiding are checked both on screen and on the
 * server side, through HomeApi.sortOrder and subs(u).hidden. The helpers read the labels of tabs
 * and subscribed rows, and pull drives a refresh layout with synthetic touch events.
 */
package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.HomeApi;
import backend.Store;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.model.ProductCategoryModel;
import com.taldelia.shihuatong.model.SubscribedProductModel;
import com.taldelia.shihuatong.ui.activity.MainActivity;
import com.taldelia.shihuatong.ui.activity.MySubscribeActivity;
import com.taldelia.shihuatong.ui.activity.ProductOperationActivity;
import com.taldelia.shihuatong.ui.activity.ProductTreeActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductActivity;
import com.taldelia.shihuatong.ui.activity.SubscribeProductSearchActivity;
import com.taldelia.shihuatong.ui.fragment.SubscribeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscriptions: the 已订阅 tab, managing the subscribed products, 我的订阅. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionJobsTest extends ProductTestBase {

    /**
     * Reads each tab's label from the TextView inside its custom view, in tab order, so the result
     * can be compared with a whole expected list.
     */
    private static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(find(tabs.getTabAt(i).getCustomView(), TextView.class).getText().toString());
        return names;
    }

    /**
     * Only works for lists whose adapter holds SubscribedProductModel items, because each data
     * object is cast to that type; the names come back in adapter order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object p : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((SubscribedProductModel) p).getChannelName());
        return names;
    }

    /** Scrolls the list to its end in the pull's direction, pulls its refresh layout by dy and lets it settle. */
    private static void pull(RecyclerView list, int dy) {
        // A huge scroll against the pull's direction puts the list at its end, so the refresh
        // layout takes the drag instead of the list. For dy = -600 this scrolls by +6,000,000 to
        // the bottom; for dy = 600 it scrolls to the top.
        list.scrollBy(0, -dy * 10_000);
        shadowOf(Looper.getMainLooper()).idle();
        // This assumes the list's direct parent is the refresh layout that receives the gesture.
        View refresh = (View) list.getParent();
        float x = refresh.getWidth() / 2f;
        // Starting half a pull away from the centre keeps the gesture centred: with height H and
        // dy = -600 it runs from H/2 + 300 to H/2 - 300.
        float y = refresh.getHeight() / 2f - dy / 2f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of dy further, so the layout sees a gradual drag
        // rather than a jump.
        for (int i = 1; i <= 10; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Two seconds of main-looper time let the release animation finish and the next category
        // load before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The 已订阅 tab has a page per shown product; 全部 opens the management, whose new order the tab then follows. */
    @Test
    public void subscribeTabFollowsTheManagedOrder() throws Exception {
        signIn("zhangwei");
        MainActivity main = mainOnTab(2);
        View tab = fragment(main, SubscribeFragment.class).getView();
        TabLayout products = tab.findViewById(R.id.tablayout);
        waitFor(() -> products.getTabCount() == 5);
        assertEquals(List.of("PE", "甲醇", "汽油", "柴油", "天然橡胶"), tabNames(products));
        // a subscriber sees neither the trial sign-up nor the empty-subscription prompt
        assertFalse(tab.findViewById(R.id.tv_phone).isShown() || tab.findViewById(R.id.tv_select_product).isShown());
        // the first page is PE's product page: head ad, prices, visual data, reports, foot ad
        waitForFrames(() -> {
            // Product pages are child fragments created lazily, so each pass looks for PE's page,
            // product id "201", and keeps waiting while its view does not exist yet.
            for (Fragment page : fragment(main, SubscribeFragment.class).getChildFragmentManager().getFragments()) {
                if ("201".equals(page.getArguments().getString("productId")) && page.getView() != null) {
                    return ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5;
                }
            }
            return false;
        });

        click(tab.findViewById(R.id.tv_all_subscribe));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductOperationActivity.class.getName(), next.getComponent().getClassName());
        ProductOperationActivity manage = start(ProductOperationActivity.class, next);
        waitForFrames(() -> manage.findViewById(R.id.rv_subscribed_product) != null);
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        waitForFrames(() -> chosen.getAdapter().getItemCount() == 5);
        // The operation icon on a row pins that product to the top, as
        // reorderedSubscriptionsKeptByTheServer shows; here it moves 柴油 ahead of PE.
        click(row(chosen, "柴油").findViewById(R.id.iv_operation_type));
        click(manage.findViewById(R.id.iv_finish));
        waitForFrames(manage::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(manage).getResultCode()); // the tab's cue to reload
        // The tab reloads only after the management screen finishes, so this waits for 柴油 to
        // become the first tab label.
        waitForFrames(() -> "柴油".equals(tabNames(products).get(0)));
    }

    /** Pinning a product to the top and leaving saves the order; the server lists the subscriptions in it from then on. */
    @Test
    public void reorderedSubscriptionsKeptByTheServer() throws Exception {
        Store.User u = signIn("staff01");
        ProductOperationActivity manage = start(ProductOperationActivity.class, new Intent());
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        // staff01 starts with six subscriptions, in the order asserted next.
        waitFor(() -> chosen.getAdapter().getItemCount() == 6);
        assertEquals(List.of("PE", "PP", "甲醇", "纯苯", "乙二醇", "汽油"), names(chosen));
        click(row(chosen, "汽油").findViewById(R.id.iv_operation_type));
        // Pinning moves 汽油 to the front and leaves the other five in their previous relative
        // order.
        assertEquals(List.of("汽油", "PE", "PP", "甲醇", "纯苯", "乙二醇"), names(chosen));
        click(manage.findViewById(R.id.iv_finish));
        waitFor(manage::isFinishing);
        // The saved order is stored under sort type 5 and parent "0" as channel ids: 汽油 401, PE
        // 201, PP 202, 甲醇 301, 纯苯 302, 乙二醇 303. sortOrder returns an empty list if nothing was
        // saved, so this also proves that the save happened.
        assertEquals(List.of("401", "201", "202", "301", "302", "303"), HomeApi.of(backend.store).sortOrder(u.userId, 5, "0"));

        // A fresh screen has to read the order back from the server, so 汽油 being first shows the
        // order persisted and was not just kept in the earlier activity.
        ProductOperationActivity again = start(ProductOperationActivity.class, new Intent());
        RecyclerView reloaded = again.findViewById(R.id.rv_subscribed_product);
        waitFor(() -> reloaded.getAdapter().getItemCount() == 6);
        assertEquals("汽油", names(reloaded).get(0));
    }

    /** In edit mode a product is hidden from the subscribe page; the optional tab lists the hidden ones and adds one back. */
    @Test
    public void hideThenShowAgainFromOptional() throws Exception {
        Store.User u = signIn("staff01");
        ProductOperationActivity manage = start(ProductOperationActivity.class, new Intent());
        RecyclerView chosen = manage.findViewById(R.id.rv_subscribed_product);
        waitFor(() -> chosen.getAdapter().getItemCount() == 6);
        // The first tv_edit click enters edit mode, where the operation icon hides a row; the
        // second click leaves edit mode.
        click(manage.findViewById(R.id.tv_edit));
        click(row(chosen, "PP").findViewById(R.id.iv_operation_type));
        click(manage.findViewById(R.id.tv_edit));
        // PP's id is "202"; the wait lasts until the server has recorded it as hidden.
        waitFor(() -> subs(u).hidden.contains("202"));
        assertFalse(names(chosen).contains("PP"));

        TabLayout tabs = manage.findViewById(R.id.tab_layout_switch);
        tabs.getTabAt(1).select();
        RecyclerView optional = manage.findViewById(R.id.rcv_optional_product);
        // The optional list gets its adapter only once its tab is selected, so the null check
        // prevents a failure before that.
        waitFor(() -> optional.getAdapter() != null && row(optional, "PVC") != null);
        // A product hidden a moment ago is offered again on the optional tab.
        assertNotNull(row(optional, "PP"));
        click(row(optional, "PVC").findViewById(R.id.iv_add_product));
        tabs.getTabAt(0).select();
        // Adding PVC (id "203") back removes only that id from the hidden set; the next assertion
        // checks that PP stays hidden.
        waitFor(() -> !subs(u).hidden.contains("203"));
        waitFor(() -> names(chosen).contains("PVC"));
        assertTrue(subs(u).hidden.contains("202"));
    }

    /** 我的订阅 lists every subscription (hidden ones too), opens one, and searches them locally. */
    @Test
    public void mySubscriptionsOpenAndSearchLocally() throws Exception {
        signIn("zhangwei");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // zhangwei's subscribe tab showed five products, but this list shows six, because hidden
        // subscriptions are included.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // 尿素 is the subscription missing from the tab's five, so finding it here shows that hidden
        // ones are listed.
        assertNotNull(row(list, "尿素"));
        click(row(list, "柴油"));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        // 柴油's channel id is 402; the product page receives it as a long extra.
        assertEquals(402L, next.getLongExtra("channelId", 0));

        click(mine.findViewById(R.id.imb_help));
        next = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubscribeProductSearchActivity.class.getName(), next.getComponent().getClassName());
        SubscribeProductSearchActivity search = start(SubscribeProductSearchActivity.class, next);
        EditText box = search.findViewById(R.id.et_search);
        box.setText("油");
        // The search runs on the keyboard's search action, not on every change to the text.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // Of the six subscriptions only 汽油 and 柴油 contain "油", hence two results.
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertNotNull(row(results, "汽油"));
        assertNotNull(row(results, "柴油"));
    }

    /** 订阅更多产品 opens the product tree; a category's product opens its page. */
    @Test
    public void subscribeMoreFromTheProductTree() throws Exception {
        signIn("zhangwei");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        click(mine.findViewById(R.id.tv_add_subscribe));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ProductTreeActivity.class.getName(), next.getComponent().getClassName());
        ProductTreeActivity tree = start(ProductTreeActivity.class, next);
        RecyclerView left = tree.findViewById(R.id.rv_product_level_one);
        RecyclerView right = tree.findViewById(R.id.rv_product_level_two);
        // Six first-level categories load on the left; the right list starts with the first
        // category's products, which include PE.
        waitFor(() -> left.getAdapter().getItemCount() == 6);
        assertNotNull(row(right, "PE"));
        // pulling up steps to the next category each time, pulling down back to the previous one
        pull(right, -600);
        assertNotNull(row(right, "甲醇"));
        pull(right, -600);
        assertNotNull(row(right, "汽油"));
        pull(right, 600);
        assertNotNull(row(right, "甲醇"));
        click(row(left, "化肥"));
        // Choosing another category replaces the right list's content, so the first category's PE
        // is gone.
        assertNull(row(right, "PE"));
        click(row(right, "复合肥"));
        next = shadowOf(tree).getNextStartedActivity();
        assertEquals(SubscribeProductActivity.class.getName(), next.getComponent().getClassName());
        // The chosen product reaches the product page as a Parcelable under PRODUCT_MODEL, and
        // 复合肥's id is "602".
        assertEquals("602", next.getExtras().<ProductCategoryModel.ProductBean>getParcelable(ProductTreeActivity.PRODUCT_MODEL).getId());
    }

    /** With nothing subscribed: the empty view, and the search refuses with a hint. */
    @Test
    public void noSubscriptionsShowEmptyAndNoSearch() throws Exception {
        signIn("wangqiang");
        MySubscribeActivity mine = start(MySubscribeActivity.class, new Intent());
        waitFor(() -> mine.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.imb_help));
        // With no subscriptions, the search button starts no activity; it shows only the hint
        // toast.
        assertNull(shadowOf(mine).getNextStartedActivity());
        assertEquals("当前无订阅产品，请先添加产品到订阅", toast());
    }
}
