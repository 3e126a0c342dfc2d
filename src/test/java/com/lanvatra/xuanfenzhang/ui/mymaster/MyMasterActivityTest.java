/*
 * Robolectric tests of the master screen. Each test logs in with a mobile number, starts the
 * screen through ActivityManagers.startMyMaster and builds the activity from the intent that call
 * recorded. It then checks the shown fields, the dial intent and the WeChat copy button. One
 * account's master has a WeChat ID and the other's has none.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyMasterActivityTest extends ServerTest {

    /**
     * Set only by open and torn down by close after every test, so each test must call open or
     * close has no controller to destroy.
     */
    private ActivityController<MyMasterActivity> mController;

    @After
    public void close() {
        mController.pause().stop().destroy();
    }

    private MyMasterActivity open(String mobile, String masterId) {
        TestSupport.login(mobile, "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyMaster(app);
        // Builds from the intent that startMyMaster recorded on the application shadow, so
        // whatever that call puts in the intent reaches the activity.
        mController = Robolectric.buildActivity(MyMasterActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MyMasterActivity a = mController.get();
        // Returns once the master ID field shows the expected ID, the sign that the master's data
        // is on screen; the assertions that follow read fields filled by the same data.
        TestSupport.waitFor(() -> masterId.equals(text(a, R.id.tv_my_master_id)));
        return a;
    }

    private static String text(MyMasterActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void showsMasterDialsAndCopiesWeChatId() {
        MyMasterActivity a = open("13800000003", "10002");
        assertEquals("我的师门", text(a, R.id.tv_action_bar_title));
        assertEquals("小明", text(a, R.id.tv_my_master_nickname));
        assertEquals("白银会员", text(a, R.id.tv_my_master_grade));
        assertEquals("13800000002", text(a, R.id.tv_my_master_mobile));

        a.findViewById(R.id.tv_my_master_mobile_dial).performClick();
        // Robolectric records the ACTION_DIAL intent on the application shadow instead of
        // launching a dialer, so the number can be read back from it.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        a.findViewById(R.id.tv_my_master_wx_copy).performClick();
        assertEquals("xiaoming_wx", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unboundWeChatIsGuarded() {
        MyMasterActivity a = open("13800000009", "10004");
        assertEquals("未填写微信号", text(a, R.id.tv_my_master_wx));
        View copy = a.findViewById(R.id.tv_my_master_wx_copy);
        // The copy button is only INVISIBLE, not GONE, so performClick below still runs its
        // listener; the test relies on that to check the guard toast and the empty clipboard.
        assertEquals(View.INVISIBLE, copy.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_my_master_mobile_dial).getVisibility());
        copy.performClick();
        assertEquals("未绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard().hasPrimaryClip());
    }
}
