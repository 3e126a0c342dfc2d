/*
 * Lets the user submit a WeChat account. The confirm button trims the typed text, rejects an empty
 * value with a hint toast, hides the keyboard, shows a loading dialog and hands the text to the
 * presenter. onBindWx closes the dialog. Only on success does it post event 103, set RESULT_OK and
 * finish; a failure leaves the screen open for another try.
 */
package com.lanvatra.xuanfenzhang.ui.inputwxid;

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
 * 绑定微信号. Started for a result by MyInfoActivity; RESULT_OK means it was bound.
 */
public class InputWxActivity extends BaseMvpActivity<InputWxPresenter, InputWxModel>
        implements InputWxContract.IView, View.OnClickListener {

    private EditText mEtWx;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_input_wx;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        // The base initView runs first; mEtWx is read later in bind, so it must be looked up here
        // before any click can arrive.
        super.initView();
        setActionBarTitle(R.id.tv_action_bar_title, R.string.input_wx_title);
        mEtWx = findViewById(R.id.et_input_wx);
        TextView tvConfirm = findViewById(R.id.tv_input_wx_confirm);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_input_wx_confirm) {
            bind();
        }
    }

    private void bind() {
        // Trimming means input made only of spaces counts as empty and gets the hint toast.
        String input = mEtWx.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            showToast(R.string.input_wx_hint);
            return;
        }
        hideSoftInput(mEtWx);
        // Returning before showLoadingDialog keeps the dialog from opening when there is no
        // presenter to answer it.
        if (mPresenter == null) {
            return;
        }
        // Closed in onBindWx on both success and failure.
        showLoadingDialog();
        mPresenter.bindWx(input);
    }

    @Override
    public void onBindWx(boolean isSuccess) {
        hideLoadingDialog();
        if (isSuccess) {
            // 资料已修改
            EventBusUtils.post(new MessageEvent(103));
            // RESULT_OK is set only on this path, so a user who leaves any other way returns no
            // success to the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
