/*
 * Robolectric tests of the Mine tab against ServerTest's server: the figures, the rows each role
 * sees, the entry links, the banners and binding an invite code. openMine optionally signs in,
 * builds MainActivity, taps the Mine tab, waits for the fragment's refresh to end, then clears
 * started activities so each later next(...) sees only what a click started. The app, clip, field,
 * invite, next and clickInviteLinkInDialog helpers come from TeamMemberFragmentTest. Every test
 * here calls openMine, because close() destroys mMain.
 */
package com.lanvatra.xuanfenzhang.ui.mainmine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.BannerBean;
import com.lanvatra.xuanfenzhang.dialog.InviteDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.inputinvitecode.InputInviteCodeActivity;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragment;
import com.lanvatra.xuanfenzhang.ui.mymessage.MyMessageActivity;
import com.lanvatra.xuanfenzhang.ui.uploadhistory.UploadHistoryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.app;
import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.clickInviteLinkInDialog;
import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.clip;
import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.field;
import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.invite;
import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {

    /**
     * Main screen opened by openMine and destroyed in close().
     */
    private ActivityController<MainActivity> mMain;
    /**
     * The Mine fragment, found by its class-name tag after the tab tap.
     */
    private MineFragment mF;

    @After
    public void close() {
        mMain.pause().stop().destroy();
    }

    /** Opens the Mine tab as a user does and waits until its refresh has ended. */
    private void openMine(String mobile) {
        // A null mobile leaves the app signed out.
        if (mobile != null) {
            TestSupport.login(mobile, "123456");
        }
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        mMain.get().findViewById(R.id.rb_main_mine).performClick();
        mF = (MineFragment) mMain.get().getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // Waits for the fragment's view to exist and its SmartRefreshLayout to stop refreshing.
        // settle then lets the remaining callbacks run.
        TestSupport.waitFor(() -> mF.getView() != null && !((SmartRefreshLayout) view(R.id.smartRefreshLayout)).isRefreshing());
        TestSupport.settle();
        // Drops the activities started during start-up, so next(...) after a click returns that
        // click's activity.
        shadowOf(app()).clearNextStartedActivities();
    }

    private View view(int id) {
        return mF.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * settle runs the click's work, then the intent for target is taken through the shared next
     * helper.
     */
    private Intent click(int id, Class<?> target) {
        view(id).performClick();
        TestSupport.settle();
        return next(target);
    }

    private void assertShown(boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(shown ? View.VISIBLE : View.GONE, view(id).getVisibility());
        }
    }

    /**
     * Strips the server base URL so the checks compare page paths.
     */
    private String web(Intent intent) {
        return intent.getStringExtra("url").replace(sServer.baseUrl(), "");
    }

    private void clickBanner(int i) {
        // Banner's first child is its ViewPager. instantiateItem returns page i's view, which is
        // clicked directly without scrolling the banner.
        ViewPager vp = (ViewPager) ((Banner) view(R.id.banner)).getChildAt(0);
        ((View) vp.getAdapter().instantiateItem(vp, i)).performClick();
        TestSupport.settle();
    }

    @Test
    public void memberSeesOwnFiguresMemberRowsAndEntries() {
        openMine("13800000002");
        assertEquals("小明", text(R.id.tv_mine_nickname));
        assertEquals(app().getString(R.string.placeholder_member_id, "10002"), text(R.id.tv_mine_id));
        // data: incomes and shares of 10002 sum to 19.50, 4.60 of them shares, 5.00 withdrawn
        assertEquals("19.50", text(R.id.tv_mine_my_income_amount));
        assertEquals("4.60", text(R.id.tv_mine_forward_income_amount));
        // The balance 14.50 is the 19.50 total less the 5.00 withdrawn.
        assertEquals("14.50", text(R.id.tv_mine_balance_amount));
        // member: task centre, no agency list; no master yet: the invite-code row
        assertShown(true, R.id.cl_mine_item1, R.id.cl_mine_item2);
        assertShown(false, R.id.cl_mine_item9, R.id.cl_mine_item3);
        // The master ID stays INVISIBLE, not GONE, while there is no master.
        assertEquals(View.INVISIBLE, view(R.id.tv_mine_master_id).getVisibility());

        // Tapping the ID copies "10002" to the clipboard and confirms with a toast.
        view(R.id.tv_mine_id).performClick();
        assertEquals("10002", clip());
        assertEquals("ID已复制", ShadowToast.getTextOfLatestToast());

        // Upload history opens with from 1, and messages open at current_item 0.
        assertEquals(1, click(R.id.rl_mine_my_upload, UploadHistoryActivity.class).getIntExtra("from", 0));
        assertEquals(0, click(R.id.cl_mine_item5, MyMessageActivity.class).getIntExtra("current_item", -1));
        Intent feedback = click(R.id.cl_mine_item7, CommonWebActivity.class);
        assertEquals(app().getString(R.string.mine_feedback), feedback.getStringExtra("title"));
        assertEquals("page/feedback", web(feedback));
        assertEquals("page/face_to_face_invite", web(click(R.id.iv_mine_qrcode_invite, CommonWebActivity.class)));

        // banners of position 1: a web page, a tab switch, the invite dialog
        List<BannerBean.ListBean> banners = field(mF, MineFragment.class, "mBannerList");
        assertEquals(3, banners.size());
        // Banner 0 opens its web page with from 1003. Banner 2 opens the invite dialog, whose link
        // clickInviteLinkInDialog taps. Banner 1 switches to the member team tab.
        clickBanner(0);
        Intent page = next(CommonWebActivity.class);
        assertEquals(1003, page.getIntExtra("from", 0));
        assertEquals("page/banner?id=1", web(page));
        clickBanner(2);
        clickInviteLinkInDialog(mF);
        clickBanner(1);
        assertTrue(mMain.get().getSupportFragmentManager().findFragmentByTag(TeamMemberFragment.class.getName()).isVisible());
    }

    @Test
    public void agencySeesAgencyRowsAndBanners() {
        openMine("13800000001");
        assertEquals("星河代理", text(R.id.tv_mine_nickname));
        assertShown(true, R.id.cl_mine_item9);
        // no invite-code row: an agency can't bind a master
        assertShown(false, R.id.cl_mine_item1, R.id.cl_mine_item2, R.id.cl_mine_item3);
        // The agency gets 2 banners, and its push-list row opens page/agency_push_list.
        List<BannerBean.ListBean> banners = field(mF, MineFragment.class, "mBannerList");
        assertEquals(2, banners.size());
        assertEquals("page/agency_push_list", web(click(R.id.cl_mine_item9, CommonWebActivity.class)));
    }

    @Test
    public void signedOutRefreshEndsAndRowsFollowALaterSignIn() {
        // openMine waits for the refresh to end although user info is refused
        openMine(null);
        assertShown(false, R.id.cl_mine_item1, R.id.cl_mine_item9);
        // After a login and a 109 event, leaving the Mine tab and coming back brings in the
        // member's rows and nickname. waitFor covers the reload.
        TestSupport.login("13800000002", "123456");
        EventBusUtils.post(new MessageEvent(109));
        mMain.get().findViewById(R.id.rb_main_home).performClick();
        mMain.get().findViewById(R.id.rb_main_mine).performClick();
        TestSupport.waitFor(() -> view(R.id.cl_mine_item1).getVisibility() == View.VISIBLE);
        assertEquals("小明", text(R.id.tv_mine_nickname));
    }

    @Test
    public void inviteCodeIsCheckedThenBindsAndMineShowsTheMaster() {
        // signed out, inviting friends leads to login
        Activity out = Robolectric.buildActivity(InputInviteCodeActivity.class).setup().get();
        out.findViewById(R.id.tv_input_invite_code_invite).performClick();
        // Signed out, the invite button starts LoginActivity.
        next(LoginActivity.class);

        // This user has no master yet, so the invite-code row shows and the master row is hidden.
        openMine("13800000012");
        assertShown(true, R.id.cl_mine_item2);
        assertShown(false, R.id.cl_mine_item3);
        // The invite-code screen is built from the intent that the row's click started.
        InputInviteCodeActivity a = Robolectric.buildActivity(InputInviteCodeActivity.class,
                click(R.id.cl_mine_item2, InputInviteCodeActivity.class)).setup().get();
        // The invite button opens an InviteDialogFragment. Tapping its link puts the link returned
        // by invite(4) on the clipboard.
        a.findViewById(R.id.tv_input_invite_code_invite).performClick();
        TestSupport.settle();
        ((InviteDialogFragment) a.getSupportFragmentManager().getFragments().get(0)).getDialog()
                .findViewById(R.id.tv_invite_dialog_link).performClick();
        String link = invite(4).getInviteContentLink();
        TestSupport.waitFor(() -> link.equals(clip()));

        EditText code = a.findViewById(R.id.et_input_invite_code);
        View confirm = a.findViewById(R.id.tv_input_invite_code_confirm);
        // With the code empty, confirm is refused and the toast equals the field's hint.
        confirm.performClick();
        assertEquals(code.getHint().toString(), ShadowToast.getTextOfLatestToast());

        // An unknown code is refused by the server and the screen stays open.
        code.setText("NOPE");
        confirm.performClick();
        TestSupport.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // A valid code finishes the screen with RESULT_OK and a success toast.
        code.setText("M10011");
        confirm.performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String master = app().getString(R.string.placeholder_master_member_id, "10011");
        // Mine then shows the master row with 10011 and hides the invite-code row; waitFor covers
        // the refresh that brings this in.
        TestSupport.waitFor(() -> view(R.id.cl_mine_item3).getVisibility() == View.VISIBLE && master.equals(text(R.id.tv_mine_master_id)));
        assertShown(false, R.id.cl_mine_item2);
    }
}
