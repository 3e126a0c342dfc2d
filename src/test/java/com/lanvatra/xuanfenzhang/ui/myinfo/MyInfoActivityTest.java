/*
 * Robolectric tests for MyInfoActivity covering the signed-in user's data, binding a WeChat id and
 * a phone through InputWxActivity and BindPhoneActivity, and a stored login that the server
 * rejects. The test registers itself on EventBus in setUp and records each MessageEvent type in
 * mEvents. Every activity is built through build, so tearDown destroys all of them.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.inputwxid.InputWxActivity;
import com.lanvatra.xuanfenzhang.ui.withdrawbindmobile.BindPhoneActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.lanvatra.xuanfenzhang.util.GsonUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest extends ServerTest {

    /**
     * Event types received while registered. Tests clear it only when they need a fresh check.
     */
    private final List<Integer> mEvents = new ArrayList<>();
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    /**
     * Receives events only between the register call in setUp and the unregister call in tearDown.
     */
    @Subscribe
    public void onEvent(MessageEvent event) {
        mEvents.add(event.getType());
    }

    @Before
    public void setUp() {
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        // Unregisters first so events posted while the activities are destroyed are not recorded.
        EventBusUtils.unregister(this);
        for (ActivityController<?> c : mControllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        // Keeps the controller so tearDown can destroy it.
        mControllers.add(c);
        return c.get();
    }

    private MyInfoActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyInfo(app);
        return build(MyInfoActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text and clicks confirm without settling. The caller checks empty input at once and
     * waits for any server-side result.
     */
    private static void submit(Activity form, int editId, int confirmId, String value) {
        ((EditText) form.findViewById(editId)).setText(value);
        form.findViewById(confirmId).performClick();
    }

    /** Taps a row of My info, fills the form it opens and hands the form's result back. */
    private <T extends Activity> void bindThroughForm(MyInfoActivity info, int rowId, Class<T> cls,
                                                    int editId, int confirmId, String bad, String badMsg, String value) {
        // The row starts its form for a result. The form is built from that intent, empty input
        // must toast the field's hint, and an optional bad value must toast badMsg. A valid value
        // must finish the form with RESULT_OK after event type 103 has been posted. receiveResult
        // then hands the result back so My info refreshes.
        info.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        T form = build(cls, started.intent);
        submit(form, editId, confirmId, "");
        assertEquals(((EditText) form.findViewById(editId)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        if (bad != null) {
            submit(form, editId, confirmId, bad);
            TestSupport.waitFor(() -> badMsg.equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither the empty nor the bad value may close the form.
        assertFalse(form.isFinishing());
        submit(form, editId, confirmId, value);
        TestSupport.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(mEvents.contains(103));
        shadowOf(info).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void showsSignedInUsersData() {
        TestSupport.login("13800000003", "123456");
        MyInfoActivity a = open();
        TestSupport.waitFor(() -> "10003".equals(text(a, R.id.tv_id)));
        assertEquals(a.getString(R.string.my_info), text(a, R.id.tv_action_bar_title));
        assertEquals("小红", text(a, R.id.tv_nickname));
        assertEquals("小明", text(a, R.id.tv_invited_person));
        assertEquals("13800000003", text(a, R.id.tv_bound_phone));
        assertEquals("xiaohong_wx", text(a, R.id.tv_input_wx));
        // With a WeChat id bound, the arrow icon is hidden and tapping either row starts nothing.
        assertEquals(View.GONE, a.findViewById(R.id.iv_input_wx).getVisibility());
        a.findViewById(R.id.ll_bound_phone).performClick();
        a.findViewById(R.id.ll_input_wx).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bindsWxIdAndPhoneThroughTheForms() {
        // 10006 has neither a mobile nor a WeChat id, and signs in with the member id.
        TestSupport.login("10006", "123456");
        MyInfoActivity a = open();
        TestSupport.waitFor(() -> "10006".equals(text(a, R.id.tv_id)));
        assertEquals("", text(a, R.id.tv_input_wx));
        assertEquals("", text(a, R.id.tv_bound_phone));

        bindThroughForm(a, R.id.ll_input_wx, InputWxActivity.class, R.id.et_input_wx,
                R.id.tv_input_wx_confirm, null, null, "daliu_wx");
        TestSupport.waitFor(() -> "daliu_wx".equals(text(a, R.id.tv_input_wx)));
        assertEquals(View.GONE, a.findViewById(R.id.iv_input_wx).getVisibility());

        bindThroughForm(a, R.id.ll_bound_phone, BindPhoneActivity.class, R.id.et_bind_phone,
                R.id.tv_bind_phone_confirm, "12345", "请输入正确的手机号", "13912345678");
        TestSupport.waitFor(() -> "13912345678".equals(text(a, R.id.tv_bound_phone)));
        assertEquals(View.GONE, a.findViewById(R.id.iv_bound_phone).getVisibility());
        // The new phone works as a login and resolves to the same member.
        assertEquals("10006", TestSupport.login("13912345678", "123456").getMemberId());
    }

    @Test
    public void invalidTokenClearsLoginAndPosts105() {
        // A stored login whose token the server does not accept.
        LoginBean stale = GsonUtils.jsonToBean("{\"token\":\"gone\",\"memberId\":\"10002\",\"role\":1}", LoginBean.class);
        LoginUtils.saveLogin(stale);
        MyInfoActivity a = open();
        // Opening with it shows a toast, clears the stored login, posts event type 105 and leaves
        // the fields empty.
        TestSupport.waitFor(() -> "登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginUtils.notLogin());
        assertTrue(mEvents.contains(105));
        assertEquals("", text(a, R.id.tv_id));

        // A second open with no stored login shows a different toast and posts no 105, so 105
        // comes only from rejecting a stored login.
        mEvents.clear();
        open();
        TestSupport.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mEvents.contains(105));
    }
}
