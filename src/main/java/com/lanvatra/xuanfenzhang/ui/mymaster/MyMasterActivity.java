/*
 * Shows the current user's mentor: opening the screen asks the presenter for the mentor's profile
 * behind a loading dialog, and onGetMasterInfo fills the avatar, name, id, level, mobile and
 * WeChat account from the answer. The dial and copy buttons are shown only when the mobile or
 * account differs from a fixed "not filled in" text. Each button's Boolean view tag records that
 * result, and the click handlers read the tag before acting. Until a successful answer arrives,
 * the tags stay null and both buttons only show the unbind toast.
 */
package com.lanvatra.xuanfenzhang.ui.mymaster;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvatra.xuanfenzhang.R;
import com.lanvatra.xuanfenzhang.base.BaseMvpActivity;
import com.lanvatra.xuanfenzhang.bean.MyMasterInfoBean;
import com.lanvatra.xuanfenzhang.util.ActivityUtils;
import com.lanvatra.xuanfenzhang.util.ClipboardUtils;
import com.lanvatra.xuanfenzhang.util.ImageLoader;
import com.lanvatra.xuanfenzhang.util.ScreenUtils;
import com.lanvatra.xuanfenzhang.util.StringUtils;
import com.lanvatra.xuanfenzhang.util.ViewUtils;

/**
 *  我的导师
 *
 */
public class MyMasterActivity extends BaseMvpActivity<MyMasterPresenter, MyMasterModel>
                        implements MyMasterContract.IView, View.OnClickListener {

    /**
     * Spacer at the top of the layout, sized in initView to the status bar height because
     * isTranslucentStatusBar lets the content draw under the status bar.
     */
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.iv_my_master_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_my_master_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_my_master_id)
    TextView mTvId;
    @BindView(R.id.tv_my_master_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_my_master_mobile)
    TextView mTvMobile;
    /**
     * Its Boolean tag, set in onGetMasterInfo, tells dial() whether a real mobile number was
     * delivered.
     */
    @BindView(R.id.tv_my_master_mobile_dial)
    TextView mTvDial;
    @BindView(R.id.tv_my_master_wx)
    TextView mTvWx;
    /**
     * Its Boolean tag, set in onGetMasterInfo, tells copyWxToClipboard() whether a real account
     * was delivered.
     */
    @BindView(R.id.tv_my_master_wx_copy)
    TextView mTvCopyWx;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_master;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mTvDial.setOnClickListener(this);
        mTvCopyWx.setOnClickListener(this);

        ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.my_master_title);
        getMasterInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_my_master_mobile_dial:
                dial();
                break;
            case R.id.tv_my_master_wx_copy:
                copyWxToClipboard();
                break;
        }
    }

    /**
     * A null, non-Boolean or false tag means no usable number, which covers both "no data yet" and
     * "placeholder text", so the unbind toast is shown instead. The mobile is then read back from
     * the displayed text, not from the bean.
     */
    private void dial() {
        if (mTvDial.getTag() == null
                || !(mTvDial.getTag() instanceof Boolean)
                || (boolean) mTvDial.getTag() == false) {
            showToast(R.string.unbind);
            return;
        }
        String mobile = mTvMobile.getText().toString();
        if (StringUtils.notEmpty(mobile)) {
            ActivityUtils.openDial(mContext, mobile);
        }
    }

    /**
     * Uses the same tag check as dial(). The toast confirming the copy appears only when the
     * displayed account text is non-empty.
     */
    private void copyWxToClipboard() {
        if (mTvCopyWx.getTag() == null
                || !(mTvCopyWx.getTag() instanceof Boolean)
                || (boolean)mTvCopyWx.getTag() == false) {
            showToast(R.string.unbind);
            return;
        }
        String wx = mTvWx.getText().toString();
        if (StringUtils.notEmpty(wx)) {
            ClipboardUtils.copyTextToClipboard(mContext, wx);
            showToast(R.string.toast_copy_to_clipboard);
        }
    }

    /**
     * With no presenter, the loading dialog is never shown, so no answer is needed to hide it.
     */
    private void getMasterInfo() {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getMasterInfo();
    }

    @Override
    public void onGetMasterInfo(boolean success, MyMasterInfoBean bean) {
        hideLoadingDialog();
        if (success) {
            if (StringUtils.notEmpty(bean.getHeadImgUrl())) {
                ImageLoader.load(mContext, bean.getHeadImgUrl(), mIvAvatar);
            }
            if (StringUtils.notEmpty(bean.getShowName())) {
                mTvNickname.setText(bean.getShowName());
            }
            if (StringUtils.notEmpty(bean.getMemberId())) {
                mTvId.setText(bean.getMemberId());
            }
            if (StringUtils.notEmpty(bean.getLevelName())) {
                mTvGrade.setText(bean.getLevelName());
            }
            mTvMobile.setText(bean.getMobile());
            // Example: a mobile equal to the placeholder gives false, so the dial button is hidden
            // and tagged false. Any other value, including null, gives true.
            boolean isExistMobile = !TextUtils.equals("未填写手机号", bean.getMobile());
            ViewUtils.setIsVisible(mTvDial, isExistMobile);
            mTvDial.setTag(isExistMobile);

            mTvWx.setText(bean.getAccount());
            boolean isExistWx = !TextUtils.equals("未填写微信号", bean.getAccount());
            ViewUtils.setIsVisible(mTvCopyWx, isExistWx);
            mTvCopyWx.setTag(isExistWx);
        }
    }
}
