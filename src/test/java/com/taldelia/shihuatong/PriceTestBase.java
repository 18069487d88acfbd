package com.taldelia.shihuatong;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldelia.shihuatong.model.PriceCenterModel;
import com.taldelia.shihuatong.model.PriceDetailRequestBean;
import com.taldelia.shihuatong.ui.activity.PriceCenterActivity;
import com.taldelia.shihuatong.ui.activity.PriceDetailNewActivity;
import com.taldelia.shihuatong.utils.KvUtils;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

import backend.PriceApi;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Price center: a tall screen for the plain layouts, fresh price rights and per-user state, signing in, and finding and working views. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class PriceTestBase extends BackendTest {

    /**
     * Rights and per-user price states sit on the backend shared by every test; clearing them
     * first keeps one test's grants and follows out of the next.
     */
    @Before
    public void freshServerState() {
        backend.store.rights.clear();
        backend.api(PriceApi.class).states.clear();
    }

    /**
     * Every view under root whose text contains the given text, compared as the platform's
     * FIND_VIEWS_WITH_TEXT does (substring, ignoring case); empty when nothing matches.
     */
    protected static List<View> texts(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /**
     * Depth-first, so the first match in layout order wins. A matching view that is not shown is
     * passed over, but its children are still searched. Returns null if no shown view has the
     * type.
     */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The page's price list once its row count passes the check: the list is out of the page while its loading view shows. */
    protected static RecyclerView shownList(View page, IntPredicate rows) {
        return shown(page, R.id.rcv_price_content, (RecyclerView list) -> rows.test(list.getAdapter().getItemCount()));
    }

    /** The item view of the data row at index (after the adapter's headers). */
    protected static View row(RecyclerView list, int index) {
        // The header count is read from the origin adapter, because the cast below needs the
        // BaseQuickAdapter itself and a SwipeRecyclerView hands out its own wrapper.
        RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter() : list.getAdapter();
        // For example, data index 0 under one header is adapter position 1.
        int position = index + ((BaseQuickAdapter<?, ?>) adapter).getHeaderLayoutCount();
        list.scrollToPosition(position);
        idle();
        // a list that has just taken new data lays its rows out again only on a frame, and may scroll itself back to the
        // top: scroll to the row again and let the clock move till it is laid out
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        AppStartTest.waitForFrames(() -> {
            if ((holder[0] = list.findViewHolderForAdapterPosition(position)) == null) list.scrollToPosition(position);
            return holder[0] != null;
        });
        View item = holder[0].itemView;
        // a swipe list wraps each row in a SwipeMenuLayout: the row itself is its content
        return item instanceof SwipeMenuLayout ? ((ViewGroup) item.findViewById(R.id.swipe_content)).getChildAt(0) : item;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the row of a list that shows the text, scrolling the list to each row in turn. */
    protected static void clickRow(RecyclerView list, String text) {
        // Only rows near the screen have a view holder, so the list is scrolled to each position
        // before its holder is asked for. Positions count headers too.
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
        // The search reached the end of the adapter without a match.
        throw new AssertionError("no row shows " + text);
    }

    /** The labels of a row's swipe menu (the row of a swipe list); taps the one reading action, if given. */
    protected static List<String> swipeMenu(RecyclerView list, int index, String action) {
        // row() returns the content inside swipe_content. Its parent is swipe_content and its
        // grandparent is the SwipeMenuLayout that also holds swipe_right, so this only works on
        // rows of a swipe list.
        ViewGroup menu = ((View) row(list, index).getParent().getParent()).findViewById(R.id.swipe_right);
        List<String> labels = new ArrayList<>();
        View tap = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            // A menu child's label is its first shown TextView; children without one give no label
            // and cannot be tapped.
            TextView label = find(menu.getChildAt(i), TextView.class);
            if (label == null) continue;
            labels.add(label.getText().toString());
            if (label.getText().toString().equals(action)) tap = menu.getChildAt(i);
        }
        // A null action only collects the labels. A missing action fails and lists the labels that
        // were found.
        if (action != null) {
            assertNotNull("no swipe action " + action + " in " + labels, tap);
            tap.performClick();
            idle();
        }
        return labels;
    }

    /** A finger drag upwards over the view, as when pulling a list past its end to load more. */
    protected static void pullUp(View view) {
        // Ten moves 16 ms apart and 60 px each carry the finger 600 px up, and it lifts at 176 ms.
        // It starts 5 px above the bottom edge so that the down event lands inside the view.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Moves the clock a second so the load-more that the gesture started, and its answer, can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the latest toast (the app's toasts carry their own view). */
    protected static String toast() {
        idle();
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_content_default);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens PriceCenterActivity on a breed the way the search screen does; returns its card list once filled. */
    protected static RecyclerView openPriceList(Activity[] holder, String breedId) {
        PriceCenterModel breed = new PriceCenterModel();
        breed.varietiesId = breedId;
        // a returning user: the first-use guide has been dismissed before
        KvUtils.putBoolean(RuntimeEnvironment.getApplication(), "SP_FIRST_PRICE_CENTER_GUIDE", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceCenterActivity.class).putExtra(PriceCenterActivity.ARTICLE_PRICE_MODEL, breed);
        Activity activity = Robolectric.buildActivity(PriceCenterActivity.class, intent).setup().get();
        holder[0] = activity;
        RecyclerView list = activity.findViewById(R.id.rcv_price_content);
        // Waits for more than one item in the adapter and more than one child laid out, so the
        // list holds real rows and not a lone item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        return list;
    }

    /** A price as the lists hand it to the detail page. */
    protected static PriceDetailRequestBean quote(String businessId, String businessType, String indexPriceType) {
        PriceDetailRequestBean bean = new PriceDetailRequestBean();
        bean.businessId = businessId;
        bean.businessType = businessType;
        bean.indexPriceType = indexPriceType;
        return bean;
    }

    /** Opens a price's detail page; returns it once the newest price has come back. */
    protected static Activity openDetail(PriceDetailRequestBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceDetailNewActivity.class).putExtra(PriceDetailNewActivity.REQUEST_BEAN, bean);
        Activity activity = Robolectric.buildActivity(PriceDetailNewActivity.class, intent).setup().get();
        // The title is filled in only once the detail answer has been bound, so an empty title
        // means the page is still loading.
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.tv_title).isEmpty());
        return activity;
    }
}
