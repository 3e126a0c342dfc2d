/*
 * Signs a user in with a mobile number and a password. The confirm button checks both fields,
 * hides the keyboard, shows a loading dialog and calls the presenter. On success, onLogin closes
 * the dialog, saves the bean through LoginUtils and posts event 109. It then opens MainActivity
 * when this activity is the task root, and finishes. A failed login closes the dialog and leaves
 * the form as it was.
 */
package com.lanvatra.xuanfenzhang.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.LoginBean;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.ui.main.MainActivity;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.LoginUtils;

/**
 * 登录：手机号 + 密码
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.IView, View.OnClickListener {

    private EditText mEtMobile;
    private EditText mEtPassword;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.login_title);
        mEtMobile = findViewById(R.id.et_login_mobile);
        mEtPassword = findViewById(R.id.et_login_password);
        TextView tvConfirm = findViewById(R.id.tv_login_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_login_confirm) {
            login();
        }
    }

    private void login() {
        // Only the mobile number is trimmed; the password is sent exactly as typed, so leading or
        // trailing spaces are part of it.
        String mobile = mEtMobile.getText().toString().trim();
        String password = mEtPassword.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.login_hint_mobile);
            return;
        }
        // The checks run in order, so with both fields empty only the mobile hint is shown.
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_hint_password);
            return;
        }
        hideSoftInput(mEtPassword);
        // Returning before showLoadingDialog keeps a dialog from opening when no presenter exists
        // to close it.
        if (mPresenter == null) {
            return;
        }
        // Closed in onLogin on both success and failure.
        showLoadingDialog();
        mPresenter.login(mobile, password);
    }

    @Override
    public void onLogin(boolean isSuccess, LoginBean loginBean) {
        hideLoadingDialog();
        if (isSuccess) {
            // loginBean is non-null here because LoginPresenter reports success only when the
            // response data is non-null.
            LoginUtils.saveLogin(loginBean);
            // 登录状态改变
            EventBusUtils.post(new MessageEvent(109));
            // After a forced re-login (event 105) MainActivity has finished; open it again.
            if (isTaskRoot()) {
                startActivity(MainActivity.class);
            }
            // When this is not the task root, finishing simply returns to the screen that opened
            // login.
            finish();
        }
    }
}
