/*
 * Robolectric tests for TeamMemberFragment, plus public static helpers that TeamAgencyFragmentTest
 * imports. openTeam builds MainActivity, shows the team page and returns the requested fragment.
 * find, text and click look up views in the BaseQuickAdapter header, which they read by
 * reflection, while rv, rows, scrollToEnd and clickRow act on the list itself. next, clip and
 * waitToast check started activities, the clipboard and toasts. The static sMain holds the one
 * MainActivity controller per test, and both test classes destroy it in close.
 */
package com.lanvatra.xuanfenzhang.ui.mainteammember;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.base.BaseMvpFragment;
import com.lanvatra.xuanfenzhang.bean.AccountDetailBean;
import com.lanvatra.xuanfenzhang.bean.InviteBean;
import com.lanvatra.xuanfenzhang.bean.TeamMemberBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.ui.mainmine.MineFragment;
import com.lanvatra.xuanfenzhang.ui.memberapprenticedetail.ApprenticeDeatilActivity;
import com.lanvatra.xuanfenzhang.ui.memberincomerecord.IncomeRecordActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamMemberFragmentTest extends ServerTest {

    /**
     * Static so the shared helpers and the other test class reach the same controller. Each
     * openTeam call overwrites it.
     */
    public static ActivityController<MainActivity> sMain;
    private TeamMemberFragment mF;

    @After
    public void close() {
        sMain.pause().stop().destroy();
    }

    /**
     * Logs in first only when mobile is non-null. The fragment is looked up by a tag equal to the
     * class's full name.
     */
    public static <T extends Fragment> T openTeam(String mobile, Class<T> cls) {
        if (mobile != null) {
            TestSupport.login(mobile, "123456");
        }
        sMain = Robolectric.buildActivity(MainActivity.class).setup();
        sMain.get().showTeamFragment();
        // settle lets pending startup work finish. Activities started during setup are then
        // cleared, so later next calls see only launches the test itself triggers.
        TestSupport.settle();
        shadowOf(app()).clearNextStartedActivities();
        return cls.cast(sMain.get().getSupportFragmentManager().findFragmentByTag(cls.getName()));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, Class<?> cls, String name) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes mPerPage on BaseMvpFragment when view is a Fragment, and on BaseMvpActivity
     * otherwise. For example, perPage(a, 3) before a refresh makes the income record list come
     * back with three rows.
     */
    public static void perPage(Object view, int n) throws Exception {
        java.lang.reflect.Field f = (view instanceof Fragment ? BaseMvpFragment.class : BaseMvpActivity.class)
                .getDeclaredField("mPerPage");
        f.setAccessible(true);
        f.setInt(view, n);
    }

    public static RecyclerView rv(Fragment f) {
        // Expects the fragment's view to exist already and to contain a list with id recyclerView.
        return f.getView().findViewById(R.id.recyclerView);
    }

    public static <T> List<T> rows(RecyclerView rv) {
        // Returns the adapter's own data list rather than a copy, so callers can watch it grow.
        return field(rv.getAdapter(), BaseQuickAdapter.class, "mData");
    }

    public static View find(Fragment f, int id) {
        // Searches only the header layout, so an id outside the header gives null, and text or
        // click then throw.
        return ((View) field(rv(f).getAdapter(), BaseQuickAdapter.class, "mHeaderLayout")).findViewById(id);
    }

    public static String text(Fragment f, int id) {
        return ((TextView) find(f, id)).getText().toString();
    }

    public static void click(Fragment f, int id) {
        find(f, id).performClick();
        // settle after the click lets asynchronous loads and navigation complete before the caller
        // asserts.
        TestSupport.settle();
    }

    public static void scrollToEnd(RecyclerView rv) {
        // Scrolls to the last adapter position so the end of the list, including the load-more
        // view, is laid out.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        TestSupport.settle();
    }

    public static void clickRow(RecyclerView rv, int position) {
        // The scroll and settle are needed because findViewHolderForAdapterPosition returns null
        // for a position that has not been laid out.
        rv.scrollToPosition(position);
        TestSupport.settle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    public static ViewPager banner(Fragment f) {
        // Takes the Banner's first child to be its ViewPager.
        return (ViewPager) ((Banner) find(f, R.id.banner)).getChildAt(0);
    }

    public static void clickBanner(Fragment f, int i) {
        ViewPager vp = banner(f);
        ((View) vp.getAdapter().instantiateItem(vp, i)).performClick();
        TestSupport.settle();
    }

    public static Intent next(Class<?> cls) {
        // Consumes the next started intent, so successive calls check launches in order. If
        // nothing was started the intent is null and the test fails on getComponent.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static InviteBean invite(int type) {
        // Calls the invite API directly and blocks for the first response, giving the expected
        // values the UI should show for the given type.
        return RetrofitManager.getInstance().createService(ApiService.class).invite(type).blockingFirst().getData();
    }

    public static String clip() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns null while the clipboard is empty, so waits that compare against it simply keep
        // polling.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : null;
    }

    public static void clickInviteLinkInDialog(Fragment f) {
        // Expects the invite dialog to be the fragment's first child fragment, so a banner click
        // must have opened it beforehand.
        InviteDialogFragment d = (InviteDialogFragment) f.getChildFragmentManager().getFragments().get(0);
        d.getDialog().findViewById(R.id.tv_invite_dialog_link).performClick();
        String link = invite(4).getInviteContentLink();
        TestSupport.waitFor(() -> link.equals(clip()));
    }

    public static void waitToast(int resId) {
        TestSupport.waitFor(() -> app().getString(resId).equals(ShadowToast.getTextOfLatestToast()));
        // The reset stops a later waitToast from matching this same toast.
        ShadowToast.reset();
    }

    @Test
    public void showsFiguresBannerSkillAndPagesFriends() throws Exception {
        mF = openTeam("13800000002", TeamMemberFragment.class);
        TestSupport.waitFor(() -> "9.10".equals(text(mF, R.id.tv_team_member_contribution_total_amount)));
        assertEquals("1.80", text(mF, R.id.tv_team_member_contribution_today_amount));
        assertEquals("1.40", text(mF, R.id.tv_team_member_contribution_yestertoday_amount));
        assertEquals(3, banner(mF).getAdapter().getCount());
        List<TeamMemberBean.ListBean> rows = rows(rv(mF));
        // Before any tab is clicked, the first row is of item type 0 and carries the skill image.
        assertEquals(0, rows.get(0).getItemType());
        assertTrue(rows.get(0).getEarning_skill().endsWith("img/70.png"));

        // With a page size of 3, the friends tab holds one summary row plus three friends, 4 rows
        // in all. The loads then expect 7 and 9 rows, and the end view must show after 9.
        perPage(mF, 3);
        click(mF, R.id.tv_team_member_tab_friends);
        TestSupport.waitFor(() -> rows.size() == 4);
        TeamMemberBean.ListBean sum = rows.get(0);
        assertEquals("1: 4 4 8 1.80", sum.getItemType() + ": " + sum.getFirstFriendTotal() + " "
                + sum.getSecondFriendTotal() + " " + sum.getFriendTotal() + " " + sum.getTodayTotal());
        for (int size : new int[]{7, 9}) {
            TestSupport.loadMore(rv(mF), size);
        }
        scrollToEnd(rv(mF));
        assertEquals(View.VISIBLE, rv(mF).findViewById(R.id.tv_brvah_load_more_end).getVisibility());
        assertEquals("10010", rows.get(8).getMember_id());

        clickRow(rv(mF), 1);
        // Row 1 starts nothing, while row 6 opens the apprentice detail with a String level extra.
        assertNull(shadowOf(app()).getNextStartedActivity());
        clickRow(rv(mF), 6);
        Intent intent = next(ApprenticeDeatilActivity.class);
        assertEquals("10007 102", intent.getStringExtra("member_id") + " " + intent.getStringExtra("level"));
    }

    @Test
    public void bannerOpensWebSwitchesTabAndInvites() {
        JsonObject tabBanner = sServer.data().getAsJsonArray("banners").get(1).getAsJsonObject();
        tabBanner.addProperty("url", "1003");
        mF = openTeam("13800000002", TeamMemberFragment.class);
        tabBanner.addProperty("url", "1002");
        clickBanner(mF, 0);
        assertTrue(next(CommonWebActivity.class).getStringExtra("url").endsWith("page/banner?id=1"));
        clickBanner(mF, 1);
        // The second banner moves MainActivity from this fragment to MineFragment instead of
        // starting an activity.
        assertTrue(mF.isHidden());
        assertFalse(sMain.get().findFragment(MineFragment.class).isHidden());
        clickBanner(mF, 2);
        clickInviteLinkInDialog(mF);
    }

    @Test
    public void invitesCopyLinkShareToQqAndGuideMoments() {
        mF = openTeam("13800000002", TeamMemberFragment.class);
        click(mF, R.id.tv_invite_link);
        waitToast(R.string.toast_invite_link_to_clipboard);
        assertEquals(invite(4).getInviteContentLink(), clip());

        click(mF, R.id.tv_invite_qq_friends);
        // With no app able to take the send intent, the click only toasts. Registering a
        // ResolveInfo for ACTION_SEND text/plain with that package lets the next click start the
        // share intent.
        waitToast(R.string.toast_qq_not_installed);
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "ShareActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq"), qq);
        click(mF, R.id.tv_invite_qq_friends);
        TestSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND + " com.tencent.mobileqq", sent.getAction() + " " + sent.getPackage());
        // The shared text must contain the url returned for invite type 3.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(invite(3).getUrl()));

        click(mF, R.id.tv_invite_wx_moments);
        // While showThirdAppDialog is on, the click shows a dialog. After the flag is set to 0 it
        // toasts instead, and the flag is then put back to 1.
        TestSupport.waitFor(() -> mF.getChildFragmentManager().findFragmentByTag("ThirdAppDialogFragment") != null);
        JsonObject wx = sServer.data().getAsJsonObject("config").getAsJsonObject("wx_app");
        wx.addProperty("showThirdAppDialog", 0);
        click(mF, R.id.tv_invite_wx_moments);
        waitToast(R.string.toast_wx_not_installed);
        wx.addProperty("showThirdAppDialog", 1);
    }

    @Test
    public void signedOutOpensLoginAndLoginEventsReload() {
        mF = openTeam(null, TeamMemberFragment.class);
        // The friends tab id appears twice, so a repeated tap also goes to login while signed out.
        // Each click must start exactly one LoginActivity.
        int[] ids = {R.id.tv_invite_link, R.id.tv_team_member_contribution_total, R.id.tv_team_member_tab_friends,
                R.id.tv_team_member_tab_friends};
        for (int id : ids) {
            click(mF, id);
            next(LoginActivity.class);
        }
        clickBanner(mF, 2);
        next(LoginActivity.class);

        List<TeamMemberBean.ListBean> rows = rows(rv(mF));
        TestSupport.login("13800000002", "123456");
        // After login, each posted event reloads the header and list for whichever account is now
        // stored, as the two different sets of expected figures show.
        EventBusUtils.post(new MessageEvent(109));
        TestSupport.waitFor(() -> "9.10".equals(text(mF, R.id.tv_team_member_contribution_total_amount))
                && rows.size() == 9 && rows.get(0).getFriendTotal() == 8);
        TestSupport.login("13800000003", "123456");
        EventBusUtils.post(new MessageEvent(111));
        TestSupport.waitFor(() -> "0.60".equals(text(mF, R.id.tv_team_member_contribution_total_amount))
                && rows.size() == 3 && rows.get(0).getFriendTotal() == 2);
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void contributionOpensPagedIncomeRecord() throws Exception {
        mF = openTeam("13800000002", TeamMemberFragment.class);
        click(mF, R.id.tv_team_member_contribution_today);
        // Robolectric only records the started intent, so the income record activity is built from
        // it by hand.
        ActivityController<IncomeRecordActivity> c = Robolectric.buildActivity(IncomeRecordActivity.class,
                next(IncomeRecordActivity.class)).setup();
        IncomeRecordActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<AccountDetailBean.ListBean> rows = rows(rv);
        TestSupport.waitFor(() -> rows.size() == 4);
        assertEquals("贡献收益记录", ((TextView) a.findViewById(R.id.tv_action_bar_title)).getText().toString());
        assertEquals("徒弟贡献 0.80", rows.get(0).getTitle() + " " + rows.get(0).getAmount());
        // With a page size of 3, the refresh returns 3 rows, and scrolling to the end loads the
        // remaining one, for 4.
        perPage(a, 3);
        ((SmartRefreshLayout) a.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> rows.size() == 3);
        scrollToEnd(rv);
        TestSupport.waitFor(() -> rows.size() == 4);
        assertEquals("0.40", rows.get(3).getAmount());
        // This controller is not sMain, so close would not destroy it.
        c.pause().stop().destroy();
    }
}
