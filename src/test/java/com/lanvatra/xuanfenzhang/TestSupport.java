package com.lanvatra.xuanfenzhang;

import android.os.Looper;

import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.net.BaseResponse;
import com.lanvatra.xuanfenzhang.net.RetrofitManager;
import com.lanvatra.xuanfenzhang.net.api.ApiService;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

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

    /** Signs in through the app's own API and keeps the login as LoginActivity does. */
    public static LoginBean login(String mobile, String password) {
        BaseResponse<LoginBean> response = RetrofitManager.getInstance().createService(ApiService.class)
                .login(mobile, password).blockingFirst();
        assertEquals(200, response.getCode());
        LoginUtils.saveLogin(response.getData());
        return response.getData();
    }
}
