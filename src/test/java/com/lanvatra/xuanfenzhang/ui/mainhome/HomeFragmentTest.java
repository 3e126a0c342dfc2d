/*
 * Robolectric tests of the home tab, its channel lists, the ranking and video lists, the poster
 * dialog and the entry links, run as the member signed in by signIn() against ServerTest's server.
 * open() keeps every controller for close(), and next() and nextWebUrl() read the activity a tap
 * started. ids() reads an adapter's data through reflection on BaseQuickAdapter's mData, types()
 * reads view types by position, and footer() scrolls to the last position so the load-more footer
 * binds and asks for the next page. Some tests reshape sServer.data() to change responses.
 */
package com.lanvatra.xuanfenzhang.ui.mainhome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.ArticleListBean;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.ui.top.TopActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    /**
     * Article IDs of the first channel in list order. Pages hold 10, so page one is the first 10
     * and page two is the last 2.
     */
    private static final List<Integer> CHANNEL_1 = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void signIn() {
        TestSupport.login("13800000002", "123456");
    }

    @After
    public void close() {
        mControllers.forEach(c -> c.pause().stop().destroy());
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    private HomeFragment openHome() {
        // Relies on the home fragment being the first fragment in the main activity's manager
        // after setup.
        return (HomeFragment) open(MainActivity.class, null).getSupportFragmentManager().getFragments().get(0);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String nextWebUrl() {
        Intent intent = next();
        assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
        // Strips the server base URL so the checks compare paths such as "page/search". It asserts
        // first that the next activity is CommonWebActivity.
        return intent.getStringExtra("url").replace(sServer.baseUrl(), "");
    }

    private static View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    private static TabLayout tabsLoaded(HomeFragment home) {
        TabLayout tl = (TabLayout) view(home, R.id.tabLayout);
        // Channels load asynchronously. Four tabs matches the four channels in the server data.
        TestSupport.waitFor(() -> tl.getTabCount() == 4);
        return tl;
    }

    private static List<ActivityDialogFragment> posters(HomeFragment home) {
        return home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ActivityDialogFragment)
                .map(f -> (ActivityDialogFragment) f).collect(Collectors.toList());
    }

    private static boolean shows(View v, String text) {
        // A TextView matches only when it is shown and its text is equal. The loop ORs in every
        // descendant, so the whole tree is searched.
        boolean found = v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= shows(((ViewGroup) v).getChildAt(i), text);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> ids(RecyclerView rv) throws ReflectiveOperationException {
        // mData is a private field of BaseQuickAdapter, so it is read by reflection. It holds only
        // the articles, not the footer.
        Field f = BaseQuickAdapter.class.getDeclaredField("mData");
        f.setAccessible(true);
        return ((List<ArticleListBean.ListBean>) f.get(rv.getAdapter())).stream().map(ArticleListBean.ListBean::getId).collect(Collectors.toList());
    }

    private static List<Integer> types(RecyclerView rv, int count) {
        // Returns the adapter's view type at each of the first count positions.
        return IntStream.range(0, count).map(rv.getAdapter()::getItemViewType).boxed().collect(Collectors.toList());
    }

    /** Scrolls to the load-more footer (binding it asks for the next page). */
    private static View footer(RecyclerView rv) {
        // The one-element array lets the lambda hand the view out. Each poll scrolls again because
        // the item count and layout can change in between, and the holder stays null until the row
        // is laid out.
        View[] footer = new View[1];
        TestSupport.waitFor(() -> {
            int last = rv.getAdapter().getItemCount() - 1;
            rv.scrollToPosition(last);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(last);
            return (footer[0] = holder == null ? null : holder.itemView) != null;
        });
        // settle lets the page request that binding the footer started go ahead.
        TestSupport.settle();
        return footer[0];
    }

    private static RecyclerView firstChannel(HomeFragment home) throws ReflectiveOperationException {
        tabsLoaded(home);
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) view(home, R.id.viewPager)).getAdapter()).getItem(0);
        RecyclerView rv = (RecyclerView) view(page, R.id.recyclerView);
        // 11 positions means 10 articles plus the footer.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals(CHANNEL_1.subList(0, 10), ids(rv));
        return rv;
    }

    @Test
    public void tabPerChannelAndAChannelPagesToItsEndAndOpensATappedRow() throws Exception {
        HomeFragment home = openHome();
        TabLayout tl = tabsLoaded(home);
        String[] names = {"推荐", "娱乐", "科技", "生活"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tl.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        }
        RecyclerView rv = firstChannel(home);
        // article 2 has three images, 3 is a video
        assertEquals(Arrays.asList(1, 3, 4), types(rv, 3));
        // Binding the footer loads page two. 13 positions is all 12 articles plus the footer, and
        // the footer then shows its end view, so no third page is requested.
        footer(rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(CHANNEL_1, ids(rv));
        assertEquals(View.VISIBLE, footer(rv).findViewById(R.id.tv_brvah_load_more_end).getVisibility());

        rv.scrollToPosition(0);
        TestSupport.settle();
        // Tapping the first row opens its article page. After settle, that row's title colour is
        // 0xFF999999.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("page/article?id=1", nextWebUrl());
        TestSupport.settle();
        TextView title = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_article_list_title);
        assertEquals(0xFF999999, title.getCurrentTextColor());
    }

    @Test
    public void noChannelsShowEmptyViewAndAnErrorRetriesWithoutASecondPoster() {
        // The channels key is swapped for an empty array, so the screen shows the empty status
        // text and hides the content. The original value is kept for later use.
        JsonElement channels = sServer.data().remove("channels");
        sServer.data().add("channels", new JsonArray());
        HomeFragment home = openHome();
        TestSupport.waitFor(() -> shows(home.getView(), home.getString(R.string.status_empty)));
        assertEquals(View.GONE, view(home, R.id.ll_home_content).getVisibility());

        // With no channels key at all, the load fails: the retry view shows and one poster dialog
        // is still added.
        sServer.data().remove("channels");
        HomeFragment failed = openHome();
        TestSupport.waitFor(() -> view(failed, R.id.tv_status_retry).isShown() && posters(failed).size() == 1);
        // After the channels are put back, retry loads the tabs and shows the content. The poster
        // count stays 1, so retrying does not add a second poster.
        sServer.data().add("channels", channels);
        view(failed, R.id.tv_status_retry).performClick();
        tabsLoaded(failed);
        TestSupport.settle();
        assertEquals(View.VISIBLE, view(failed, R.id.ll_home_content).getVisibility());
        assertEquals(1, posters(failed).size());
    }

    @Test
    public void posterAndEntriesOpenTheirPagesAndEntriesFollowTheServerFlags() {
        HomeFragment home = openHome();
        // Waits until the poster's dialog exists and the sign-in and red-packet entries are
        // visible, before any clicks.
        TestSupport.waitFor(() -> posters(home).size() == 1 && posters(home).get(0).getDialog() != null
                && view(home, R.id.tv_home_sign_in).isShown() && view(home, R.id.iv_home_get_red_packet).isShown());
        // Tapping the poster image opens page/poster. After settle the poster fragment is gone.
        posters(home).get(0).getDialog().findViewById(R.id.iv_poster).performClick();
        assertEquals("page/poster", nextWebUrl());
        TestSupport.settle();
        assertEquals(0, posters(home).size());
        // entries and pages are matched by index. Each tap starts a CommonWebActivity on that
        // page.
        int[] entries = {R.id.tv_home_search, R.id.cl_home_upload, R.id.tv_home_sign_in, R.id.iv_home_get_red_packet};
        String[] pages = {"search", "upload_article", "sign_in", "task_center"};
        for (int i = 0; i < entries.length; i++) {
            view(home, entries[i]).performClick();
            assertEquals("page/" + pages[i], nextWebUrl());
        }

        JsonObject config = sServer.data().getAsJsonObject("config");
        JsonObject user = sServer.data().getAsJsonArray("users").get(1).getAsJsonObject();
        // Setting config.sign_in_show to 0 and users[1].task to 0 makes a new home hide both
        // entries. The finally block restores 1 for later tests.
        config.addProperty("sign_in_show", 0);
        user.addProperty("task", 0);
        try {
            HomeFragment hidden = openHome();
            tabsLoaded(hidden);
            // Waits for the tabs and the poster so the start-up responses have been handled before
            // visibility is read.
            TestSupport.waitFor(() -> posters(hidden).size() == 1);
            TestSupport.settle();
            assertEquals(View.GONE, view(hidden, R.id.tv_home_sign_in).getVisibility());
            assertEquals(View.GONE, view(hidden, R.id.iv_home_get_red_packet).getVisibility());
        } finally {
            config.addProperty("sign_in_show", 1);
            user.addProperty("task", 1);
        }
    }

    @Test
    public void rankingListsByTotalTimesWithEachRowsTypeToItsEnd() throws Exception {
        view(openHome(), R.id.tv_home_top).performClick();
        // TopActivity is built from the intent that the top entry's tap started.
        RecyclerView rv = open(TopActivity.class, next()).findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals(Arrays.asList(25, 14, 3, 17, 6, 20, 9, 23, 12, 1), ids(rv));
        // text 0, one large image 1, one small 2, three 3, ranking video 6
        assertEquals(Arrays.asList(2, 1, 6, 2, 3, 6, 0, 1, 2, 1), types(rv, 10));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The first row's total-times text ends with 次 after the number.
        assertEquals("14015次", ((TextView) row.findViewById(R.id.tv_article_list_top_total_times)).getText().toString());
        // pages of 10 until the end: a short row height may show the next footer at once
        TestSupport.waitFor(() -> footer(rv).findViewById(R.id.tv_brvah_load_more_end).getVisibility() == View.VISIBLE);
        // 26 positions is every article plus the footer once paging has reached the end.
        assertEquals(26, rv.getAdapter().getItemCount());
    }

    @Test
    public void videoTabHoldsOnlyVideosInTheVideoLayout() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_main_video).performClick();
        TestSupport.settle();
        // After the video tab is tapped, its fragment is the second fragment in the manager. 7
        // positions is 6 videos plus the footer.
        RecyclerView rv = (RecyclerView) view(main.getSupportFragmentManager().getFragments().get(1), R.id.recyclerView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals(Arrays.asList(3, 7, 11, 15, 20, 24), ids(rv));
        assertEquals(Collections.nCopies(6, 5), types(rv, 6));
        assertEquals(View.VISIBLE, footer(rv).findViewById(R.id.tv_brvah_load_more_end).getVisibility());
    }

    @Test
    public void failedLoadMoreRetriesTheSamePageAndRefreshStartsOverSpinningTheHomeTab() throws Exception {
        HomeFragment home = openHome();
        RecyclerView rv = firstChannel(home);
        // api.base.url is pointed at port 1 on the loopback address so the next-page request fails
        // and the footer shows its fail view. The URL is restored in finally, before the retry.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            TestSupport.waitFor(() -> footer(rv).findViewById(R.id.tv_brvah_load_more_fail).isShown());
        } finally {
            System.setProperty("api.base.url", sServer.baseUrl());
        }
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        // The refresh layout is still enabled after the failed load.
        assertTrue(srl.isEnabled());
        // Tapping the failed footer asks for the same page again: the list ends as all 12 IDs,
        // none repeated and none skipped.
        footer(rv).performClick();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(CHANNEL_1, ids(rv));
        rv.scrollToPosition(0);
        // A refresh starts over from page one, back to 10 articles plus the footer.
        srl.autoRefresh();
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals(CHANNEL_1.subList(0, 10), ids(rv));
        // the home tab's icon turned (its level animates 0-10000)
        assertTrue(((TextView) home.getActivity().findViewById(R.id.rb_main_home)).getCompoundDrawables()[1].getLevel() > 0);
    }
}
