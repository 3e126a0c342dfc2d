package com.lanvatra.xuanfenzhang;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: waiting for requests that run on RxJava's io threads, and signing in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /** Lets pending requests finish and their answers reach the views. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows the list's adapter holds: its data, without header, empty view or footer. */
    public static int rows(RecyclerView rv) {
        try {
            Field f = BaseQuickAdapter.class.getDeclaredField("mData");
            f.setAccessible(true);
            return ((List<?>) f.get(rv.getAdapter())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolls to the load-more footer and waits for the rows of the next page, which must reach the
     * RecyclerView as inserted rows (not as changed ones).
     */
    public static void loadMore(RecyclerView rv, int expected) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        int before = rows(rv);
        int[] inserted = {0};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // the footer itself is inserted once the first page fills the list
                if (adapter.getItemViewType(positionStart) != BaseQuickAdapter.LOADING_VIEW) {
                    inserted[0] += itemCount;
                }
            }
        };
        adapter.registerAdapterDataObserver(observer);
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> rows(rv) == expected);
        adapter.unregisterAdapterDataObserver(observer);
        assertEquals("rows reported as inserted", expected - before, inserted[0]);
    }

    /**
     * Opens tab {@code from} and scrolls to its load-more footer; while that next page is asked for
     * (pull-to-refresh turns off then) and not yet answered, taps tab {@code to}. The load-more must
     * end, with pull-to-refresh on again, and the list keep the rows of {@code to}.
     */
    public static void switchTabDuringLoadMore(RecyclerView rv, View refreshLayout, View from, int fromRows, View to, int toRows) {
        from.performClick();
        waitFor(() -> rows(rv) == fromRows);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        long end = System.currentTimeMillis() + 8000;
        while (refreshLayout.isEnabled()) {
            if (System.currentTimeMillis() > end) {
                fail("no load-more request");
            }
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        to.performClick();
        waitFor(() -> rows(rv) == toRows && refreshLayout.isEnabled());
        settle();
        assertEquals(toRows, rows(rv));
    }

    /** Signs in through the app's own API and keeps the login as LoginActivity does. */
    public static LoginBean login(String mobile, String password) {
        BaseResponse<LoginBean> response = RetrofitManager.getInstance().createService(ApiService.class)
                .login(mobile, password).blockingFirst();
        assertEquals(BaseResponse.CODE_SUCCESS, response.getCode());
        LoginUtils.saveLogin(response.getData());
        return response.getData();
    }
}
