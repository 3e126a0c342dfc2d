/*
 * Robolectric tests of the upload-history screen. The first test checks each of four rows' title,
 * status and layout. It also checks that a rejected row only toasts its reason, that an approved
 * row opens its article in CommonWebActivity, and that the upload button shows with startMyUpload
 * given 1 and is GONE with 0. The second test pages the list three rows at a time. Rows are read
 * after a forced measure and layout, because view holders exist only for laid-out positions.
 */
package com.lanvatra.xuanfenzhang.ui.uploadhistory;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.ServerTest;
import com.lanvatra.xuanfenzhang.TestSupport;
import com.lanvatra.xuanfenzhang.ui.commonweb.CommonWebActivity;
import com.lanvatra.xuanfenzhang.util.ActivityManagers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.lanvatra.xuanfenzhang.ui.mainteammember.TeamMemberFragmentTest.perPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadHistoryActivityTest extends ServerTest {

    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Without the forced layout, findViewHolderForAdapterPosition gives null and reading
        // itemView throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheirStatusAndOpenOrToast() {
        TestSupport.login("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyUpload(app, 1);
        ActivityController<UploadHistoryActivity> c = Robolectric.buildActivity(UploadHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        UploadHistoryActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Item 3 having view type 0, a plain data row, shows that at least four uploads are in,
        // rather than a footer or the empty view at that position.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() >= 4 && rv.getAdapter().getItemViewType(3) == 0);
        assertEquals("我的上传", text(a.getWindow().getDecorView(), R.id.tv_action_bar_title));
        String[] titles = {"我家的小狗会握手", "转发：震惊！", "歌手演唱会门票十分钟售罄", "手机电池这样用更耐久"};
        // null marks row 1, the rejected upload, whose normal block is GONE; it is checked on its
        // own below.
        String[] status = {"审核中", null, "审核通过", "审核通过"};
        for (int i = 0; i < 4; i++) {
            View row = row(rv, i);
            assertEquals(titles[i], text(row, R.id.tv_upload_history_title));
            if (status[i] != null) {
                assertEquals(status[i], text(row, R.id.tv_upload_history_status));
                assertEquals(View.VISIBLE, row.findViewById(R.id.cl_upload_history_normal).getVisibility());
            }
        }
        View rejected = row(rv, 1);
        assertEquals(View.GONE, rejected.findViewById(R.id.cl_upload_history_normal).getVisibility());
        assertEquals("审核失败：内容重复", text(rejected, R.id.tv_upload_history_audit_fail));

        rejected.performClick();
        assertEquals("内容重复", ShadowToast.getTextOfLatestToast());
        // Clicking a rejected row starts no activity, so the next started intent is null.
        assertNull(shadowOf(app).getNextStartedActivity());

        row(rv, 2).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), open.getComponent().getClassName());
        // The article URL is the server's base URL plus page/article with the upload's id, 14.
        assertEquals(sServer.baseUrl() + "page/article?id=14", open.getStringExtra("url"));

        View upload = a.findViewById(R.id.tv_upload_history_upload);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        assertEquals(CommonWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        TestSupport.settle();
        c.pause().stop().destroy();

        // Restarted with 0, the screen must hide the upload button entirely.
        ActivityManagers.startMyUpload(app, 0);
        c = Robolectric.buildActivity(UploadHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertEquals(View.GONE, c.get().findViewById(R.id.tv_upload_history_upload).getVisibility());
        TestSupport.settle();
        c.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void nextPageAppendsTheRemainingUploads() throws Exception {
        TestSupport.login("13800000002", "123456");
        Application app = RuntimeEnvironment.getApplication();
        ActivityManagers.startMyUpload(app, 1);
        ActivityController<UploadHistoryActivity> c = Robolectric.buildActivity(UploadHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView rv = c.get().findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(rv) == 4);
        // After the page size is set to 3, the refresh reloads page one with 3 rows; loading more
        // must then append the remaining upload, for 4 rows in all.
        perPage(c.get(), 3);
        ((SmartRefreshLayout) c.get().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> TestSupport.rows(rv) == 3);
        TestSupport.loadMore(rv, 4);
        c.pause().stop().destroy();
    }
}
