package com.taldelia.shihuatong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.ui.activity.ArticleDetailActivity;
import com.taldelia.shihuatong.utils.LoginUtils;

import backend.FollowApi;
import backend.HomeApi;
import backend.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Group C, the home tab: jobs 21-31 on their own screens (jobs.md section 1). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends BackendTest {

    @After
    public void revokeRights() {
        backend.store.rights.clear();
    }

    /** Stores a server-issued session the way the app's log-in does (LoginUtils.saveLoginModel). */
    static Store.User signIn(String userName) {
        Store.User user = backend.store.userByAccount(userName);
        String json = "{\"accessToken\":\"" + backend.store.issueToken(user) + "\",\"userId\":" + user.userId
                + ",\"userName\":\"" + user.userName + "\",\"phone\":\"" + user.phone + "\"}";
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, LoginModel.class));
        return user;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ArticleDetailActivity openArticle(String id, String columnId) {
        return start(ArticleDetailActivity.class, new Intent().putExtra("ARTICLE_ID", id).putExtra("COLUMN_ID", columnId));
    }

    private static String articleHtml(ArticleDetailActivity activity) {
        LinearLayout body = activity.findViewById(R.id.ll_article);
        for (int i = 0; i < body.getChildCount(); i++) {
            if (body.getChildAt(i) instanceof WebView) {
                WebView web = (WebView) body.getChildAt(i);
                return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
            }
        }
        return null;
    }

    /** Job 21 + 22: read a free article, collect it and follow its info unit; the server keeps both. */
    @Test
    public void readCollectAndFollowTheUnit() {
        Store.User user = signIn("lina");
        HomeApi home = backend.api(HomeApi.class);
        HomeApi.Article article = home.article("10101");
        ArticleDetailActivity activity = openArticle(article.id, "11");
        waitFor(() -> articleHtml(activity) != null && !text(activity, R.id.tv_head_unit_name).equals("查看"));
        assertTrue(articleHtml(activity).contains(article.title));
        assertEquals(article.unit.unitName, text(activity, R.id.tv_head_unit_name));
        assertEquals("+ 关注", text(activity, R.id.tv_head_order));

        activity.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> activity.findViewById(R.id.iv_collection).isSelected());
        assertEquals(article.id, home.collections.get(user.userId).get(0));

        activity.findViewById(R.id.tv_head_order).performClick();
        waitFor(() -> "已关注".equals(text(activity, R.id.tv_head_order)));
        assertTrue(backend.api(FollowApi.class).follows(user.userId).contains(article.unit.unitId));

        // both undo
        activity.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> !activity.findViewById(R.id.iv_collection).isSelected());
        activity.findViewById(R.id.tv_head_order).performClick();
        waitFor(() -> "+ 关注".equals(text(activity, R.id.tv_head_order)));
        assertFalse(home.collections.get(user.userId).contains(article.id));
        assertFalse(backend.api(FollowApi.class).follows(user.userId).contains(article.unit.unitId));
    }

    /** Job 21's gate: a paid column's article shows title and the no-permission block until "channel:<id>" is granted. */
    @Test
    public void paidArticleNeedsTheChannelRight() {
        signIn("lina");
        HomeApi.Article article = backend.api(HomeApi.class).article("10302");
        ArticleDetailActivity locked = openArticle(article.id, "13");
        waitFor(() -> locked.findViewById(R.id.ll_unres).getVisibility() == View.VISIBLE);
        assertEquals(article.title, text(locked, R.id.tv_article_title_unres));
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_no_permission).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.ll_article).getVisibility());

        backend.store.grant("channel:203");
        ArticleDetailActivity open = openArticle(article.id, "13");
        waitFor(() -> articleHtml(open) != null);
        assertTrue(articleHtml(open).contains(article.title));
        assertEquals(View.GONE, open.findViewById(R.id.iv_no_permission).getVisibility());
    }
}
