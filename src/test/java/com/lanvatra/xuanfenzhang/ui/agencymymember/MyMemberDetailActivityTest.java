/*
 * Checks the my-members screen of an agency account: its first tab pages its members, the second
 * tab shows its own total, and tapping a row opens that member's detail. Pages are found by the
 * pager's fragment tags, and the row lists load asynchronously, so every check is a wait. The test
 * builds one activity and destroys it at the end.
 */
package com.lanvatra.xuanfenzhang.ui.agencymymember;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.ui.agencymemberdetail.MemberDetailActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.lanvatra.xuanfenzhang.TestSupport.loadMore;
import static com.lanvatra.xuanfenzhang.TestSupport.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMemberDetailActivityTest extends ServerTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View page(MyMemberDetailActivity a, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". getView is
        // null until the page has been created.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_my_member_detail + ":" + i).getView();
    }

    @Test
    public void tabsPageTheirMembersWithTotals() {
        TestSupport.login("13800000015", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyMemberDetail(app);
        ActivityController<MyMemberDetailActivity> c = Robolectric.buildActivity(MyMemberDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        MyMemberDetailActivity a = c.get();
        View today = page(a, 0);
        RecyclerView rv = today.findViewById(R.id.rv_my_member_detail);
        // The first page shows 10 of the 11 members; loadMore then brings the list to 11 through
        // one inserted row.
        TestSupport.waitFor(() -> rows(rv) == 10);
        assertEquals("会员数 11", text(today, R.id.tv_my_member_detail_total_member));
        loadMore(rv, 11);
        // The second tab loads its own total (12) independently of the first tab.
        View active = page(a, 1);
        TestSupport.waitFor(() -> "会员数 12".equals(text(active, R.id.tv_my_member_detail_total_member)));

        // Position 10 holds the row from the second page. Its tap must queue a
        // MemberDetailActivity start for member 10027.
        rv.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10027", intent.getStringExtra("member_id"));
        c.pause().stop().destroy();
    }
}
