/*
 * Keeps sign-in state in SharedPreferences through SpUtils, under three keys that saveLogin writes
 * and clear removes. Being signed in means only that a non-empty token is stored. The role checks
 * also require a token, so a role stored without a token counts as neither member nor agency.
 */
package com.lanvatra.xuanfenzhang.util;

import com.lanvatra.xuanfenzhang.App;
import com.lanvatra.xuanfenzhang.bean.LoginBean;

/**
 * Description：登录状态：token、会员 id、角色（1 会员，2 代理）
 */
public class LoginUtils {

    private static final String KEY_TOKEN = "token";
    private static final String KEY_MEMBER_ID = "member_id";
    private static final String KEY_ROLE = "role";
    private static final int ROLE_MEMBER = 1;
    private static final int ROLE_AGENCY = 2;

    /**
     * Each value is written with apply(), so reads in this process see the new values at once,
     * even though the disk write happens later.
     */
    public static void saveLogin(LoginBean bean) {
        SpUtils.saveString(App.getContext(), KEY_TOKEN, bean.getToken());
        SpUtils.saveString(App.getContext(), KEY_MEMBER_ID, bean.getMemberId());
        SpUtils.saveInt(App.getContext(), KEY_ROLE, bean.getRole());
    }

    public static void clear() {
        SpUtils.remove(App.getContext(), KEY_TOKEN);
        SpUtils.remove(App.getContext(), KEY_MEMBER_ID);
        SpUtils.remove(App.getContext(), KEY_ROLE);
    }

    public static String getToken() {
        return SpUtils.getString(App.getContext(), KEY_TOKEN, null);
    }

    public static String getMemberId() {
        return SpUtils.getString(App.getContext(), KEY_MEMBER_ID, null);
    }

    /**
     * An empty-string token counts as signed out, the same as a missing one.
     */
    public static boolean isLogin() {
        return StringUtils.notEmpty(getToken());
    }

    public static boolean notLogin() {
        return !isLogin();
    }

    public static boolean isAgency() {
        // A missing role reads as 0, which matches neither constant, so both isAgency and isMember
        // return false.
        return isLogin() && SpUtils.getInt(App.getContext(), KEY_ROLE, 0) == ROLE_AGENCY;
    }

    public static boolean isMember() {
        return isLogin() && SpUtils.getInt(App.getContext(), KEY_ROLE, 0) == ROLE_MEMBER;
    }
}
