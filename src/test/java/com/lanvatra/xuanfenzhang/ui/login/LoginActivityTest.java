/*
 * Robolectric tests of the login screen against the server that ServerTest provides. open() starts
 * the screen the way the app does, through ActivityManagers.startLogin, and builds the activity
 * from the captured intent; submit() fills both fields and taps confirm. The test object is on the
 * event bus for the length of each test, so onEvent records every MessageEvent type the screen
 * posts. tearDown unregisters it and winds down every controller that open() made.
 */
package com.lanvatra.xuanfenzhang.ui.login;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    /**
     * Event types in arrival order. The tests only check whether 109 is present, which happens
     * after an accepted login and not after a refused one.
     */
    private final List<Integer> mEvents = new ArrayList<>();
    /**
     * Every controller built by open() in this test, kept so tearDown can pause, stop and destroy
     * each one.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        mEvents.add(event.getType());
    }

    @Before
    public void setUp() {
        // Registration happens before any test body runs, so events posted during a login are
        // already captured.
        EventBusUtils.register(this);
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(this);
        for (ActivityController<?> c : mControllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Goes through startLogin rather than building LoginActivity bare, so the intent carries
     * whatever startLogin puts on it. getNextStartedActivity takes that intent off the shadow
     * application's queue. setup() then runs create, start and resume.
     */
    private LoginActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startLogin(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        mControllers.add(c);
        return c.get();
    }

    /**
     * Both fields are set before the click because the tap reads them at that moment.
     */
    private static void submit(LoginActivity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_login_password)).setText(password);
        a.findViewById(R.id.tv_login_confirm).performClick();
    }

    @Test
    public void signsInAsMemberAndAsAgency() {
        LoginActivity member = open();
        submit(member, "13800000002", "123456");
        // The request is asynchronous, so waitFor polls until the screen finishes, which is how it
        // ends after the server accepts.
        TestSupport.waitFor(member::isFinishing);
        assertTrue(LoginUtils.isMember());
        assertFalse(LoginUtils.isAgency());
        assertEquals("10002", LoginUtils.getMemberId());
        assertTrue(mEvents.contains(109));

        // A second screen in the same test shows that a later login replaces the stored role and
        // member ID (10002 becomes 10001).
        LoginActivity agency = open();
        submit(agency, "13800000001", "123456");
        TestSupport.waitFor(agency::isFinishing);
        assertTrue(LoginUtils.isAgency());
        assertFalse(LoginUtils.isMember());
        assertEquals("10001", LoginUtils.getMemberId());
    }

    @Test
    public void emptyFieldOrWrongPasswordIsRefused() {
        LoginActivity a = open();
        // An empty mobile and then an empty password are each refused with their own hint as the
        // toast.
        submit(a, "", "123456");
        assertEquals(a.getString(R.string.login_hint_mobile), ShadowToast.getTextOfLatestToast());
        submit(a, "13800000002", "");
        assertEquals(a.getString(R.string.login_hint_password), ShadowToast.getTextOfLatestToast());
        // After settle the count is still 2, so neither refused attempt produced a further toast.
        TestSupport.settle();
        assertEquals(2, ShadowToast.shownToastCount());

        // A wrong password does reach the server. The third toast is the server's error text, the
        // screen stays open, no session is stored and no 109 event is posted.
        submit(a, "13800000002", "654321");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(LoginUtils.notLogin());
        assertFalse(mEvents.contains(109));
    }
}
