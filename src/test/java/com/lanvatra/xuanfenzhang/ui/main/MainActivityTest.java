/*
 * Robolectric tests of the main screen against ServerTest's server: the bottom tabs, the team tab
 * that depends on role, routing from push extras, exiting on a double back press, and the version
 * dialog. launch() starts MainActivity from the package's launcher intent, optionally merged with
 * push extras, and settles pending work before returning. shown() treats a tab as visible when its
 * fragment, found by its class-name tag, is added and not hidden. Sign-in comes from
 * TestSupport.login before launch, and each test destroys its own controllers.
 */
package com.lanvatra.xuanfenzhang.ui.main;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.dialog.TeamNewUserDialogFragment;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.ui.mainhome.HomeFragment;
import com.lanvatra.xuanfenzhang.ui.mainmine.MineFragment;
import com.lanvatra.xuanfenzhang.ui.mainteamagency.TeamAgencyFragment;
import com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragment;
import com.lanvatra.xuanfenzhang.ui.mainvideo.VideoFragment;
import com.lanvatra.xuanfenzhang.ui.mymessage.MyMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /**
     * Starts from the package's launch intent, so MainActivity gets the same action and category
     * as a real launch. putExtras(Intent) copies only the extras of the given intent, for example
     * "from" and "notification_extras".
     */
    private ActivityController<MainActivity> launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent != null) {
            launcher.putExtras(intent);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // settle lets the start-up requests and their callbacks finish before the caller asserts.
        TestSupport.settle();
        return controller;
    }

    /**
     * A fragment that is still tagged and added but was hidden by a tab switch counts as not
     * shown.
     */
    private static boolean shown(MainActivity activity, Class<? extends Fragment> cls) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(cls.getName());
        return f != null && f.isAdded() && !f.isHidden();
    }

    @Test
    public void startsSignedOutAndEachTabOpens() {
        ActivityController<MainActivity> c = launch(null);
        MainActivity a = c.get();
        assertTrue(shown(a, HomeFragment.class));
        // Signed out, the member team tab is visible, the agency tab is gone, and the Mine tab
        // shows the signed-out label.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rb_main_team_member).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rb_main_team_agency).getVisibility());
        assertEquals(a.getString(R.string.main_mine_unlogin), ((RadioButton) a.findViewById(R.id.rb_main_mine)).getText().toString());
        a.findViewById(R.id.rb_main_video).performClick();
        TestSupport.settle();
        assertTrue(shown(a, VideoFragment.class));
        assertFalse(shown(a, HomeFragment.class));
        a.findViewById(R.id.rb_main_team_member).performClick();
        TestSupport.settle();
        assertTrue(shown(a, TeamMemberFragment.class));
        // The first visit to the member team tab opens a TeamNewUserDialogFragment tagged
        // "MainActivity". After it is dismissed and the tab is left and entered again, the lookup
        // at 193 finds nothing, so the guide does not reopen.
        DialogFragment guide = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("MainActivity");
        assertTrue(guide instanceof TeamNewUserDialogFragment);
        guide.dismiss();
        a.findViewById(R.id.rb_main_mine).performClick();
        TestSupport.settle();
        a.findViewById(R.id.rb_main_team_member).performClick();
        TestSupport.settle();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("MainActivity"));
        a.findViewById(R.id.rb_main_mine).performClick();
        TestSupport.settle();
        assertTrue(shown(a, MineFragment.class));
        a.findViewById(R.id.rb_main_home).performClick();
        TestSupport.settle();
        assertTrue(shown(a, HomeFragment.class));
        c.pause().stop().destroy();
    }

    @Test
    public void signedInMemberAndAgencySeeTheirTeamTab() {
        // Members keep the member team tab and the normal Mine label. After the agency login the
        // member tab is gone, and showTeamFragment picks the agency fragment.
        TestSupport.login("13800000002", "123456");
        ActivityController<MainActivity> c = launch(null);
        MainActivity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rb_main_team_member).getVisibility());
        assertEquals(a.getString(R.string.main_mine), ((RadioButton) a.findViewById(R.id.rb_main_mine)).getText().toString());
        c.pause().stop().destroy();

        TestSupport.login("13800000001", "123456");
        c = launch(null);
        a = c.get();
        assertEquals(View.GONE, a.findViewById(R.id.rb_main_team_member).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rb_main_team_agency).getVisibility());
        a.showTeamFragment();
        TestSupport.settle();
        assertTrue(shown(a, TeamAgencyFragment.class));
        c.pause().stop().destroy();
    }

    @Test
    public void agencySigningInOnTheMemberTeamTabGetsTheAgencyTab() {
        ActivityController<MainActivity> c = launch(null);
        MainActivity a = c.get();
        // Signed out, showTeamFragment opens the member fragment. An agency login followed by a
        // 109 event must then switch to the agency tab.
        a.showTeamFragment();
        TestSupport.settle();
        assertTrue(shown(a, TeamMemberFragment.class));
        TestSupport.login("13800000001", "123456");
        EventBusUtils.post(new MessageEvent(109));
        // The agency fragment's total from the server data reading "112" marks its data as loaded.
        // Only then are the checked radio button and the fragment visibility asserted.
        TestSupport.waitFor(() -> {
            TextView total = a.findViewById(R.id.tv_team_agency_contribution_total_times);
            return total != null && "112".equals(total.getText().toString());
        });
        assertTrue(((RadioButton) a.findViewById(R.id.rb_main_team_agency)).isChecked());
        assertTrue(shown(a, TeamAgencyFragment.class));
        assertFalse(shown(a, TeamMemberFragment.class));
        c.pause().stop().destroy();
    }

    @Test
    public void pushExtrasRouteToTheirScreens() {
        TestSupport.login("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // With "from" 1001, target_page 4 opens MyMessageActivity at current_item 1. Target_page 1
        // with article_id 7 opens the article page for id 7 in CommonWebActivity.
        Intent push = new Intent().putExtra("from", 1001).putExtra("notification_extras", "{\"target_page\":4}");
        ActivityController<MainActivity> c = launch(push);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("current_item", -1));

        // newIntent delivers the later pushes to the running activity instead of launching a new
        // one.
        c.newIntent(new Intent().putExtra("from", 1001).putExtra("notification_extras", "{\"target_page\":1,\"article_id\":7}"));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("page/article?id=7"));

        c.newIntent(new Intent().putExtra("from", 1002).putExtra("notification_extras", "{\"target_page\":3}"));
        // With "from" 1002 nothing is started, even though the extras are present.
        assertNull(shadowOf(app).getNextStartedActivity());
        c.pause().stop().destroy();
    }

    @Test
    public void backTwiceExits() {
        ActivityController<MainActivity> c = launch(null);
        MainActivity a = c.get();
        // Both presses are sent back to back: the first leaves the activity running and the second
        // finishes it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    /**
     * Picks out the update dialog among all dialogs shown so far by its message ending in the
     * download path, and counts it only while it is still showing.
     */
    private static boolean versionDialogShown() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(android.R.id.message);
            if (d.isShowing() && msg != null && msg.getText().toString().endsWith("download/app-release.apk")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void versionDialogOnlyForNewerVersion() {
        ActivityController<MainActivity> c = launch(null);
        // With the server's version code unchanged, no update dialog appears.
        assertFalse(versionDialogShown());
        c.pause().stop().destroy();

        // The server's config.version.versionCode is raised to 2 for one new launch, which must
        // show the dialog. The finally block puts back 1, so a failing assertion does not leave
        // the changed value in the shared server data.
        JsonObject version = sServer.data().getAsJsonObject("config").getAsJsonObject("version");
        version.addProperty("versionCode", 2);
        try {
            c = launch(null);
            assertTrue(versionDialogShown());
            c.pause().stop().destroy();
        } finally {
            version.addProperty("versionCode", 1);
        }
    }
}
