/*
 * Shows the current user's own profile and lets them bind a WeChat account or a phone number when
 * none is shown. initData loads the profile through the presenter, and onGetInfo writes each
 * non-empty field and hides the matching image view. Tapping a row opens its binding screen only
 * while that row's text view is empty. When a binding screen returns RESULT_OK, the profile is
 * fetched again so the new value replaces the empty field.
 */
package com.lanvatra.xuanfenzhang.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MyInfoBean;
import com.lanvatra.xuanfenzhang.ui.inputwxid.InputWxActivity;
import com.lanvatra.xuanfenzhang.ui.withdrawbindmobile.BindPhoneActivity;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;

public class MyInfoActivity extends BaseMvpActivity<MyInfoPresenter, MyInfoModel>
        implements MyInfoContract.IView {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;//头像
    @BindView(R.id.tv_nickname)
    TextView tvNickname;//昵称
    @BindView(R.id.tv_id)
    TextView tvId;//ID
    @BindView(R.id.tv_invited_person)
    TextView tvInvitedPerson;//邀请人
    @BindView(R.id.tv_input_wx)
    TextView tvInputWx;//绑定微信
    @BindView(R.id.iv_bind_invite_code)
    ImageView ivBindInviteCode;
    @BindView(R.id.tv_bound_phone)
    TextView tvBoundPhone;//绑定手机
    @BindView(R.id.iv_input_wx)
    ImageView ivInputWx;
    @BindView(R.id.iv_bound_phone)
    ImageView ivBoundPhone;

    /**
     * Request codes for startActivityForResult. onActivityResult reloads the profile for any of
     * the three.
     */
    private final int TO_INPUT_WX = 100;
    private final int TO_BIND_PHONE = 101;
    private final int TO_BIND_INVITE_CODE = 102;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_info;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        tvActionBarTitle.setText(getString(R.string.my_info));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no presenter attached, the request is skipped rather than failing.
        if (mPresenter == null) return;
        mPresenter.getInfo();
    }

    @OnClick({R.id.ll_input_wx, R.id.ll_bound_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_input_wx:
                // Text already shown means the account is bound, so the tap is ignored. Only a
                // field that is empty after trimming opens the input screen.
                String inputWx = tvInputWx.getText().toString().trim();
                if (!TextUtils.isEmpty(inputWx)) return;
                startActivityForResult(InputWxActivity.class, TO_INPUT_WX);
                break;

            case R.id.ll_bound_phone:
                String boundPhone = tvBoundPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(boundPhone)) return;
                startActivityForResult(BindPhoneActivity.class, TO_BIND_PHONE);
                break;
        }
    }

    @Override
    public void onGetInfo(boolean isSuccess, MyInfoBean info) {
        // MyInfoPresenter passes true only with non-null data, so info can be dereferenced here.
        if (isSuccess) {
            ImageLoader.loadCircle(this, info.getHeadImgUrl(), ivPortrait);
            String nickname = info.getNickname();
            String invitedPerson = info.getParentName();
            String id = info.getMemberId();
            // An empty value leaves the view's current text as it is. On a reload, a field that
            // has become empty keeps its old value.
            if (!TextUtils.isEmpty(nickname)) {
                tvNickname.setText(nickname);
            }
            if (!TextUtils.isEmpty(id)) {
                tvId.setText(id);
            }
            if (!TextUtils.isEmpty(invitedPerson)) {
                tvInvitedPerson.setText(invitedPerson);
                // The invite-code image is hidden once an inviter is known, and no path here makes
                // it visible again.
                ivBindInviteCode.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getMobile())) {
                tvBoundPhone.setText(info.getMobile());
                ivBoundPhone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getAccount())) {
                tvInputWx.setText(info.getAccount());
                ivInputWx.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. For example, backing out of BindPhoneActivity
        // does not reload the profile.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case TO_INPUT_WX:
            case TO_BIND_PHONE:
            case TO_BIND_INVITE_CODE:
                if (mPresenter == null) return;
                mPresenter.getInfo();
                break;
        }
    }
}
