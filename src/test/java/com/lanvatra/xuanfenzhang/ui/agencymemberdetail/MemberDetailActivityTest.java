/*
 * Opens the member detail screen through the app's own start helpers and checks its header totals,
 * its paged contribution list, the avatar popup, copying the ID, and the member list it links to.
 * Each screen is taken from the intent the previous step queued and built with next, which checks
 * the target class and records the controller. close then destroys every recorded controller,
 * including screens opened from other screens. A test signs in before its first screen is built.
 */
package com.lanvatra.xuanfenzhang.ui.agencymemberdetail;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.MemberDetailContributionBean;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.ui.agencymemberlist.MemberListActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.lanvatra.xuanfenzhang.TestSupport.loadMore;
import static com.lanvatra.xuanfenzhang.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest extends ServerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built in a test, in order, so close can destroy all of them.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : mControllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Takes the most recently queued start intent, so it must be called right after the action
     * that starts the screen. If nothing was queued, intent is null and the next line throws. The
     * class-name check stops a test from quietly driving the wrong screen.
     */
    private <T extends Activity> T next(Class<T> cls) {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void headerAndContributionTabsPage() {
        TestSupport.login("13800000001", "123456");
        // Opens member 10003 with contribution type 104, the two values the detail request is made
        // with.
        ActivityManagers.startMemberDetail(mApp, "10003", 104);
        MemberDetailActivity a = next(MemberDetailActivity.class);
        TextView times = a.findViewById(R.id.tv_team_agency_member_contribution_times);
        // The first page holds 10 rows, and the times header fills in from its own request, so the
        // test waits for both.
        TestSupport.waitFor(() -> rows(a.mRv) == 10 && "54次".equals(times.getText().toString()));
        assertEquals("54次", text(a, R.id.tv_member_detail_contribution_total_amount));
        View today = a.findViewById(R.id.tv_team_agency_tab_contribution_today);
        View total = a.findViewById(R.id.tv_team_agency_tab_contribution_total);
        // The second page adds 2 rows (10 to 12), and loadMore also requires that they arrive as
        // insertions.
        loadMore(a.mRv, 12);
        // a row without a start date, bound to a holder that showed another row's date, shows none
        TestSupport.settle();
        // Position 11 is the last row of the second page, bound with a real date. Binding an empty
        // bean to the same holder must clear that text, not leave the earlier row's date showing.
        BaseViewHolder holder = (BaseViewHolder) a.mRv.findViewHolderForAdapterPosition(11);
        TextView time = holder.getView(R.id.tv_member_detail_item_time);
        assertNotEquals("", time.getText().toString());
        ((MemberDetailAdapter) a.mRv.getAdapter()).convert(holder, new MemberDetailContributionBean.ListBean());
        assertEquals("", time.getText().toString());

        // The total tab has 10 rows and the today tab has 1. The switch happens while the total
        // tab's next page is still pending, and the times header must then show the today count.
        TestSupport.switchTabDuringLoadMore(a.mRv, a.mSrl, total, 10, today, 1);
        assertEquals("3次", times.getText().toString());
    }

    @Test
    public void popupShowsTimesAndIdIsCopied() {
        TestSupport.login("13800000001", "123456");
        ActivityManagers.startAgencyApprenticeDetail(mApp, "10003");
        MemberDetailActivity a = next(MemberDetailActivity.class);
        View avatar = a.findViewById(R.id.iv_member_detail_avatar);
        // The popup can appear before the detail answer arrives. The poll therefore clicks again
        // each round, so the popup is filled with the latest data before its text is checked.
        avatar.performClick();
        PopupWindow pw = shadowOf(mApp).getLatestPopupWindow();
        TextView regist = pw.getContentView().findViewById(R.id.tv_member_detail_regist_time);
        TextView login = pw.getContentView().findViewById(R.id.tv_member_detail_last_login_time);
        TestSupport.waitFor(() -> {
            avatar.performClick();
            return ("注册时间：" + LocalDate.now().minusDays(20) + " 10:05:00").equals(regist.getText().toString());
        });
        String before = login.getText().toString();
        assertEquals("最后登录：" + LocalDate.now() + " 09:10:00", before);
        pw.getContentView().findViewById(R.id.iv_member_detail_close).performClick();
        // Signing in as another account through the API, without saving it, makes the server
        // report a new last-login time. After the refresh the popup must show that new time.
        RetrofitManager.getInstance().createService(ApiService.class).login("13800000003", "123456").blockingFirst();
        a.mSrl.autoRefresh();
        TestSupport.waitFor(() -> {
            avatar.performClick();
            return !before.equals(login.getText().toString());
        });

        // Clicking the ID copies the bare ID to the clipboard and confirms with a toast.
        a.findViewById(R.id.tv_member_detail_id).performClick();
        assertEquals("10003", mApp.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("ID：10003 已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberListPagesAndOpensRowDetail() {
        TestSupport.login("13800000015", "123456");
        ActivityManagers.startAgencyApprenticeDetail(mApp, "10016");
        MemberDetailActivity detail = next(MemberDetailActivity.class);
        // The member count is loaded asynchronously, so the test waits for it before opening the
        // list.
        TestSupport.waitFor(() -> "11人".equals(text(detail, R.id.tv_member_detail_total_member_number)));
        detail.findViewById(R.id.tv_member_detail_total_member).performClick();
        RecyclerView rv = next(MemberListActivity.class).findViewById(R.id.rv_member_list);
        TestSupport.waitFor(() -> rows(rv) == 10);
        loadMore(rv, 11);
        // Position 10 is the single row of the second page. Its tap must open the detail with that
        // row's ID and type 101.
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = next(MemberDetailActivity.class).getIntent();
        assertEquals("10027", intent.getStringExtra("member_id"));
        assertEquals(101, intent.getIntExtra("contribution_type", 0));
    }
}
