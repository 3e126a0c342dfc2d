/*
 * Robolectric tests for ApprenticeDeatilActivity, opened with a member id and level through
 * ActivityManagers.startApprenticeDetail and then built from the intent that call started. signIn
 * logs in before each test, and close destroys the controller that open stores. One test checks
 * the header amounts, award progress, tab paging, id copying and the avatar link for level "101".
 * The other checks that level "102" shows no award views.
 */
package com.lanvatra.xuanfenzhang.ui.memberapprenticedetail;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.ui.memberinfo.MemberInfoActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.lanvatra.xuanfenzhang.TestSupport.loadMore;
import static com.lanvatra.xuanfenzhang.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApprenticeDeatilActivityTest extends ServerTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private ActivityController<ApprenticeDeatilActivity> mController;

    @Before
    public void signIn() {
        TestSupport.login("13800000002", "123456");
    }

    @After
    public void close() {
        mController.pause().stop().destroy();
    }

    /**
     * The activity is built from the captured intent, so it gets the same extras that
     * startApprenticeDetail writes.
     */
    private ApprenticeDeatilActivity open(String memberId, String level) {
        ActivityManagers.startApprenticeDetail(mApp, memberId, level);
        mController = Robolectric.buildActivity(ApprenticeDeatilActivity.class, shadowOf(mApp).getNextStartedActivity()).setup();
        return mController.get();
    }

    private static String text(ApprenticeDeatilActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLevelShowsAwardProgressAndPagesRecords() {
        ApprenticeDeatilActivity a = open("10003", "101");
        // The header loads asynchronously, so the test waits until both the total amount and the
        // progress view are ready.
        TestSupport.waitFor(() -> "4.80元".equals(text(a, R.id.tv_apprentice_detail_contribution_total_amount))
                && a.findViewById(R.id.tv_apprentice_detail_invitation_award_progress).getVisibility() == View.VISIBLE);
        assertEquals("0.30元", text(a, R.id.tv_apprentice_detail_contribution_today_amount));
        assertEquals("8.00元", text(a, R.id.tv_apprentice_detail_award_4));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_apprentice_detail_progress_fg_point_4).getVisibility());
        View total = a.findViewById(R.id.tv_apprentice_detail_tab_total);
        total.performClick();
        // This rows comes from TestSupport and yields a row count that is compared with ints,
        // unlike the list-returning helper in TeamMemberFragmentTest.
        TestSupport.waitFor(() -> rows(a.mRv) == 10);
        assertEquals("4.80", text(a, R.id.tv_apprentice_detail_tab_info_total_amount));
        // The views are captured before paging so the tab switch and the later clicks use the same
        // instances.
        View id = a.findViewById(R.id.tv_apprentice_detail_id);
        View avatar = a.findViewById(R.id.iv_apprentice_detail_avatar);
        View today = a.findViewById(R.id.tv_apprentice_detail_tab_today);
        TextView info = a.findViewById(R.id.tv_apprentice_detail_tab_info_total_amount);
        loadMore(a.mRv, 12);

        // Changes from the total tab (10) to the today tab (1) while paging. The tab info must
        // then show the today amount.
        TestSupport.switchTabDuringLoadMore(a.mRv, a.mSrl, total, 10, today, 1);
        assertEquals("0.30", info.getText().toString());

        // Clicking the id copies the member id to the clipboard, and clicking the avatar opens
        // MemberInfoActivity for the same member.
        id.performClick();
        assertEquals("10003", mApp.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        avatar.performClick();
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10003", intent.getStringExtra("member_id"));
    }

    @Test
    public void secondLevelHasNoAwardHeader() {
        ApprenticeDeatilActivity a = open("10007", "102");
        TestSupport.waitFor(() -> "阿杰".equals(text(a, R.id.tv_apprentice_detail_nickname))
                && "0.60元".equals(text(a, R.id.tv_apprentice_detail_contribution_total_amount)));
        // Level "102" lays out no award views at all, so findViewById returns null rather than a
        // hidden view.
        assertNull(a.findViewById(R.id.tv_apprentice_detail_award_0));
        assertNull(a.findViewById(R.id.tv_apprentice_detail_invitation_award_progress));
    }
}
