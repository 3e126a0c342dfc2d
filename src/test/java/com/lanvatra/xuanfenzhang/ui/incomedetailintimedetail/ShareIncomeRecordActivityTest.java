/*
 * Checks the share record screen for one article: its header, its paged records, the two share
 * buttons, and the redirect to login when signed out. open builds the activity straight from an
 * intent with the article ID. Rows are read by reflection from the activity's mDatas, and each
 * test destroys its controller at the end.
 */
package com.lanvatra.xuanfenzhang.ui.incomedetailintimedetail;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.dialog.ThirdAppDialogFragment;
import com.lanvatra.xuanfenzhang.ui.login.LoginActivity;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareIncomeRecordActivityTest extends ServerTest {

    private ActivityController<ShareIncomeRecordActivity> mController;

    private ShareIncomeRecordActivity open(int articleId) {
        // The intent is built here rather than through a start helper, so article_id is the only
        // extra the activity gets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareIncomeRecordActivity.class).putExtra("article_id", articleId);
        mController = Robolectric.buildActivity(ShareIncomeRecordActivity.class, intent).setup();
        return mController.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads the activity's private mDatas, which holds only data rows, without the footer or empty
     * view.
     */
    private static List<?> rows(ShareIncomeRecordActivity a) {
        try {
            java.lang.reflect.Field f = ShareIncomeRecordActivity.class.getDeclaredField("mDatas");
            f.setAccessible(true);
            return (List<?>) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void loadsAnArticlesRecordsPageByPage() {
        TestSupport.login("13800000002", "123456");
        ShareIncomeRecordActivity a = open(1);
        TestSupport.waitFor(() -> rows(a).size() == 10);
        View v = a.getWindow().getDecorView();
        assertEquals("分享记录", text(v, R.id.tv_action_bar_title));
        JsonObject article = sServer.data().getAsJsonArray("articles").get(0).getAsJsonObject();
        // The header title must match the first article in the server data.
        assertEquals(article.get("title").getAsString(), text(v, R.id.tv_income_detail_title));
        assertEquals("2.40", text(v, R.id.tv_income_detail_amount));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first page has 10 records; loadMore fetches the other 2 as inserted rows.
        TestSupport.loadMore(rv, 12);
        // Three further scrolls to the end must leave the count at 12, proving no extra page is
        // appended.
        for (int k = 0; k < 3; k++) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            TestSupport.settle();
        }
        assertEquals(12, rows(a).size());
        mController.pause().stop().destroy();
    }

    @Test
    public void sharesThroughWeChatOrTheGuideDialog() {
        TestSupport.login("13800000002", "123456");
        ShareIncomeRecordActivity a = open(1);
        TestSupport.settle();
        a.findViewById(R.id.tv_news_detail_share_moments).performClick();
        // The moments button shows the guide dialog, which can appear asynchronously, so the test
        // waits for the fragment before reading it.
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("ThirdAppDialogFragment") != null);
        Dialog dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ThirdAppDialogFragment")).getDialog();
        JsonObject wx = sServer.data().getAsJsonObject("config").getAsJsonObject("wx_app");
        View root = dialog.getWindow().getDecorView();
        // keys and ids are parallel arrays: each wx_app config value at index k must show in the
        // dialog view at index k.
        String[] keys = {"title", "subtitle", "precautions_title", "precautions_content", "circle"};
        int[] ids = {R.id.tv_third_app_title, R.id.tv_third_app_subtitle, R.id.tv_third_app_precautions_title,
                R.id.tv_third_app_precautions_content, R.id.tv_third_app_circle};
        for (int k = 0; k < 5; k++) {
            assertEquals(wx.get(keys[k]).getAsString(), text(root, ids[k]));
        }

        // a friend share goes to WeChat, which this device lacks
        a.findViewById(R.id.tv_news_detail_share_friends).performClick();
        // The toast can be shown asynchronously, so the test polls for it instead of reading it
        // once.
        TestSupport.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        mController.pause().stop().destroy();
    }

    @Test
    public void shareSignedOutOpensLogin() {
        LoginUtils.clear();
        ShareIncomeRecordActivity a = open(1);
        TestSupport.settle();
        // With no login saved, the share tap goes straight to LoginActivity, so the queued intent
        // can be checked at once without waiting.
        a.findViewById(R.id.tv_news_detail_share_friends).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        mController.pause().stop().destroy();
    }
}
