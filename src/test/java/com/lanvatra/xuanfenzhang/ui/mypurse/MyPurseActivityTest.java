/*
 * Robolectric test of the purse screen against the server data reached through sServer. Expected
 * totals are computed from that JSON and compared with the shown figures. The test then checks, in
 * turn, the marquee, the four income tabs and their fragments, the withdraw link, a balance reload
 * triggered by EventBus message 107, and pull-to-refresh. It changes the shared server data on the
 * way and puts the values back before it ends. countCalls wraps one server route in a counting
 * proxy through reflection.
 */
package com.lanvatra.xuanfenzhang.ui.mypurse;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.ShareIncomeBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.stubserver.StubServer;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.incomedetailcontribution.ContributionIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailintime.IntimeIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailothers.OthersIncomeFragment;
import com.lanvatra.xuanfenzhang.ui.incomedetailshare.ShareIncomeFragment;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyPurseActivityTest extends ServerTest {

    private static String text(MyPurseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sums amount over the incomes and shares arrays for member 10002; with today true, only
     * entries whose day is 0 count. For example, amounts 1.50 and 0.25 give 1.75, printed as
     * "1.75". setScale(2) without a rounding mode throws ArithmeticException if a sum has more
     * than two decimals.
     */
    private static BigDecimal earned(boolean today) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String key : new String[]{"incomes", "shares"}) {
            for (JsonElement e : sServer.data().getAsJsonArray(key)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("member_id").getAsInt() == 10002 && (!today || o.get("day").getAsInt() == 0)) {
                    sum = sum.add(o.get("amount").getAsBigDecimal());
                }
            }
        }
        return sum.setScale(2);
    }

    private static List<?> rows(Object fragment) {
        try {
            // getDeclaredField does not search superclasses, so mDatas must be declared in the
            // fragment's own class, not in a base class.
            Field f = fragment.getClass().getDeclaredField("mDatas");
            f.setAccessible(true);
            return (List<?>) f.get(fragment);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Counts the server stand-in's answers to one route from here on. */
    @SuppressWarnings("unchecked")
    private static AtomicInteger countCalls(String key) throws ReflectiveOperationException {
        // Swaps the entry for key in StubServer's private mApi map for a dynamic proxy of the
        // nested Route interface; the proxy counts each call and then forwards it to the route
        // that was there before. The proxy stays in the map after the method returns.
        Field f = StubServer.class.getDeclaredField("mApi");
        f.setAccessible(true);
        Map<String, Object> api = (Map<String, Object>) f.get(sServer);
        Object route = api.get(key);
        Class<?> type = Class.forName(StubServer.class.getName() + "$Route");
        AtomicInteger calls = new AtomicInteger();
        api.put(key, Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            calls.incrementAndGet();
            // Route is not public, so its methods can only be invoked reflectively after
            // setAccessible.
            m.setAccessible(true);
            try {
                return m.invoke(route, args);
            } catch (InvocationTargetException e) {
                // Rethrows the route's own exception instead of the reflective wrapper, so the
                // server sees the same failure as with the unwrapped route.
                throw e.getCause();
            }
        }));
        return calls;
    }

    @Test
    public void showsFiguresMarqueeAndPagesThenReloads() throws ReflectiveOperationException {
        TestSupport.login("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyIncome(app);
        ActivityController<MyPurseActivity> c = Robolectric.buildActivity(MyPurseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MyPurseActivity a = c.get();
        // The expected total is computed before waiting, and the wait lasts until the total field
        // shows exactly that string.
        String total = earned(false).toPlainString();
        TestSupport.waitFor(() -> total.equals(text(a, R.id.tv_my_purse_total_income)));
        assertEquals(earned(true).toPlainString(), text(a, R.id.tv_my_purse_today_income));
        // The current balance is the total earned minus 5.00, the withdrawn amount the test puts
        // back after the 107 step.
        assertEquals(earned(false).subtract(new BigDecimal("5.00")).toPlainString(), text(a, R.id.tv_my_purse_current_balance));

        AdapterViewFlipper flipper = a.findViewById(R.id.adapterViewFlipper);
        // The marquee adapter must hold 5 items, and its first item must be the first announcement
        // string in the server data.
        TestSupport.waitFor(() -> flipper.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_marquee_container).getVisibility());
        assertEquals(sServer.data().getAsJsonArray("announcements").get(0).getAsString(), flipper.getAdapter().getItem(0));

        TabLayout tabs = a.findViewById(R.id.tabLayout);
        String[] titles = a.getResources().getStringArray(R.array.income_detail_tabs);
        Class<?>[] classes = {IntimeIncomeFragment.class, ShareIncomeFragment.class, ContributionIncomeFragment.class, OthersIncomeFragment.class};
        ViewPager vp = a.findViewById(R.id.viewPager);
        Fragment[] pages = new Fragment[4];
        // For each of the four tabs, checks the title from income_detail_tabs, the fragment class
        // in the order Intime, Share, Contribution, Others, the argument from equal to 1002, and
        // that the fragment's own refresh layout is disabled.
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
            pages[i] = ((FragmentPagerAdapter) vp.getAdapter()).getItem(i);
            assertEquals(classes[i], pages[i].getClass());
            assertEquals(1002, pages[i].getArguments().getInt("from"));
            assertFalse(pages[i].getView().findViewById(R.id.smartRefreshLayout).isEnabled());
        }

        a.findViewById(R.id.tv_my_purse_withdraw).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        // The withdraw button opens CommonWebActivity with a url extra ending in
        // page/withdraw_center.
        assertTrue(web.getStringExtra("url").endsWith("page/withdraw_center"));

        // 107: the balance changed elsewhere
        JsonObject user = sServer.data().getAsJsonArray("users").get(1).getAsJsonObject();
        // Index 1 of users is taken as member 10002's record. Raising withdrawn to 6.00 and
        // posting event 107 must make the screen show total minus 6.00.
        user.addProperty("withdrawn", "6.00");
        EventBusUtils.post(new MessageEvent(107));
        String balance = earned(false).subtract(new BigDecimal("6.00")).toPlainString();
        TestSupport.waitFor(() -> balance.equals(text(a, R.id.tv_my_purse_current_balance)));
        // Puts withdrawn back to 5.00 for the rest of the test.
        user.addProperty("withdrawn", "5.00");

        // pull-to-refresh reloads the page shown, once
        AtomicInteger calls = countCalls("GET income_detail/list");
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> calls.get() > 0);
        // The count is checked only after settle, so a second request arriving late would still be
        // counted; only the income_detail/list route is wrapped.
        TestSupport.settle();
        assertEquals(1, calls.get());
        vp.setCurrentItem(1);
        // Switching to the shares tab loads its first page of 10 rows.
        TestSupport.waitFor(() -> rows(pages[1]).size() == 10);
        // The copy of the first share gets article_id 13 and a datetime later than the others. The
        // wait expects it at row 0 of the shares tab, so the second refresh must reload the tab
        // now shown, not tab 0.
        JsonObject sh = sServer.data().getAsJsonArray("shares").get(0).getAsJsonObject().deepCopy();
        sh.addProperty("article_id", 13);
        sh.addProperty("datetime", "2999-01-01 00:00:00");
        sServer.data().getAsJsonArray("shares").add(sh);
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> ((ShareIncomeBean.ListBean) rows(pages[1]).get(0)).getArticleId() == 13);
        // Removes the added share again so the shares array is back to its earlier contents.
        sServer.data().getAsJsonArray("shares").remove(sh);
        c.pause().stop().destroy();
    }
}
