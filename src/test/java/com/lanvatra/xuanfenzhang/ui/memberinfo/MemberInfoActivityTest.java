/*
 * Robolectric tests for MemberInfoActivity, opened through ActivityManagers.startMemberInfo with a
 * member id and a title and built from the captured intent, after signIn logs in. They check the
 * shown fields for two members, the placeholder strings used when data is missing, and the toast
 * and empty fields for an unknown member.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import android.content.Intent;
import android.widget.TextView;


import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoActivityTest extends ServerTest {

    @Before
    public void signIn() {
        TestSupport.login("13800000002", "123456");
    }

    /**
     * The title extra becomes the action bar title, as the first test asserts.
     */
    private MemberInfoActivity open(String memberId, String title) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMemberInfo(app, memberId, title);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<MemberInfoActivity> controller = Robolectric.buildActivity(MemberInfoActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(MemberInfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachMembersData() {
        MemberInfoActivity activity = open("10003", "徒弟资料");
        TestSupport.waitFor(() -> "10003".equals(text(activity, R.id.tv_member_info_id)));
        assertEquals("徒弟资料", text(activity, R.id.tv_action_bar_title));
        assertEquals("13800000003", text(activity, R.id.tv_member_info_phone_number));

        MemberInfoActivity other = open("10006", "徒弟资料");
        TestSupport.waitFor(() -> "10006".equals(text(other, R.id.tv_member_info_id)));
        // A member without a mobile or WeChat id shows the placeholder strings from resources
        // instead of empty text.
        assertEquals(other.getString(R.string.member_detail_empty_mobile), text(other, R.id.tv_member_info_phone_number));
        assertEquals(other.getString(R.string.member_detail_empty_wx_id), text(other, R.id.tv_member_info_wechat_number));
    }

    @Test
    public void unknownMemberKeepsEmptyFields() {
        MemberInfoActivity activity = open("99999", "徒弟资料");
        // The test waits for any toast first, then checks its text and that the id and nickname
        // stay empty.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.tv_member_info_id));
        assertEquals("", text(activity, R.id.tv_member_info_nickname));
    }
}
