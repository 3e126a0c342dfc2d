/*
 * Drives the contribution preview screen against the test server while signed in as an agency
 * account, checking the totals each period page shows and the custom date range dialog. Each test
 * starts from a fresh activity built in open and torn down in close, so no page or dialog state
 * carries over between tests. The helpers work in order: page switches the pager and looks up the
 * page fragment, pick fills and submits the range dialog, and expectSums waits for totals that
 * arrive asynchronously.
 */
package com.lanvatra.xuanfenzhang.ui.agencycontributionpreview;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContributionPreviewActivityTest extends ServerTest {

    private ActivityController<ContributionPreviewActivity> mController;
    private ContributionPreviewActivity mActivity;

    @Before
    public void open() {
        // The login is saved before setup, so the requests the activity sends while it is being
        // created already carry it.
        TestSupport.login("13800000001", "123456");
        ActivityManagers.startContributionPreview(RuntimeEnvironment.getApplication(), null);
        // The intent is taken back from the shadow application, so the activity gets exactly the
        // extras ActivityManagers put in it. setup then runs create, start and resume.
        mController = Robolectric.buildActivity(ContributionPreviewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        mActivity = mController.get();
    }

    @After
    public void close() {
        mController.pause().stop().destroy();
    }

    private Fragment page(int position) {
        mActivity.mVp.setCurrentItem(position);
        TestSupport.settle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The settle
        // before this lookup gives the pager time to attach a page it has just created; without it
        // the lookup can return null.
        return mActivity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_contributon_preview + ":" + position);
    }

    private static void expectSums(View page, String members, String times) {
        TextView tvTimes = page.findViewById(R.id.tv_contribution_preview_page_contribution_time);
        // The poll waits on the times field only. Members is read once, after times matches, so
        // both values are taken from the same answer.
        TestSupport.waitFor(() -> times.equals(tvTimes.getText().toString()));
        assertEquals(members, ((TextView) page.findViewById(R.id.tv_contribution_preview_page_member_number)).getText().toString());
    }

    /**
     * DatePicker months start at zero, so getMonthValue() - 1 turns March (3) into 2. Clicking
     * complete submits the two dates.
     */
    private static void pick(Dialog dialog, LocalDate start, LocalDate end) {
        ((DatePicker) dialog.findViewById(R.id.dp_date_range_start)).updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        ((DatePicker) dialog.findViewById(R.id.dp_date_range_end)).updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        dialog.findViewById(R.id.tv_date_range_complete).performClick();
    }

    @Test
    public void periodTabsShowAgencySums() {
        expectSums(page(0).getView(), "6人", "21次");
        expectSums(page(2).getView(), "10人", "80次");
        // Opening page 3 and then going back to page 0 checks that the tab strip gets its
        // first-tab background again. Constant states are compared because each getDrawable call
        // returns a new instance.
        page(3);
        page(0);
        assertEquals(mActivity.getDrawable(R.drawable.shape_common_solid_white_corners_bl10_br10).getConstantState(),
                mActivity.mTl.getBackground().getConstantState());
    }

    @Test
    public void dateRangeLoadsItsSumsAndRefusesReversedRange() {
        Fragment page = page(3);
        View range = page.getView();
        range.findViewById(R.id.tv_contribution_preview_page_select_date_range).performClick();
        TestSupport.settle();
        // The range dialog sits in the page's child fragment manager under this tag, not in the
        // activity's fragment manager.
        Dialog dialog = ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("ContributionPreviewPageFragment2")).getDialog();
        LocalDate today = LocalDate.now();
        LocalDate from = today.minusDays(2);
        // The start is today and the end is two days earlier, so the range is reversed. The screen
        // must show a toast and keep the dialog open.
        pick(dialog, today, from);
        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        pick(dialog, from, today);
        expectSums(range, "9人", "53次");
        // The label joins the two dates in LocalDate's ISO yyyy-MM-dd form around the separator.
        assertEquals(from + " 至 " + today, ((TextView) range.findViewById(R.id.tv_contribution_preview_page_date_range)).getText().toString());
    }
}
