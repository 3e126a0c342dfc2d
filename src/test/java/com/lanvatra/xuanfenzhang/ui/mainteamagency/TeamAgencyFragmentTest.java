/*
 * Robolectric tests that open TeamAgencyFragment inside MainActivity against the server that
 * ServerTest supplies, reading its header views and list rows through the static helpers imported
 * from TeamMemberFragmentTest. Each test starts with openTeam, which stores the activity
 * controller in the shared sMain that close destroys afterward. The tests cover the statistics
 * header and contribution tabs with paging and row clicks, the entry links, banner and invite
 * dialog, and the signed-out path followed by a reload after login.
 */
package com.lanvatra.xuanfenzhang.ui.mainteamagency;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.TeamAgencyListBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.agencycontributionpreview.ContributionPreviewActivity;
import com.lanvatra.xuanfenzhang.ui.agencymemberdetail.MemberDetailActivity;
import com.lanvatra.xuanfenzhang.ui.agencymymember.MyMemberDetailActivity;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TeamAgencyFragmentTest extends ServerTest {

    /**
     * Set by each test through openTeam, and read by info and selected.
     */
    private TeamAgencyFragment mF;

    @After
    public void close() {
        // sMain is the static controller that openTeam assigned. Destroying it after every test
        // means the next openTeam builds a fresh MainActivity.
        sMain.pause().stop().destroy();
    }

    /**
     * Joins the tab info member count and contribution times with one space, so one assertion
     * checks both halves, as in the expected value "会员数 6 21次".
     */
    private String info() {
        return text(mF, R.id.tv_team_agency_tab_info_member_numbers) + " "
                + text(mF, R.id.tv_team_agency_member_contribution_times);
    }

    /**
     * A tab counts as selected when its text colour equals colorPrimary. find looks only inside
     * the adapter header, so tabId must be a header view.
     */
    private boolean selected(int tabId) {
        return ((TextView) find(mF, tabId)).getCurrentTextColor() == ContextCompat.getColor(app(), R.color.colorPrimary);
    }

    @Test
    public void showsStatisticsAndPagesContributionTabs() {
        mF = openTeam("13800000001", TeamAgencyFragment.class);
        // The adapter's mData list is read once by reflection, and the waits below keep polling
        // this same reference.
        List<TeamAgencyListBean.ListBean> rows = rows(rv(mF));
        // Data arrives asynchronously, so the test waits for both the header total and the six
        // first-tab rows before asserting anything.
        TestSupport.waitFor(() -> "112".equals(text(mF, R.id.tv_team_agency_contribution_total_times)) && rows.size() == 6);
        assertEquals("2 5 13", text(mF, R.id.tv_team_agency_today_new_member_number) + " "
                + text(mF, R.id.tv_team_agency_today_active_number) + " " + text(mF, R.id.tv_team_agency_my_member_number));
        assertEquals("会员数 6 21次", info());
        assertEquals("10010", rows.get(0).getMemberId());

        click(mF, R.id.tv_team_agency_tab_contribution_total);
        // Switching to the total tab reloads both the list, which now shows ten rows, and the tab
        // info line.
        TestSupport.waitFor(() -> rows.size() == 10 && "会员数 11 112次".equals(info()));
        assertTrue(selected(R.id.tv_team_agency_tab_contribution_total) && !selected(R.id.tv_team_agency_tab_contribution_today));
        TestSupport.loadMore(rv(mF), 11);
        // After further pages load, scrolling to the end must show the load-more-end view, so no
        // further page is offered.
        scrollToEnd(rv(mF));
        assertEquals(View.VISIBLE, rv(mF).findViewById(R.id.tv_brvah_load_more_end).getVisibility());

        clickRow(rv(mF), 1);
        Intent intent = next(MemberDetailActivity.class);
        // A row click passes the member id as a String extra and the contribution type as an int
        // extra.
        assertEquals("10003 104", intent.getStringExtra("member_id") + " " + intent.getIntExtra("contribution_type", 0));

        // Changes tab from total to today while paging is in progress, passing the counts 10 and 6
        // for the two tabs. Afterwards the tab info must again show the today figures.
        TestSupport.switchTabDuringLoadMore(rv(mF), mF.mSrl, find(mF, R.id.tv_team_agency_tab_contribution_total), 10,
                find(mF, R.id.tv_team_agency_tab_contribution_today), 6);
        assertEquals("会员数 6 21次", info());
    }

    @Test
    public void entriesBannerAndInvite() {
        mF = openTeam("13800000001", TeamAgencyFragment.class);
        click(mF, R.id.tv_team_agency_contribution_total);
        // The header total entry opens the preview without a member_id extra.
        assertNull(next(ContributionPreviewActivity.class).getStringExtra("member_id"));
        click(mF, R.id.tv_team_agency_my_member);
        next(MyMemberDetailActivity.class);
        click(mF, R.id.tv_team_agency_search_member);
        assertTrue(next(CommonWebActivity.class).getStringExtra("url").endsWith("page/agency_search_member"));

        // Two banners are loaded. The second one opens the invite dialog that
        // clickInviteLinkInDialog works on.
        assertEquals(2, banner(mF).getAdapter().getCount());
        clickBanner(mF, 0);
        assertTrue(next(CommonWebActivity.class).getStringExtra("url").endsWith("page/banner?id=4"));
        clickBanner(mF, 1);
        clickInviteLinkInDialog(mF);
        assertTrue(clip().contains("AG10001"));
    }

    @Test
    public void signedOutOpensLoginAndLoginEventReloads() {
        // A null mobile skips login, so the fragment opens signed out.
        mF = openTeam(null, TeamAgencyFragment.class);
        // While signed out, a tab click starts LoginActivity.
        click(mF, R.id.tv_team_agency_tab_contribution_yesterday);
        next(LoginActivity.class);
        click(mF, R.id.tv_invite_qq_friends);
        next(LoginActivity.class);

        // The list is captured before login so the wait below sees the adapter fill it after the
        // reload.
        List<TeamAgencyListBean.ListBean> rows = rows(rv(mF));
        TestSupport.login("13800000001", "123456");
        EventBusUtils.post(new MessageEvent(109));
        TestSupport.waitFor(() -> "13".equals(text(mF, R.id.tv_team_agency_my_member_number)) && rows.size() == 5);
        assertEquals("会员数 5 15次", info());
        // The tab clicked while signed out is still the selected one after the reload.
        assertTrue(selected(R.id.tv_team_agency_tab_contribution_yesterday));
    }
}
