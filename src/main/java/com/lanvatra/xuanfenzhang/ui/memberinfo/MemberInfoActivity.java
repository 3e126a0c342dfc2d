/*
 * Shows one member's profile. initView reads the member id and the screen title from the launching
 * Intent's extras, initData asks the presenter for that member, and onGetMemberInfo fills the
 * avatar and seven text views from the result. memberId is the only state carried from initView to
 * initData.
 */
package com.lanvatra.xuanfenzhang.ui.memberinfo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MemberInfoBean;
import com.lanvatra.xuanfenzhang.util.DeviceUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.StringUtils;

public class MemberInfoActivity extends BaseMvpActivity<MemberInfoPresenter, MemberInfoModel> implements MemberInfoContract.IView {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.iv_member_info_avatar)
    ImageView ivMemberInfoAvatar;
    @BindView(R.id.tv_member_info_nickname)
    TextView tvMemberInfoNickName;
    @BindView(R.id.tv_member_info_id)
    TextView tvMemberInfoId;
    @BindView(R.id.tv_member_info_inviter)
    TextView tvMemberInfoInviter;
    @BindView(R.id.tv_member_info_wechat_number)
    TextView tvMemberInfoWechatNumber;
    @BindView(R.id.tv_member_info_phone_number)
    TextView tvMemberInfoPhoneNumber;
    @BindView(R.id.tv_member_info_register_time)
    TextView tvMemberInfoRegisterTime;
    @BindView(R.id.tv_member_info_last_login)
    TextView tvMemberInfoLastLogin;

    /**
     * Stays null when the Intent has no extras, and the request is then sent with a null id.
     */
    private String memberId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_member_info;
    }

    @Override
    public boolean isStatusBarLightMode() {
        // A light status bar is asked for only where the util reports SDK 23 or later, the level
        // from which Android supports dark status bar icons.
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Both extras come from the same Bundle, so without extras neither memberId nor the title
        // is set.
        if (null != getIntent().getExtras()) {
            memberId = getIntent().getExtras().getString("member_id");
            tvActionBarTitle.setText(getIntent().getExtras().getString("title"));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The request is sent on every initData call, and its result arrives in onGetMemberInfo
        // below.
        mPresenter.getMemberInfo(memberId);
    }

    @Override
    public void onGetMemberInfo(boolean isSuccess, MemberInfoBean info) {
        // the presenter passes null on a failed request or an empty response
        if (info == null) return;
        // isSuccess is not read here, so any non-null info is shown. The avatar goes through
        // ImageLoader.load rather than a circle crop.
        ImageLoader.load(mContext, info.getHeadImgUrl(), ivMemberInfoAvatar);
        tvMemberInfoNickName.setText(StringUtils.notEmpty(info.getNickname()) ? info.getNickname() : "");
        // The id is set with no fallback, unlike the fields around it.
        tvMemberInfoId.setText(info.getMember_id());
        tvMemberInfoInviter.setText(StringUtils.notEmpty(info.getParentName()) ? info.getParentName() : "");
        // The WeChat account and the mobile fall back to string resources when empty. Nickname,
        // inviter and the two times fall back to empty text instead.
        tvMemberInfoWechatNumber.setText(StringUtils.notEmpty(info.getAccount()) ? info.getAccount() : mContext.getString(R.string.member_detail_empty_wx_id));
        tvMemberInfoPhoneNumber.setText(StringUtils.notEmpty(info.getMobile()) ? info.getMobile() : mContext.getString(R.string.member_detail_empty_mobile));
        tvMemberInfoRegisterTime.setText(StringUtils.notEmpty(info.getCreated_at()) ? info.getCreated_at() : "");
        tvMemberInfoLastLogin.setText(StringUtils.notEmpty(info.getLastLoginTime()) ? info.getLastLoginTime() : "");
    }
}
