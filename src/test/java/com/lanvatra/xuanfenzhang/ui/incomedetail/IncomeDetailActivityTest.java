/*
 * Checks the income detail screen's four pager pages against the incomes in the server's data:
 * each page's rows, paging, pull-to-refresh, retrying a failed page, and the empty view. open
 * signs in, starts the screen and collects its pages. The row lists are read by reflection from
 * each fragment's mDatas, and each test destroys its controller itself.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetail;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeDetailActivityTest extends ServerTest {

    private ActivityController<IncomeDetailActivity> mController;

    private Fragment[] open(String mobile) {
        TestSupport.login(mobile, "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startIncomeDetail(app);
        mController = Robolectric.buildActivity(IncomeDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ViewPager vp = mController.get().findViewById(R.id.viewPager);
        Fragment[] pages = new Fragment[4];
        for (int i = 0; i < 4; i++) {
            // Pages are taken from the pager's adapter by position (0 to 3), and the tests later
            // read their views and row fields.
            pages[i] = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
        }
        return pages;
    }

    private static List<?> rows(Fragment fragment) {
        try {
            // the intime and contribution pages keep their rows in OthersIncomeFragment
            Class<?> cls = fragment instanceof OthersIncomeFragment ? OthersIncomeFragment.class : fragment.getClass();
            java.lang.reflect.Field f = cls.getDeclaredField("mDatas");
            f.setAccessible(true);
            return (List<?>) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static void scrollToEnd(Fragment f) {
        RecyclerView rv = list(f);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.settle();
    }

    /**
     * Collects the titles of member 10002's incomes of one type, straight from the server data, so
     * the expected counts follow that data.
     */
    private static List<String> titles(int type) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : sServer.data().getAsJsonArray("incomes")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("member_id").getAsInt() == 10002 && o.get("type").getAsInt() == type) {
                out.add(o.get("title").getAsString());
            }
        }
        return out;
    }

    @Test
    public void eachPagePagesAndEndsOnItsType() {
        Fragment[] pages = open("13800000002");
        // Types for pages 0 to 3. The share page (type 4) isn't counted from incomes, so its 12
        // rows are fixed and its titles aren't checked.
        int[] types = {101, 4, 104, 103};
        for (int i = 0; i < 4; i++) {
            Fragment f = pages[i];
            int expected = types[i] == 4 ? 12 : titles(types[i]).size();
            // The first page holds at most 10 rows. With 12 expected, 10 show first and loadMore
            // brings the other 2; with 7 expected, all 7 show and no load-more runs.
            TestSupport.waitFor(() -> rows(f).size() == Math.min(expected, 10));
            if (expected > 10) {
                TestSupport.loadMore(list(f), expected);
            }
            // Extra scrolls past the end must not add rows: once all rows are loaded, no further
            // page may be appended.
            for (int k = 0; k < 3; k++) {
                scrollToEnd(f);
            }
            assertEquals(expected, rows(f).size());
            for (int k = 0; types[i] != 4 && k < expected; k++) {
                assertTrue(titles(types[i]).contains(((AccountDetailBean.ListBean) rows(f).get(k)).getTitle()));
            }
        }
        // share rows open their article
        RecyclerView rv = list(pages[1]);
        // Scrolling back to the top makes sure a holder exists at position 0 before it is clicked.
        rv.scrollToPosition(0);
        TestSupport.settle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A share row opens the web screen with that row's article jump path as its url extra.
        assertEquals(((ShareIncomeBean.ListBean) rows(pages[1]).get(0)).getArticleJumpPath(), web.getStringExtra("url"));
        mController.pause().stop().destroy();
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        Fragment[] pages = open("13800000002");
        SmartRefreshLayout srl = pages[0].getView().findViewById(R.id.smartRefreshLayout);
        TestSupport.waitFor(() -> rows(pages[0]).size() == 10);
        assertTrue(srl.isEnabled());
        // The new income is a copy of the first one, with a new title and a far-future datetime.
        // That datetime puts it at the top of the reloaded first page.
        JsonObject in = sServer.data().getAsJsonArray("incomes").get(0).getAsJsonObject().deepCopy();
        in.addProperty("title", "新的收益");
        in.addProperty("datetime", "2999-01-01 00:00:00");
        sServer.data().getAsJsonArray("incomes").add(in);
        srl.autoRefresh();
        TestSupport.waitFor(() -> !srl.isRefreshing() && "新的收益".equals(((AccountDetailBean.ListBean) rows(pages[0]).get(0)).getTitle()));
        // The server data is shared by every test in the class, so the added row is removed again.
        sServer.data().getAsJsonArray("incomes").remove(in);
        mController.pause().stop().destroy();
    }

    @Test
    public void failedPageIsAskedAgainAndEmptyPagesShowEmptyView() {
        Fragment[] pages = open("13800000002");
        TestSupport.waitFor(() -> rows(pages[0]).size() == 10);
        // With the login cleared, the next-page request is refused and a sign-in toast is shown.
        LoginUtils.clear();
        scrollToEnd(pages[0]);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestSupport.login("13800000002", "123456");
        RecyclerView rv = list(pages[0]);
        // The last adapter position is the load-more footer. Tapping it after signing in again
        // asks for the failed page once more, which brings the rows to 12.
        rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView.performClick();
        TestSupport.waitFor(() -> rows(pages[0]).size() == 12);
        mController.pause().stop().destroy();

        Fragment[] empty = open("13800000004");
        TestSupport.settle();
        for (Fragment f : empty) {
            assertEquals(0, rows(f).size());
            // With no rows, the adapter's only item is the empty view, so its count is 1 while
            // mDatas stays empty.
            assertEquals(1, list(f).getAdapter().getItemCount());
        }
        mController.pause().stop().destroy();
    }
}
