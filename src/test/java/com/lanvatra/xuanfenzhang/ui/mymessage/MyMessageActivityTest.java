/*
 * Robolectric tests of the message screen's two tabs, a notice list and a bulletin list, each a
 * paged RecyclerView inside a SmartRefreshLayout. Each test logs in, starts the screen on a tab
 * through ActivityManagers.startMyMessage and finds that tab's list through the fragment manager.
 * It then checks rows, red dots on rows and tabs, the empty view, load-more paging up to the end
 * footer, and the retry after a failed page. Every activity built goes through build, so closeAll
 * can tear it down.
 */
package com.lanvatra.xuanfenzhang.ui.mymessage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.LoginUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.lanvatra.xuanfenzhang.TestSupport.loadMore;
import static com.lanvatra.xuanfenzhang.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest extends ServerTest {

    /**
     * Holds the message screen and any detail screen opened from it, in creation order; closeAll
     * walks it backwards so the screen opened last is destroyed first.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void closeAll() {
        TestSupport.settle();
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            mControllers.get(i).pause().stop().destroy();
        }
    }

    private <A extends Activity> A build(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    private MyMessageActivity open(String mobile, int currentItem) {
        TestSupport.login(mobile, "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyMessage(app, currentItem);
        return build(MyMessageActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static RecyclerView list(MyMessageActivity a, int tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The instanceof result is compared with (tab == 1): tab 1 picks the
            // BulletinContentFragment and tab 0 the first fragment that is not one. Gives null
            // when no fragment matches, for example before the pager has created that page.
            if (f instanceof BulletinContentFragment == (tab == 1)) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static View row(RecyclerView rv, int position, int id) {
        // Forces a 1080x1920 measure and layout so view holders exist for the on-screen positions;
        // findViewHolderForAdapterPosition gives null for a position that was not laid out, and
        // reading itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 means the whole row, which tests use to click it.
        return id == 0 ? item : item.findViewById(id);
    }

    private static boolean dot(MyMessageActivity a, int tab) {
        TabLayout tl = a.findViewById(R.id.tl_tabs);
        // True only when the red dot inside the tab's custom view is VISIBLE; INVISIBLE or GONE
        // both count as no dot.
        return tl.getTabAt(tab).getCustomView().findViewById(R.id.iv_dot_prompt).getVisibility() == View.VISIBLE;
    }

    private static boolean ended(RecyclerView rv) {
        int last = rv.getAdapter().getItemCount() - 1;
        // The footer is the last adapter item only while load-more is on; any other view type
        // there means there is no footer, so the list is not shown as ended.
        if (rv.getAdapter().getItemViewType(last) != BaseQuickAdapter.LOADING_VIEW) {
            return false;
        }
        return row(rv, last, R.id.tv_brvah_load_more_end).getVisibility() == View.VISIBLE;
    }

    @Test
    public void noticesPageToTheEndWithTabDots() {
        MyMessageActivity a = open("13800000002", 0);
        RecyclerView rv = list(a, 0);
        // The first page holds 10 rows, and the notice tab's dot must already be showing.
        TestSupport.waitFor(() -> rows(rv) == 10 && dot(a, 0));
        assertEquals("收益到账通知 1", ((TextView) row(rv, 0, R.id.tv_msg_title)).getText().toString());
        assertEquals(View.VISIBLE, row(rv, 0, R.id.iv_red_dot).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 3, R.id.iv_red_dot).getVisibility());
        loadMore(rv, 13);
        // Scrolling to the last item binds the footer, and the adapter's autoLoadMore then asks
        // for the next page; once all 13 rows are in, no page is left and the footer shows its end
        // view.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> ended(rv));
        assertEquals(13, rows(rv));
    }

    @Test
    public void bulletinsPageToTheEndAndClearTheirDot() {
        MyMessageActivity a = open("13800000002", 1);
        // The second argument of startMyMessage picks the pager's starting page; 1 opens on the
        // bulletins.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_message)).getCurrentItem());
        RecyclerView rv = list(a, 1);
        TestSupport.waitFor(() -> rows(rv) == 10);
        assertEquals("打击刷量行为公告", ((TextView) row(rv, 0, R.id.tv_msg_title)).getText().toString());
        loadMore(rv, 11);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> ended(rv));
        TestSupport.waitFor(() -> !dot(a, 1));
        // Paging the bulletin list to its end clears only the bulletin tab's dot; the notice tab's
        // dot is still expected.
        assertTrue(dot(a, 0));
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        MyMessageActivity a = open("13800000004", 0);
        RecyclerView rv = list(a, 0);
        // With no data the adapter has exactly one item, the empty view, and no footer, because
        // load-more counts zero on empty data. Waiting until the refresh has stopped keeps the
        // assertions from running in the middle of the load.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && !((SmartRefreshLayout) rv.getParent()).isRefreshing());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.getAdapter().getItemViewType(0));
        assertEquals(0, rows(rv));
    }

    @Test
    public void openingAnUnreadNoticeClearsItsDot() {
        MyMessageActivity a = open("13800000003", 0);
        RecyclerView rv = list(a, 0);
        TestSupport.waitFor(() -> rows(rv) == 2 && dot(a, 0));
        assertEquals(View.VISIBLE, row(rv, 0, R.id.iv_red_dot).getVisibility());
        // Clicking the unread row starts the detail screen for a result; the id extra of 14 is the
        // notice that the detail screen must load.
        row(rv, 0, 0).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(14, intent.getIntExtra("id", 0));
        InformDetailActivity detail = build(InformDetailActivity.class, intent);
        TestSupport.waitFor(() -> "徒弟加入通知 1".equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("你有新的徒弟加入了团队。", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
        // The message screen stays built behind the detail screen, and opening the notice must
        // clear both the row's red dot and the tab dot there.
        TestSupport.waitFor(() -> !dot(a, 0) && row(rv, 0, R.id.iv_red_dot).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void failedLoadMoreRetriesTheSamePage() {
        MyMessageActivity a = open("13800000002", 0);
        RecyclerView rv = list(a, 0);
        TestSupport.waitFor(() -> rows(rv) == 10);
        // Logging out makes the next page request fail: the footer at position 10, right after the
        // 10 rows, must show its fail view, and the toast asks the user to log in.
        LoginUtils.clear();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.waitFor(() -> row(rv, 10, R.id.tv_brvah_load_more_fail).getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A failed page must leave the pull-to-refresh layout enabled.
        assertTrue(((View) rv.getParent()).isEnabled());
        TestSupport.login("13800000002", "123456");
        // Clicking the failed footer resets it to its default state and rebinds it, which requests
        // the same page again while logged in. Ending with 13 rows shows that the retried page was
        // neither skipped nor loaded twice.
        row(rv, 10, 0).performClick();
        loadMore(rv, 13);
    }
}
