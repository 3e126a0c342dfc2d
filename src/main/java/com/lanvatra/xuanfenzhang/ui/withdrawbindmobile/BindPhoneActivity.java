/*
 * Lets the user enter a phone number and bind it: the confirm button triggers bind, which checks
 * the input, hides the keyboard, shows a loading dialog and asks the presenter. onBindMobile
 * closes the dialog, and on success it posts an event, sets an OK result and finishes; on failure
 * the screen stays open with the entered text.
 */
package com.lanvatra.xuanfenzhang.ui.withdrawbindmobile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.eventbus.EventBusUtils;
import com.lanvatra.xuanfenzhang.eventbus.MessageEvent;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;

/**
 * 绑定手机号. Started for a result by MyInfoActivity; RESULT_OK means it was bound.
 */
public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter, BindPhoneModel>
        implements BindPhoneContract.IView, View.OnClickListener {

    private EditText mEtPhone;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.bind_phone_title);
        mEtPhone = findViewById(R.id.et_bind_phone);
        TextView tvConfirm = findViewById(R.id.tv_bind_phone_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_bind_phone_confirm) {
            bind();
        }
    }

    private void bind() {
        // Surrounding spaces are trimmed, so input of only spaces counts as empty and shows the
        // hint toast.
        String input = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast(R.string.bind_phone_hint);
            return;
        }
        hideSoftInput(mEtPhone);
        // The presenter check comes before the dialog, so a missing presenter never leaves the
        // dialog open.
        if (mPresenter == null) {
            return;
        }
        // Closed in onBindMobile on both success and failure.
        showLoadingDialog();
        mPresenter.bindMobile(input);
    }

    @Override
    public void onBindMobile(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            // 资料已修改
            EventBusUtils.post(new MessageEvent(103));
            // The result is set before finish so that the caller receives it.
            setResult(RESULT_OK);
            finish();
        }
    }
}
